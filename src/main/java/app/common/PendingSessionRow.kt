/*
 * Holds a read-only snapshot of one pending session, whose cleaning type may be null.
 */
package app.common

import java.util.Date
import sessions.CleaningType

class PendingSessionRow(
    val rowId: Long,
    val cleaningType: CleaningType?,
    val middleTitle: String,
    val createdAt: Date,
    val updatedAt: Date,
    val progress: Float
)
