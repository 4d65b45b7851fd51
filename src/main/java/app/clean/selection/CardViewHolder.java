package app.clean.selection;

import com.google.android.material.card.MaterialCardView;
import viewbinding.MonthBinding;

public final class CardViewHolder extends I0.v0_2 {
    public final MonthBinding binding;

    public CardViewHolder(final MonthBinding binding) {
        super((MaterialCardView) binding.rootView);
        this.binding = binding;
    }
}
