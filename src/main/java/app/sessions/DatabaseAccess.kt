package app.sessions

import app.session.SessionCallback
import app.task.ViewFinder
import com.meltetia.sponge.data.db.SpongeDatabase
import com.meltetia.sponge.data.db.SpongeDatabase_Impl
import entities.SessionEntity
import mapping.SessionMapper
import model.Session
import model.SessionStatus
import java.util.Date

/**
 * Reads and writes sessions through the session DAO. [kind] is accepted for
 * both uses of this class and does not change its behaviour.
 */
class DatabaseAccess(val database: SpongeDatabase, kind: Int) {
    /**
     * The caller's session is left as it is; only this new entity gets the reset id and fresh
     * timestamps below.
     */
    fun insert(session: Session): Long? {
        val entity = SessionEntity(
            session.id,
            session.totalBytes,
            session.totalCount,
            session.keptCount,
            session.deletedCount,
            session.reviewedCount,
            session.status,
            session.createdAt,
            session.updatedAt,
            session.type,
            session.title,
            session.albumId,
            session.year,
            session.month,
            session.freedBytes,
            session.period,
            session.currentIndex,
            session.media
        )
        // A new row gets fresh timestamps and an id chosen by the database
        entity.createdAt = Date()
        entity.updatedAt = Date()
        entity.id = 0L
        val dao = this.database.sessionDao()
        val call = SessionCallback(6, dao, entity)
        // Cast assumes the callback yields a Long for an insert; any other result throws
        // ClassCastException.
        return ViewFinder.executeQuery(dao.db as SpongeDatabase_Impl, false, true, call) as Long
    }

    /**
     * A null status is passed to the query unchanged. Entities the mapper turns into null are
     * dropped, so the result can be shorter than the rows read and never holds null despite its
     * element type.
     */
    fun findSessions(status: SessionStatus?): ArrayList<Session?> {
        val dao = this.database.sessionDao()
        val call = SessionCallback(5, dao, status)
        @Suppress("UNCHECKED_CAST")
        val entities = ViewFinder.executeQuery(dao.db as SpongeDatabase_Impl, true, false, call) as List<SessionEntity>
        val sessions = ArrayList<Session?>()
        for (entity in entities) {
            SessionMapper.toSession(entity)?.let { sessions.add(it) }
        }
        return sessions
    }
}
