package app.review.db

import androidx.room.RoomOpenDelegate as OpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult as FlaggedLabel
import com.meltetia.sponge.core.database.SpongeDatabase_Impl
import androidx.sqlite.SQLiteConnection as SupportDatabase
import androidx.room.util.TableInfo.Column as ColumnInfo
import schema.TableSchema
import androidx.room.util.TableInfo as TableSchema
import sqlite.execSql
import kotlin.concurrent.withLock

class SchemaOpenDelegate(
    val database: SpongeDatabase_Impl
) : OpenDelegate(9, "74e71bb3806a5ff08882779a41b1e77c", "070df4923543011967b0801e1001d10c") {


    override fun dropAllTables(connection: SupportDatabase) {
        execSql(connection, "DROP TABLE IF EXISTS `Sessions`")
        execSql(connection, "DROP TABLE IF EXISTS `MediaReviews`")
        execSql(connection, "DROP TABLE IF EXISTS `ExcludedAlbums`")
        execSql(connection, "DROP TABLE IF EXISTS `MoveToAlbum`")
    }

    override fun createAllTables(connection: SupportDatabase) {
        execSql(connection, "CREATE TABLE IF NOT EXISTS `Sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeSpent` INTEGER NOT NULL, `keepCount` INTEGER NOT NULL, `deleteCount` INTEGER NOT NULL, `skipCount` INTEGER NOT NULL, `moveCount` INTEGER NOT NULL, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `cleaningType` TEXT NOT NULL, `mediaStoreBucketDisplayName` TEXT, `mediaStoreBucketId` INTEGER, `month` INTEGER, `year` INTEGER, `deleteSize` INTEGER NOT NULL, `sortImagesBy` TEXT NOT NULL, `randomSize` INTEGER, `mediaCategory` TEXT)")
        execSql(connection, "CREATE TABLE IF NOT EXISTS `MediaReviews` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaStoreId` INTEGER NOT NULL, `actionStatus` TEXT NOT NULL, `review` TEXT NOT NULL, `sessionId` INTEGER NOT NULL, `size` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, `moveToPath` TEXT, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)")
        execSql(connection, "CREATE TABLE IF NOT EXISTS `ExcludedAlbums` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bucketId` INTEGER NOT NULL, `bucketDisplayName` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        execSql(connection, "CREATE TABLE IF NOT EXISTS `MoveToAlbum` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bucketDisplayName` TEXT NOT NULL, `path` TEXT NOT NULL, `createdInsideApp` INTEGER NOT NULL, `index` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)")
        execSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        execSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74e71bb3806a5ff08882779a41b1e77c')")
    }

    override fun onCreate(connection: SupportDatabase) {
    }

    override fun onOpen(connection: SupportDatabase) {
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SupportDatabase) {
        // Drops leftover FTS content sync triggers before migrating
        val triggerNames = buildList {
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                while (statement.step()) {
                    add(statement.getText(0))
                }
            }
        }
        for (triggerName in triggerNames) {
            if (triggerName.startsWith("room_fts_content_sync_")) {
                execSql(connection, "DROP TRIGGER IF EXISTS $triggerName")
            }
        }
    }

    override fun onPostMigrate(connection: SupportDatabase) {
    }

    override fun onValidateSchema(connection: SupportDatabase): FlaggedLabel {
        val candidateInfo = HashMap<String, ColumnInfo>(18)
        candidateInfo["id"] = ColumnInfo(
            name = "id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["timeSpent"] = ColumnInfo(
            name = "timeSpent",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["keepCount"] = ColumnInfo(
            name = "keepCount",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["deleteCount"] = ColumnInfo(
            name = "deleteCount",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["skipCount"] = ColumnInfo(
            name = "skipCount",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["moveCount"] = ColumnInfo(
            name = "moveCount",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["status"] = ColumnInfo(
            name = "status",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["createdAt"] = ColumnInfo(
            name = "createdAt",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["updatedAt"] = ColumnInfo(
            name = "updatedAt",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["cleaningType"] = ColumnInfo(
            name = "cleaningType",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["mediaStoreBucketDisplayName"] = ColumnInfo(
            name = "mediaStoreBucketDisplayName",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["mediaStoreBucketId"] = ColumnInfo(
            name = "mediaStoreBucketId",
            type = "INTEGER",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["month"] = ColumnInfo(
            name = "month",
            type = "INTEGER",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["year"] = ColumnInfo(
            name = "year",
            type = "INTEGER",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["deleteSize"] = ColumnInfo(
            name = "deleteSize",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["sortImagesBy"] = ColumnInfo(
            name = "sortImagesBy",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["randomSize"] = ColumnInfo(
            name = "randomSize",
            type = "INTEGER",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["mediaCategory"] = ColumnInfo(
            name = "mediaCategory",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        var candidateFk = TableSchema(table = "Sessions", columns = candidateInfo, foreignKeys = HashSet(0), indices = HashSet(0))
        var candidateFound = TableSchema.read(connection = connection, tableName = "Sessions")
        if (!candidateFk.equals(candidateFound)) {
            return FlaggedLabel(
                success = false,
                currentInfoOrExpectedInfo = "Sessions(com.meltetia.sponge.data.db.model.Session).\n Expected:\n${candidateFk}\n Found:\n$candidateFound"
            )
        }
        val candidateInfo2 = HashMap<String, ColumnInfo>(10)
        candidateInfo2["id"] = ColumnInfo(
            name = "id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["mediaStoreId"] = ColumnInfo(
            name = "mediaStoreId",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["actionStatus"] = ColumnInfo(
            name = "actionStatus",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["review"] = ColumnInfo(
            name = "review",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["sessionId"] = ColumnInfo(
            name = "sessionId",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["size"] = ColumnInfo(
            name = "size",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["mediaType"] = ColumnInfo(
            name = "mediaType",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["moveToPath"] = ColumnInfo(
            name = "moveToPath",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["updatedAt"] = ColumnInfo(
            name = "updatedAt",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["createdAt"] = ColumnInfo(
            name = "createdAt",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateFound = TableSchema(table = "MediaReviews", columns = candidateInfo2, foreignKeys = HashSet(0), indices = HashSet(0))
        val candidateRead = TableSchema.read(connection = connection, tableName = "MediaReviews")
        if (!candidateFound.equals(candidateRead)) {
            return FlaggedLabel(
                false, "MediaReviews(com.meltetia.sponge.data.db.model.MediaReview).\n Expected:\n${candidateFound}\n Found:\n$candidateRead"
            )
        }
        val candidateInfo3 = HashMap<String, ColumnInfo>(4)
        candidateInfo3["id"] = ColumnInfo(
            name = "id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo3["bucketId"] = ColumnInfo(
            name = "bucketId",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo3["bucketDisplayName"] = ColumnInfo(
            name = "bucketDisplayName",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo3["createdAt"] = ColumnInfo(
            name = "createdAt",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        val candidateFound2 = TableSchema(table = "ExcludedAlbums", columns = candidateInfo3, foreignKeys = HashSet(0), indices = HashSet(0))
        var candidateRead2 = TableSchema.read(connection = connection, tableName = "ExcludedAlbums")
        if (!candidateFound2.equals(candidateRead2)) {
            return FlaggedLabel(
                success = false,
                currentInfoOrExpectedInfo = "ExcludedAlbums(com.meltetia.sponge.data.db.model.ExcludedAlbum).\n Expected:\n${candidateFound2}\n Found:\n$candidateRead2"
            )
        }
        val candidateInfo4 = HashMap<String, ColumnInfo>(8)
        candidateInfo4["id"] = ColumnInfo(
            name = "id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo4["bucketDisplayName"] = ColumnInfo(
            name = "bucketDisplayName",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo4["path"] = ColumnInfo(
            name = "path",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo4["createdInsideApp"] = ColumnInfo(
            name = "createdInsideApp",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo4["index"] = ColumnInfo(
            name = "index",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo4["isHidden"] = ColumnInfo(
            name = "isHidden",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo4["createdAt"] = ColumnInfo(
            name = "createdAt",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo4["updatedAt"] = ColumnInfo(
            name = "updatedAt",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        val candidateFound3 = TableSchema(table = "MoveToAlbum", columns = candidateInfo4, foreignKeys = HashSet(0), indices = HashSet(0))
        val candidateRead3 = TableSchema.read(connection = connection, tableName = "MoveToAlbum")
        if (!candidateFound3.equals(candidateRead3)) {
            return FlaggedLabel(
                success = false,
                currentInfoOrExpectedInfo = "MoveToAlbum(com.meltetia.sponge.data.db.model.MoveToAlbum).\n Expected:\n${candidateFound3}\n Found:\n$candidateRead3"
            )
        }
        return FlaggedLabel(
            success = true,
            currentInfoOrExpectedInfo = null
        )
    }
}

/** Room's schema validation result, built with the argument names this delegate uses. */
private fun FlaggedLabel(success: Boolean, currentInfoOrExpectedInfo: String?) = FlaggedLabel(isValid = success, expectedFoundMsg = currentInfoOrExpectedInfo)
