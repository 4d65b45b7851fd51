/*
 * Immutable pair of a bucket's name and id. Note that the constructor takes the name first and the
 * id second.
 */
package app.clean.selection;

public final class BucketKey {
    public final long bucketId;

    public final String bucketName;

    public BucketKey(final String bucketName, final long bucketId) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
    }
}
