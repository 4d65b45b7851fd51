/*
 * Wraps a MediaStoreItem with a mutable selected flag. Equality, hashing and toString use only the
 * wrapped item, so toggling selected never changes how two MediaItems compare.
 */
package app.trash

import app.mediastore.MediaStoreItem

class MediaItem(
    val mediaStoreItem: MediaStoreItem,
) {
    var selected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItem) return false

        if (mediaStoreItem != other.mediaStoreItem) return false

        return true
    }

    override fun hashCode(): Int {
        return mediaStoreItem.hashCode()
    }

    override fun toString(): String {
        return "MediaItem(mediaStoreItem=$mediaStoreItem)"
    }
}
