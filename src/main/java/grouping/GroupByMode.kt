package grouping

/** How the clean-mode screen groups the media; [key] is the value saved as `last_selected_cleaning_mode`. */
enum class GroupByMode(val key: String) {
    MONTH("Month"),
    ALBUM("Album"),
    MEDIA_TYPE("Media type");

    companion object {
        fun fromKey(key: String?): GroupByMode = entries.firstOrNull { it.key == key } ?: MONTH
    }
}
