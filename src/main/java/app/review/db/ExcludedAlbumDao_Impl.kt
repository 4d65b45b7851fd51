package app.review.db

import album.model.ExcludedAlbum
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import converters.DateConverter

/** The generated implementation of [ExcludedAlbumDao]. */
class ExcludedAlbumDao_Impl(private val __db: RoomDatabase) : ExcludedAlbumDao {
    private val __insertAdapterOfExcludedAlbum = object : EntityInsertAdapter<ExcludedAlbum>() {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `ExcludedAlbums` (`id`,`bucketId`,`bucketDisplayName`,`createdAt`) VALUES (nullif(?, 0),?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ExcludedAlbum) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.bucketId)
            statement.bindText(3, entity.bucketDisplayName)
            statement.bindLong(4, DateConverter.toTimestamp(entity.createdAt)!!)
        }
    }

    override fun getAll(): List<ExcludedAlbum> = performBlocking(__db, true, false) { _connection ->
        _connection.prepare("SELECT * FROM ExcludedAlbums").use { _stmt ->
            val _result = ArrayList<ExcludedAlbum>()
            while (_stmt.step()) {
                _result.add(
                    ExcludedAlbum(
                        _stmt.getText(getColumnIndexOrThrow(_stmt, "bucketDisplayName")),
                        _stmt.getLong(getColumnIndexOrThrow(_stmt, "bucketId"))
                    ).apply {
                        id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id"))
                        createdAt = DateConverter.toDate(_stmt.getLong(getColumnIndexOrThrow(_stmt, "createdAt")))!!
                    }
                )
            }
            _result
        }
    }

    override fun insert(album: ExcludedAlbum): Long =
        performBlocking(__db, false, true) { _connection -> __insertAdapterOfExcludedAlbum.insertAndReturnId(_connection, album) }

    override fun delete(bucketDisplayName: String, bucketId: Long) {
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM ExcludedAlbums WHERE bucketDisplayName = ? AND bucketId = ?").use { _stmt ->
                _stmt.bindText(1, bucketDisplayName)
                _stmt.bindLong(2, bucketId)
                _stmt.step()
            }
        }
    }
}
