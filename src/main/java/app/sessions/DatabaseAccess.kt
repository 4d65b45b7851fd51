package app.sessions

import com.meltetia.sponge.core.database.SpongeDatabase
import entities.Session
import sessions.SessionStatus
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
        val entity = Session(
            session.id,
            session.timeSpent,
            session.keepCount,
            session.deleteCount,
            session.skipCount,
            session.moveCount,
            session.status,
            session.createdAt,
            session.updatedAt,
            session.cleaningType,
            session.bucketDisplayName,
            session.bucketId,
            session.month,
            session.year,
            session.deleteSize,
            session.sortImagesBy,
            session.randomSize,
            session.mediaCategory
        )
        // A new row gets fresh timestamps and an id chosen by the database
        entity.createdAt = Date()
        entity.updatedAt = Date()
        entity.id = 0L
        val dao = this.database.sessionDao()
        return dao.insert(entity)
    }

    /**
     * A null status matches no row. The result never holds null despite its element type.
     */
    fun findSessions(status: SessionStatus?): ArrayList<Session?> {
        val dao = this.database.sessionDao()
        val entities = status?.let { dao.getSessionsByStatus(it) }.orEmpty()
        val sessions = ArrayList<Session?>()
        for (entity in entities) {
            sessions.add(entity)
        }
        return sessions
    }

    fun deleteSession(id: Long) {
        database.sessionDao().deleteSession(id)
    }
}
