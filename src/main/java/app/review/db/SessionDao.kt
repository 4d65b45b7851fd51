package app.review.db

import app.sorting.SortOrder
import entities.Session
import sessions.SessionStatus
import java.util.Date

/** Room DAO of the Sessions table (blocking calls; run them off the main thread). */
interface SessionDao {
    fun insert(session: Session): Long

    fun getSession(id: Long): Session?

    fun getSessionsByStatus(status: SessionStatus): List<Session>

    fun deleteSession(id: Long)

    fun deleteIfEmpty(id: Long)

    fun addTimeSpent(seconds: Long, updatedAt: Date, id: Long)

    fun updateDeleteSize(deleteSize: Long, id: Long)

    fun addCounts(keep: Int, delete: Int, skip: Int, move: Int, id: Long)

    fun updateStatus(status: SessionStatus, id: Long)

    fun updateSortOrder(sortImagesBy: SortOrder, id: Long)
}
