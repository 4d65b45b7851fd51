/*
 * Mutable record of one media bucket in the album list: its name and id, reviewed and total image
 * counts, an optional ongoing session id, a thumbnail Uri, and optional oldest and newest image
 * dates in milliseconds. ItemFieldComparator mode 0 orders these by newest date,
 * KeyOrderComparator orders them by bucket name, and toString prints every field.
 */
package app.clean.selection;

import android.net.Uri;

public final class AlbumListItem {
    public String bucketName;

    public long bucketId;

    public long reviewedImagesCount;

    public long totalImagesCount;

    /**
     * Boxed so it can be null, and toString then prints null.
     */
    public Long ongoingSessionId;

    public Uri thumbnail;

    public Long oldestImageDateMs;

    /**
     * ItemFieldComparator mode 0 reads a null here as 0.
     */
    public Long newestImageDateMs;

    @Override
    public final String toString() {
        final long reviewedImagesCount = this.reviewedImagesCount;
        final long totalImagesCount = this.totalImagesCount;
        final Long ongoingSessionId = this.ongoingSessionId;
        final Uri thumbnail = this.thumbnail;
        final Long oldestImageDateMs = this.oldestImageDateMs;
        final Long newestImageDateMs = this.newestImageDateMs;
        final String bucketName = this.bucketName;
        final long bucketId = this.bucketId;
        final StringBuilder sb = new StringBuilder();
        sb.append("AlbumListItem(bucketName=");
        sb.append(bucketName);
        sb.append(", bucketId=");
        sb.append(bucketId);
        sb.append(", reviewedImagesCount=");
        sb.append(reviewedImagesCount);
        sb.append(", totalImagesCount=");
        sb.append(totalImagesCount);
        sb.append(", ongoingSessionId=");
        sb.append(ongoingSessionId);
        sb.append(", thumbnail=");
        sb.append(thumbnail);
        sb.append(", oldestImageDateMs=");
        sb.append(oldestImageDateMs);
        sb.append(", newestImageDateMs=");
        sb.append(newestImageDateMs);
        sb.append(")");
        return sb.toString();
    }
}
