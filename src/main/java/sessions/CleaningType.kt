package sessions

/** How a cleaning session picks its media: by month, by album, by media type or at random. */
enum class CleaningType {
    MONTH_WISE,
    ALBUM_WISE,
    MEDIA_TYPE_WISE,
    RANDOM
}
