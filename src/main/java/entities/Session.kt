package entities

import app.mediastore.MediaCategory
import app.sorting.SortOrder
import sessions.CleaningType
import sessions.SessionStatus
import java.util.Date

/** A cleaning session: one row of the Sessions table. */
class Session(
    var id: Long = 0,
    var timeSpent: Long = 0,
    var keepCount: Int = 0,
    var deleteCount: Int = 0,
    var skipCount: Int = 0,
    var moveCount: Int = 0,
    var status: SessionStatus = SessionStatus.PENDING,
    var createdAt: Date = Date(),
    var updatedAt: Date = Date(),
    var cleaningType: CleaningType = CleaningType.MONTH_WISE,
    var bucketDisplayName: String? = null,
    var bucketId: Long? = null,
    var month: Int? = null,
    var year: Int? = null,
    var deleteSize: Long = 0,
    var sortImagesBy: SortOrder = SortOrder.LATEST_FIRST,
    var randomSize: Int? = null,
    var mediaCategory: MediaCategory? = null
)
