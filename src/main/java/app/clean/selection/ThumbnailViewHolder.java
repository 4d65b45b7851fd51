package app.clean.selection;

import databinding.CardBinding;

public final class ThumbnailViewHolder extends I0.v0_2 {
    public final CardBinding binding;

    public ThumbnailViewHolder(final CardBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
