/*
 * Predicate over selection list items. With negated false every item passes; with negated true an
 * item passes only if its total count exceeds its pending or reviewed count, so an album with 10
 * of 10 reviewed is dropped.
 */
package app.clean.selection

class ItemSizeFilter(
    val kind: Int,
    val negated: Boolean,
) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any {
        return when (kind) {
            0 -> {
                val group = (item as CategoryGroup)
                !negated || group.totalCount > group.pendingCount
            }
            1 -> {
                val album = (item as AlbumListItem)
                !negated || album.totalImagesCount > album.reviewedImagesCount
            }
            else -> {
                val month = (item as MonthListItem)
                !negated || month.totalImagesCount > month.reviewedImagesCount
            }
        }
    }
}
