package app.lifecycle.bindings

import sessions.CleaningType
import java.util.Date

/**
 * UI model for one row of the session list.
 */
class SessionItem(
    val id: Long,
    val middleTitle: String,
    val updatedAt: Date,
    val fileCount: Long,
    val sizeBytes: Long,
    val deletedItemCount: Int,
    val mediaType: CleaningType
)
