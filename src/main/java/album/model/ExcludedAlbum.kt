package album.model

import java.util.Date

/**
 * Model of an excluded album (bucket).
 *
 * @property bucketDisplayName The human-readable name of the album.
 * @property bucketId The bucket id of the excluded album.
 */
class ExcludedAlbum(
    val bucketDisplayName: String,
    val bucketId: Long
) {
    var id: Long = 0
    var createdAt: Date = Date()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcludedAlbum) return false

        if (bucketId != other.bucketId) return false
        if (bucketDisplayName != other.bucketDisplayName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bucketId.hashCode()
        result = 31 * result + bucketDisplayName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExcludedAlbum(bucketId=$bucketId, bucketDisplayName=$bucketDisplayName)"
    }
}
