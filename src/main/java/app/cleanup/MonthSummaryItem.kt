package app.cleanup

import java.util.Date
import sessions.CleaningType

/** A home card for a session that still has pending items. */
data class MonthSummaryItem(
    val id: Long,
    val type: CleaningType,
    val typeText: String,
    val title: String,
    val createdAt: Date?,
    val subtitle: Date?,
    val progress: Float,
    val month: Int,
    val year: Int
)
