package sorting

import com.meltetia.sponge.R

/** String resource naming this sort option on the sort chip and in its picker. */
fun SortOption.labelResId(): Int = when (this) {
    SortOption.TOTAL_IMAGES_DESC -> R.string.sort_total_images_desc
    SortOption.TOTAL_IMAGES_ASC -> R.string.sort_total_images_asc
    SortOption.REMAINING_IMAGES_DESC -> R.string.sort_remaining_images_desc
    SortOption.REMAINING_IMAGES_ASC -> R.string.sort_remaining_images_asc
    SortOption.ALPHABETICAL_ASC -> R.string.sort_alphabetical_asc
    SortOption.ALPHABETICAL_DESC -> R.string.sort_alphabetical_desc
    SortOption.MONTH_LATEST_FIRST -> R.string.sort_month_latest_first
    SortOption.MONTH_OLDEST_FIRST -> R.string.sort_month_oldest_first
    SortOption.ALBUM_LAST_UPDATED -> R.string.sort_album_last_updated
    SortOption.ALBUM_CREATED_DATE -> R.string.sort_album_created_date
}
