/*
 * One comparator whose int mode picks both the item type and the key: mode 0 reads AlbumListItem,
 * modes 1 to 4 read CategoryGroup, modes 5 to 10 read MonthListItem, and anything else reads
 * x.f_2. Items of a type other than the one the mode expects throw ClassCastException. The pairs 1
 * and 3, 2 and 4, 5 and 6, 7 and 9, and 8 and 10 each use the same key with the two items in
 * swapped argument order.
 */
package app.clean.selection;

import java.util.Comparator;

public final class ItemFieldComparator implements Comparator {
    public final int mode;

    public ItemFieldComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(final Object a, final Object b) {
        switch (this.mode) {
            case 0: {
                // newest first; a missing date counts as 0
                final Long newestB = ((AlbumListItem) b).newestImageDateMs;
                final Long valueB = newestB != null ? newestB.longValue() : 0L;
                final Long newestA = ((AlbumListItem) a).newestImageDateMs;
                return android.support.v4.media.session.a_2.g(valueB, newestA != null ? newestA.longValue() : 0L);
            }
            case 1:
                // Compares totalImagesCount, with a's value passed first.
                return android.support.v4.media.session.a_2.g(Long.valueOf(((CategoryGroup) a).totalImagesCount), Long.valueOf(((CategoryGroup) b).totalImagesCount));
            case 2: {
                final CategoryGroup groupA = (CategoryGroup) a;
                // Remaining is total minus reviewed; for example, 120 total and 45 reviewed gives
                // 75.
                final Long remainingA = groupA.totalImagesCount - groupA.reviewedImagesCount;
                final CategoryGroup groupB = (CategoryGroup) b;
                return android.support.v4.media.session.a_2.g(remainingA, Long.valueOf(groupB.totalImagesCount - groupB.reviewedImagesCount));
            }
            // Same key as mode 1, but b's total is passed first.
            case 3:
                return android.support.v4.media.session.a_2.g(Long.valueOf(((CategoryGroup) b).totalImagesCount), Long.valueOf(((CategoryGroup) a).totalImagesCount));
            // Same key as mode 2, but b's remaining count is passed first.
            case 4: {
                final CategoryGroup groupB = (CategoryGroup) b;
                final Long remainingB = groupB.totalImagesCount - groupB.reviewedImagesCount;
                final CategoryGroup groupA = (CategoryGroup) a;
                return android.support.v4.media.session.a_2.g(remainingB, Long.valueOf(groupA.totalImagesCount - groupA.reviewedImagesCount));
            }
            // Modes 5 and 6 look only at year, never at month.
            case 5:
                return android.support.v4.media.session.a_2.g(Integer.valueOf(((MonthListItem) a).year), Integer.valueOf(((MonthListItem) b).year));
            case 6:
                return android.support.v4.media.session.a_2.g(Integer.valueOf(((MonthListItem) b).year), Integer.valueOf(((MonthListItem) a).year));
            // Modes 7 to 10 repeat the total and remaining keys of modes 1 to 4, applied to
            // months.
            case 7:
                return android.support.v4.media.session.a_2.g(Long.valueOf(((MonthListItem) a).totalImagesCount), Long.valueOf(((MonthListItem) b).totalImagesCount));
            case 8: {
                final MonthListItem monthA = (MonthListItem) a;
                final Long remainingA = monthA.totalImagesCount - monthA.reviewedImagesCount;
                final MonthListItem monthB = (MonthListItem) b;
                return android.support.v4.media.session.a_2.g(remainingA, Long.valueOf(monthB.totalImagesCount - monthB.reviewedImagesCount));
            }
            case 9:
                return android.support.v4.media.session.a_2.g(Long.valueOf(((MonthListItem) b).totalImagesCount), Long.valueOf(((MonthListItem) a).totalImagesCount));
            case 10: {
                final MonthListItem monthB = (MonthListItem) b;
                final Long remainingB = monthB.totalImagesCount - monthB.reviewedImagesCount;
                final MonthListItem monthA = (MonthListItem) a;
                return android.support.v4.media.session.a_2.g(remainingB, Long.valueOf(monthA.totalImagesCount - monthA.reviewedImagesCount));
            }
            // Every mode outside 0 to 10, negative ones included, casts to x.f_2 and compares its
            // int field a with Integer.compare.
            default: {
                final x.f_2 f_2 = (x.f_2) a;
                final x.f_2 f_3 = (x.f_2) b;
                return Integer.compare(f_2.a, f_3.a);
            }
        }
    }
}
