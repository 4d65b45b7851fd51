package app.sessions

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.review.db.SessionDao
import app.review.db.SessionQueries
import app.sorting.SortOrder
import entities.Session
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.PreferencesStore
import sessions.SessionStatus
import java.util.Date

/** The app's DataStore preferences file. */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "sponge")

/** The cleaning sessions, kept in the Sessions table. */
class SessionStore(
    val databaseAccess: DatabaseAccess,
    val preferences: PreferencesStore,
    private val context: Context
) {
    val sessionDao: SessionDao get() = databaseAccess.database.sessionDao()

    suspend fun getSession(id: Long): Session? = withContext(Dispatchers.IO) { sessionDao.getSession(id) }

    /** The sessions still open, most recently updated first. */
    suspend fun loadSessions(): List<Session> = getSessionsByStatus(SessionStatus.PENDING)

    suspend fun getSessionsByStatus(status: SessionStatus): List<Session> =
        withContext(Dispatchers.IO) { sessionDao.getSessionsByStatus(status) }

    /** Stores the size of the media a session is about to delete. */
    suspend fun updateSize(deleteSize: Long, id: Long) = withContext(Dispatchers.IO) { sessionDao.updateDeleteSize(deleteSize, id) }

    /** Stores the order the user picked for the media of a session. */
    suspend fun updateSortOrder(sortImagesBy: SortOrder, id: Long) = withContext(Dispatchers.IO) { sessionDao.updateSortOrder(sortImagesBy, id) }

    suspend fun setCurrentSessionId(id: Long) {
        context.dataStore.edit { SessionQueries(6, id).invoke(it) }
    }

    /** Number of deleted items and their bytes over the sessions with [status]. */
    fun getStats(status: SessionStatus): Pair<Int, Long> = sum(sessionDao.getSessionsByStatus(status))

    /** As [getStats], counting only sessions updated at or after [date]. */
    fun getStatsSince(status: SessionStatus, date: Date): Pair<Int, Long> =
        sum(sessionDao.getSessionsByStatus(status).filter { it.updatedAt.time >= date.time })

    private fun sum(sessions: List<Session>) = Pair(sessions.sumOf { it.deleteCount }, sessions.sumOf { it.deleteSize })
}
