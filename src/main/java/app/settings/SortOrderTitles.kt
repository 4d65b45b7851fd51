package app.settings

import app.sorting.SortOrder
import com.meltetia.sponge.R

/** The string resource that names this sort order in the settings. */
fun SortOrder.titleRes(): Int = when (this) {
    SortOrder.LATEST_FIRST -> R.string.sort_latest_first
    SortOrder.LARGEST_FIRST -> R.string.sort_largest_first
    SortOrder.NAME_ASC -> R.string.sort_name_asc
    SortOrder.NAME_DESC -> R.string.sort_name_desc
    SortOrder.OLDEST_FIRST -> R.string.sort_oldest_first
}
