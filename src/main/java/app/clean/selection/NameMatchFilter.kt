/*
 * Search predicate for the selection lists. An empty query matches every item; otherwise an item
 * matches when the text built for it contains the query, ignoring case.
 */
package app.clean.selection

import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment

class NameMatchFilter(
    val query: String,
    val fragment: CleanModeSelectionFragment,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any {
        return when (kind) {
            0 -> {
                val group = item as CategoryGroup
                // Kind 0 tests the string d_2.e returns for the group's category and fragment.U();
                // any other kind expects a MonthListItem and tests its month-year label.
                query.length == 0 || com.bumptech.glide.d_2.e(
                    group.category,
                    fragment.U(),
                ).contains(
                    query,
                    true,
                )
            }
            else -> {
                val month = item as MonthListItem
                query.length == 0 || fragment.monthYearLabel(
                    month.month,
                    month.year,
                ).contains(
                    query,
                    true,
                )
            }
        }
    }
}
