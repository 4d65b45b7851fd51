package app.work

import app.media.review.ActionStatus
import app.media.review.CleanupAction

/** Filter for stored reviews; an empty list does not filter its field. */
data class MediaQuery(
    val sessionIds: List<Long> = emptyList(),
    val selectedActions: List<CleanupAction> = emptyList(),
    val selectedStatuses: List<ActionStatus> = emptyList()
)
