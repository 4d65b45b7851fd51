package app.review.db

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.sorting.SortOrder
import entities.Session
import sessions.SessionStatus
import java.util.Date

/** The generated implementation of [SessionDao] (named as the DAO code names it). */
class SessionDao_Impl(private val __db: RoomDatabase) : SessionDao {
    private val __insertAdapterOfSession = EntityInserter(this, 1)

    override fun insert(session: Session): Long =
        performBlocking(__db, false, true) { _connection -> __insertAdapterOfSession.insertAndReturnId(_connection, session) }

    override fun getSession(id: Long): Session? = performBlocking(__db, true, false, SessionQueries(this, id)) as Session?

    override fun getSessionsByStatus(status: SessionStatus): List<Session> =
        performBlocking(__db, true, false) { _connection ->
            _connection.prepare("Select * from Sessions WHERE status = ? ORDER BY updatedAt Desc").use { _stmt ->
                _stmt.bindText(1, status.name)
                val _result = ArrayList<Session>()
                while (_stmt.step()) _result.add(_stmt.readSession())
                _result
            }
        }

    override fun deleteSession(id: Long) {
        performBlocking(__db, false, true, SessionQueries(3, id))
    }

    override fun deleteIfEmpty(id: Long) {
        performBlocking(__db, false, true, SessionQueries(5, id))
    }

    override fun addTimeSpent(seconds: Long, updatedAt: Date, id: Long) {
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare("UPDATE Sessions SET timeSpent = timeSpent + ?, updatedAt = ? WHERE id = ?").use { _stmt ->
                _stmt.bindLong(1, seconds)
                _stmt.bindLong(2, updatedAt.time)
                _stmt.bindLong(3, id)
                _stmt.step()
            }
        }
    }

    override fun updateDeleteSize(deleteSize: Long, id: Long) {
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare("UPDATE Sessions SET deleteSize = ? WHERE id = ?").use { _stmt ->
                _stmt.bindLong(1, deleteSize)
                _stmt.bindLong(2, id)
                _stmt.step()
            }
        }
    }

    override fun addCounts(keep: Int, delete: Int, skip: Int, move: Int, id: Long) {
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare(
                "UPDATE Sessions SET keepCount = keepCount + ?, deleteCount = deleteCount + ?, skipCount = skipCount + ?, moveCount = moveCount + ? WHERE id = ?"
            ).use { _stmt ->
                _stmt.bindLong(1, keep.toLong())
                _stmt.bindLong(2, delete.toLong())
                _stmt.bindLong(3, skip.toLong())
                _stmt.bindLong(4, move.toLong())
                _stmt.bindLong(5, id)
                _stmt.step()
            }
        }
    }

    override fun updateStatus(status: SessionStatus, id: Long) {
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare("UPDATE Sessions SET status = ? WHERE id = ?").use { _stmt ->
                _stmt.bindText(1, status.name)
                _stmt.bindLong(2, id)
                _stmt.step()
            }
        }
    }

    override fun updateSortOrder(sortImagesBy: SortOrder, id: Long) {
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare("UPDATE Sessions SET sortImagesBy = ? WHERE id = ?").use { _stmt ->
                _stmt.bindText(1, sortImagesBy.name)
                _stmt.bindLong(2, id)
                _stmt.step()
            }
        }
    }

    companion object {
        fun sortByToString(value: SortOrder): String = value.name

        fun stringToSortBy(value: String): SortOrder = SortOrder.valueOf(value)
    }
}
