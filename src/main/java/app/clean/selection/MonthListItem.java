/*
 * Mutable record of one month in the month list: month and year numbers, reviewed and total image
 * counts, an optional ongoing session id and a thumbnail Uri. FragmentNameComparator sorts these
 * by formatMonthYear text, ItemFieldComparator modes 5 to 10 sort them by year, total, or total
 * minus reviewed, and toString prints every field.
 */
package app.clean.selection;

import android.net.Uri;

public final class MonthListItem {
    public int month;

    public int year;

    public long reviewedImagesCount;

    public long totalImagesCount;

    public Long ongoingSessionId;

    public Uri thumbnail;

    @Override
    public final String toString() {
        final long reviewedImagesCount = this.reviewedImagesCount;
        final long totalImagesCount = this.totalImagesCount;
        final Long ongoingSessionId = this.ongoingSessionId;
        final Uri thumbnail = this.thumbnail;
        final int month = this.month;
        final int year = this.year;
        final StringBuilder sb = new StringBuilder();
        sb.append("MonthListItem(month=");
        sb.append(month);
        sb.append(", year=");
        sb.append(year);
        sb.append(",reviewedImagesCount=");
        sb.append(reviewedImagesCount);
        sb.append(", totalImagesCount=");
        sb.append(totalImagesCount);
        sb.append(", ongoingSessionId=");
        sb.append(ongoingSessionId);
        sb.append(", thumbnail=");
        sb.append(thumbnail);
        sb.append(")");
        return sb.toString();
    }
}
