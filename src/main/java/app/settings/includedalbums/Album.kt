/*
 * Holds one album's bucket id, display name, path, item count and size, plus a mutable include
 * flag that the adapter reads to set each row's toggle.
 */
package app.settings.includedalbums

// Equality and hash code leave out isIncluded on purpose.
class Album(
    val bucketId: Long,
    val bucketDisplayName: String,
    val path: String,
    val itemsCount: Int,
    val size: Long,
    var isIncluded: Boolean
) {
    /**
     * Two albums are equal only when all five fixed fields match, so flipping isIncluded never
     * changes equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Album

        if (bucketId != other.bucketId) return false
        if (itemsCount != other.itemsCount) return false
        if (size != other.size) return false
        if (bucketDisplayName != other.bucketDisplayName) return false
        if (path != other.path) return false

        return true
    }

    /**
     * Mixes the same five fields with the usual 31 multiplier, so equal albums always get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = bucketId.hashCode()
        result = 31 * result + itemsCount
        result = 31 * result + size.hashCode()
        result = 31 * result + bucketDisplayName.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    override fun toString(): String =
        "Album(bucketId=$bucketId, bucketDisplayName='$bucketDisplayName', path='$path', itemsCount=$itemsCount, size=$size, isIncluded=$isIncluded)"
}
