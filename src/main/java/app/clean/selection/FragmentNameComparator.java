/*
 * Orders items by a display string that is built from the fragment and then compared with the
 * supplied string comparator. Modes 0 and 1 compare CategoryGroup labels from d_2.e(category,
 * fragment.U()). Mode 2 and every other mode compare MonthListItem text from formatMonthYear.
 * Within each pair, the second mode swaps which item's string goes first.
 */
package app.clean.selection;

import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment;

import java.util.Comparator;

public final class FragmentNameComparator implements Comparator {
    public final int mode;
    public final Comparator comparator;
    public final CleanModeSelectionFragment fragment;

    public FragmentNameComparator(Comparator comparator, final CleanModeSelectionFragment fragment, int mode) {
        this.mode = mode;
        this.comparator = comparator;
        this.fragment = fragment;
    }

    @Override
    public final int compare(final Object a, final Object b) {
        switch (this.mode) {
            case 0: {
                // Both labels are rebuilt on every compare call, and nothing is cached between
                // calls.
                final String label = com.bumptech.glide.d_2.e(((CategoryGroup) a).category, this.fragment.U());
                final String otherLabel = com.bumptech.glide.d_2.e(((CategoryGroup) b).category, this.fragment.U());
                return this.comparator.compare(label, otherLabel);
            }
            // Uses the same labels as mode 0 but passes b's label first.
            case 1: {
                final String label = com.bumptech.glide.d_2.e(((CategoryGroup) b).category, this.fragment.U());
                final String otherLabel = com.bumptech.glide.d_2.e(((CategoryGroup) a).category, this.fragment.U());
                return this.comparator.compare(label, otherLabel);
            }
            case 2: {
                final MonthListItem item = (MonthListItem) a;
                final String label = this.fragment.formatMonthYear(item.month, item.year);
                final MonthListItem otherItem = (MonthListItem) b;
                final String otherLabel = this.fragment.formatMonthYear(otherItem.month, otherItem.year);
                return this.comparator.compare(label, otherLabel);
            }
            // Any mode other than 0, 1 or 2 lands here, including 3. Both items must then be
            // MonthListItem, or the cast throws.
            default: {
                final MonthListItem item = (MonthListItem) b;
                final String label = this.fragment.formatMonthYear(item.month, item.year);
                final MonthListItem otherItem = (MonthListItem) a;
                final String otherLabel = this.fragment.formatMonthYear(otherItem.month, otherItem.year);
                return this.comparator.compare(label, otherLabel);
            }
        }
    }
}
