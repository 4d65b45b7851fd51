/*
 * Mutable per-category tally that the view model fills: items counted, items whose review
 * qualifies, a matching session id and the first item's thumbnail.
 */
package app.clean.selection

import android.net.Uri
import app.mediastore.MediaCategory

class CategoryGroup(
    val category: MediaCategory,
) {
    var pendingCount: Long = 0L
    var totalCount: Long = 0L
    var matchedSessionId: Long? = null
    var coverUri: Uri? = null
}
