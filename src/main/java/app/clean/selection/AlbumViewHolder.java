/*
 * Keeps a CardBinding with a RecyclerView holder whose item view is that binding's rootView.
 */
package app.clean.selection;

import databinding.CardBinding;

public final class AlbumViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final CardBinding binding;

    public AlbumViewHolder(final CardBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
