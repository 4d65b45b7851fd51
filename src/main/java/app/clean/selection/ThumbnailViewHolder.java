/*
 * Keeps a CategoryCardBinding with a RecyclerView holder whose item view is that binding's
 * rootView.
 */
package app.clean.selection;

import databinding.CategoryCardBinding;

public final class ThumbnailViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final CategoryCardBinding binding;

    public ThumbnailViewHolder(final CategoryCardBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
