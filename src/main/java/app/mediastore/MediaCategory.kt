package app.mediastore

/** Media types that a media-type cleaning session can cover. */
enum class MediaCategory {
    PHOTOS,
    VIDEOS,
    SCREENSHOTS;

    /** Whether [item] belongs to this category. */
    fun matches(item: MediaStoreItem): Boolean = when (this) {
        VIDEOS -> item.mediaType == ImageSource.VIDEO
        SCREENSHOTS -> item.mediaType == ImageSource.IMAGE && item.path.contains("Screenshots", true)
        PHOTOS -> item.mediaType == ImageSource.IMAGE && !item.path.contains("Screenshots", true)
    }
}
