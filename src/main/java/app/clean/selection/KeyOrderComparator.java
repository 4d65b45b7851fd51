/*
 * Orders AlbumListItem values by bucketName using the supplied comparator, which receives the
 * names as they are, nulls included. Mode 0 passes a's name first; any other mode passes b's name
 * first.
 */
package app.clean.selection;

import java.util.Comparator;

public final class KeyOrderComparator implements Comparator {
    public final int mode;
    public final Comparator comparator;

    public KeyOrderComparator(Comparator comparator, int mode) {
        this.mode = mode;
        this.comparator = comparator;
    }

    @Override
    public final int compare(final Object a, final Object b) {
        switch (this.mode) {
            // Any mode value other than 0, negatives included, takes the default branch.
            case 0: {
                final String bucketName = ((AlbumListItem) a).bucketName;
                final String otherBucketName = ((AlbumListItem) b).bucketName;
                return this.comparator.compare(bucketName, otherBucketName);
            }
            default: {
                // reversed order
                final String bucketName = ((AlbumListItem) b).bucketName;
                final String otherBucketName = ((AlbumListItem) a).bucketName;
                return this.comparator.compare(bucketName, otherBucketName);
            }
        }
    }
}
