/*
 * Keeps a MonthBinding with a RecyclerView holder. The cast of rootView means the binding's root
 * must be a MaterialCardView, or construction throws.
 */
package app.clean.selection;

import com.google.android.material.card.MaterialCardView;
import months.MonthBinding;

public final class CardViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final MonthBinding binding;

    public CardViewHolder(final MonthBinding binding) {
        super((MaterialCardView) binding.rootView);
        this.binding = binding;
    }
}
