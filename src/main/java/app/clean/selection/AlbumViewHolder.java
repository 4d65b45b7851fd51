package app.clean.selection;

import databinding.CardBinding;

public final class AlbumViewHolder extends I0.v0_2 {
    public final CardBinding binding;

    public AlbumViewHolder(final CardBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
