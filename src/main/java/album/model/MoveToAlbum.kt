/*
 * Holds one album that items can be moved to, with its name, path, enabled and pinned flags,
 * position and dates. Equality and hashing cover every field except the two dates.
 */
package album.model

import java.util.Date

class MoveToAlbum(val id: Long) {
    /**
     * Both lateinit names must be assigned before equals or hashCode runs, since reading an unset
     * one throws.
     */
    lateinit var bucketDisplayName: String
    lateinit var path: String
    var enabled = true
    var pinned = false
    var position = 0
    var dateAdded = Date()
    var dateModified = Date()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class check, so a subclass instance never equals a MoveToAlbum.
        if (other?.javaClass != MoveToAlbum::class.java) return false

        other as MoveToAlbum

        if (id != other.id) return false
        if (enabled != other.enabled) return false
        if (pinned != other.pinned) return false
        if (position != other.position) return false
        if (bucketDisplayName != other.bucketDisplayName) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + pinned.hashCode()
        result = 31 * result + position
        result = 31 * result + bucketDisplayName.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }
}
