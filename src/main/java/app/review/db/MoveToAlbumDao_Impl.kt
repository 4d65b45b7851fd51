package app.review.db

import album.model.MoveToAlbum
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import converters.DateConverter
import java.util.Date

/** The generated implementation of [MoveToAlbumDao]; entity fields map to the columns as in MoveToAlbumQuery. */
class MoveToAlbumDao_Impl(private val __db: RoomDatabase) : MoveToAlbumDao {
    private val __insertAdapterOfMoveToAlbum = object : EntityInsertAdapter<MoveToAlbum>() {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `MoveToAlbum` (`id`,`bucketDisplayName`,`path`,`createdInsideApp`,`index`,`isHidden`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: MoveToAlbum) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.bucketDisplayName)
            statement.bindText(3, entity.path)
            statement.bindLong(4, if (entity.enabled) 1L else 0L)
            statement.bindLong(5, entity.position.toLong())
            statement.bindLong(6, if (entity.pinned) 1L else 0L)
            statement.bindLong(7, DateConverter.toTimestamp(entity.dateAdded)!!)
            statement.bindLong(8, DateConverter.toTimestamp(entity.dateModified)!!)
        }
    }

    override fun getAll(): List<MoveToAlbum> = performBlocking(__db, true, false) { _connection ->
        _connection.prepare("SELECT * FROM MoveToAlbum").use { _stmt ->
            val _result = ArrayList<MoveToAlbum>()
            while (_stmt.step()) {
                fun col(name: String) = getColumnIndexOrThrow(_stmt, name)
                _result.add(
                    MoveToAlbum(_stmt.getLong(col("id"))).apply {
                        bucketDisplayName = _stmt.getText(col("bucketDisplayName"))
                        path = _stmt.getText(col("path"))
                        enabled = _stmt.getLong(col("createdInsideApp")).toInt() != 0
                        position = _stmt.getLong(col("index")).toInt()
                        pinned = _stmt.getLong(col("isHidden")).toInt() != 0
                        dateAdded = DateConverter.toDate(_stmt.getLong(col("createdAt")))!!
                        dateModified = DateConverter.toDate(_stmt.getLong(col("updatedAt")))!!
                    }
                )
            }
            _result
        }
    }

    override fun insert(album: MoveToAlbum): Long =
        performBlocking(__db, false, true) { _connection -> __insertAdapterOfMoveToAlbum.insertAndReturnId(_connection, album) }

    override fun updatePosition(position: Int, pinned: Boolean, updatedAt: Date, bucketDisplayName: String, path: String) {
        performBlocking(__db, false, true) { _connection ->
            _connection.prepare("UPDATE MoveToAlbum SET `index` = ?, isHidden = ?, updatedAt = ? WHERE bucketDisplayName = ? AND path = ?").use { _stmt ->
                _stmt.bindLong(1, position.toLong())
                _stmt.bindLong(2, if (pinned) 1L else 0L)
                _stmt.bindLong(3, updatedAt.time)
                _stmt.bindText(4, bucketDisplayName)
                _stmt.bindText(5, path)
                _stmt.step()
            }
        }
    }
}
