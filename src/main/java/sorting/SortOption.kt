package sorting

import grouping.GroupByMode

/** Order of the groups on the clean-mode screen (ordinals are read by the screen); [key] is the saved value. */
enum class SortOption(val key: String) {
    TOTAL_IMAGES_DESC("total_images_desc"),
    TOTAL_IMAGES_ASC("total_images_asc"),
    REMAINING_IMAGES_DESC("remaining_images_desc"),
    REMAINING_IMAGES_ASC("remaining_images_asc"),
    ALPHABETICAL_ASC("alphabetical_asc"),
    ALPHABETICAL_DESC("alphabetical_desc"),
    MONTH_LATEST_FIRST("month_latest_first"),
    MONTH_OLDEST_FIRST("month_oldest_first"),
    ALBUM_LAST_UPDATED("album_last_updated"),
    ALBUM_CREATED_DATE("album_created_date");

    companion object {
        fun fromKey(key: String?): SortOption? = entries.firstOrNull { it.key == key }

        /** The first option the sort chip lists for [mode]. */
        fun defaultFor(mode: GroupByMode): SortOption =
            if (mode == GroupByMode.MONTH) MONTH_LATEST_FIRST else ALPHABETICAL_ASC
    }
}
