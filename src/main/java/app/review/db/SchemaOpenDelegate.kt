package app.review.db

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult as FlaggedLabel
import com.meltetia.sponge.core.database.SpongeDatabase_Impl
import androidx.sqlite.SQLiteConnection
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.sqlite.execSQL
import kotlin.concurrent.withLock

/**
 * Gives Room the schema at version 9 for four tables: how to create and drop them, what to do when
 * a connection opens and around migrations, and how to check that the tables on disk match the
 * expected columns. createAllTables writes the first hash string into room_master_table, and Room
 * compares that stored value with this one to decide whether a file's schema matches. The database
 * reference is used only to start invalidation tracking when a connection opens.
 */
class SchemaOpenDelegate(
    val database: SpongeDatabase_Impl
) : RoomOpenDelegate(9, "74e71bb3806a5ff08882779a41b1e77c", "07ee6f18230d0b59f847a882bde84e3e") {


    /**
     * Drops the four entity tables but leaves room_master_table in place. IF EXISTS turns each
     * statement into a no-op when that table is already gone, so this also works on a partly built
     * file; createAllTables can then rebuild everything.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Sessions`")
        connection.execSQL("DROP TABLE IF EXISTS `MediaReviews`")
        connection.execSQL("DROP TABLE IF EXISTS `ExcludedAlbums`")
        connection.execSQL("DROP TABLE IF EXISTS `MoveToAlbum`")
    }

    /**
     * Creates the four tables, then records the identity hash. IF NOT EXISTS makes a rerun
     * harmless, but it also leaves an existing table with a different layout untouched, and
     * onValidateSchema will then report that table as a mismatch.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // Six Sessions columns are declared without NOT NULL: mediaStoreBucketDisplayName,
        // mediaStoreBucketId, month, year, randomSize and mediaCategory. They must keep notNull
        // false in the 18-entry map in onValidateSchema, or validation fails.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Sessions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeSpent` INTEGER NOT NULL, `keepCount` INTEGER NOT NULL, `deleteCount` INTEGER NOT NULL, `skipCount` INTEGER NOT NULL, `moveCount` INTEGER NOT NULL, `status` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `cleaningType` TEXT NOT NULL, `mediaStoreBucketDisplayName` TEXT, `mediaStoreBucketId` INTEGER, `month` INTEGER, `year` INTEGER, `deleteSize` INTEGER NOT NULL, `sortImagesBy` TEXT NOT NULL, `randomSize` INTEGER, `mediaCategory` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MediaReviews` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mediaStoreId` INTEGER NOT NULL, `actionStatus` TEXT NOT NULL, `review` TEXT NOT NULL, `sessionId` INTEGER NOT NULL, `size` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, `moveToPath` TEXT, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ExcludedAlbums` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bucketId` INTEGER NOT NULL, `bucketDisplayName` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
        // The backticks around `index` are required because INDEX is an SQL keyword; the statement
        // would not parse without them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MoveToAlbum` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bucketDisplayName` TEXT NOT NULL, `path` TEXT NOT NULL, `createdInsideApp` INTEGER NOT NULL, `index` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)")
        // room_master_table is created here and not in dropAllTables, so the stored hash outlives
        // a drop of the entity tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 overwrites any earlier row, which keeps a single
        // stored hash; the value must equal the first hash given to the constructor.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '74e71bb3806a5ff08882779a41b1e77c')")
    }

    /**
     * Nothing is done after first creation, so the tables come from createAllTables alone.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Starts invalidation tracking on the connection Room has just opened; the tracker is handed
     * that connection, so this step cannot run before the file is open.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    /**
     * Runs before migrations and works in two phases. It first reads every trigger name into a
     * list, and only after the SELECT statement is closed does it issue any DROP, so reading and
     * dropping never overlap on the connection.
     */
    override fun onPreMigrate(connection: SQLiteConnection) {
        // Drops leftover FTS content sync triggers before migrating
        val triggerNames = buildList {
            // `use` closes the prepared statement even if stepping throws, and each step() call
            // advances one row until it returns false.
            connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                while (statement.step()) {
                    // Index 0 is the name column, the only column the query selects.
                    add(statement.getText(0))
                }
            }
        }
        // If the file has no triggers, the list is empty and nothing is dropped.
        for (triggerName in triggerNames) {
            // Only names with this exact prefix match. For example, a trigger named
            // room_fts_content_sync_Notes_BEFORE_UPDATE is dropped, while one named audit_log
            // survives the migration.
            if (triggerName.startsWith("room_fts_content_sync_")) {
                // IF EXISTS keeps the loop from failing if a listed trigger has already been
                // removed by the time its DROP runs.
                connection.execSQL("DROP TRIGGER IF EXISTS $triggerName")
            }
        }
    }

    /**
     * Nothing runs after migrations complete.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * Checks the tables in a fixed order: Sessions, MediaReviews, ExcludedAlbums, MoveToAlbum. For
     * each table it builds the expected TableInfo from a name-keyed map of Column values and
     * compares it with TableInfo.read of the live table. The first mismatch returns a failure
     * carrying both dumps, and the tables after it are not checked. Success requires all four
     * tables to match.
     */
    override fun onValidateSchema(connection: SQLiteConnection): FlaggedLabel {
        // The capacity of 18 equals the number of Sessions columns. The map is keyed by column
        // name, so repeating a key would overwrite the earlier entry and the expected table would
        // silently lose a column.
        val candidateInfo = HashMap<String, Column>(18)
        // primaryKeyPosition 1 marks id as the first and only key column, and every other column
        // below uses 0, meaning it is not part of the key.
        candidateInfo["id"] = Column(
            name = "id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = 1
        )
        // notNull true mirrors the NOT NULL on this column in createAllTables; a difference in
        // this flag alone is enough to make the Sessions comparison fail.
        candidateInfo["timeSpent"] = Column(
            name = "timeSpent",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["keepCount"] = Column(
            name = "keepCount",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["deleteCount"] = Column(
            name = "deleteCount",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["skipCount"] = Column(
            name = "skipCount",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["moveCount"] = Column(
            name = "moveCount",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["status"] = Column(
            name = "status",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["createdAt"] = Column(
            name = "createdAt",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["updatedAt"] = Column(
            name = "updatedAt",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["cleaningType"] = Column(
            name = "cleaningType",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        // This is the first nullable Sessions column; notNull false corresponds to the column
        // being declared without NOT NULL in the CREATE statement.
        candidateInfo["mediaStoreBucketDisplayName"] = Column(
            name = "mediaStoreBucketDisplayName",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["mediaStoreBucketId"] = Column(
            name = "mediaStoreBucketId",
            type = "INTEGER",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["month"] = Column(
            name = "month",
            type = "INTEGER",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["year"] = Column(
            name = "year",
            type = "INTEGER",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["deleteSize"] = Column(
            name = "deleteSize",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["sortImagesBy"] = Column(
            name = "sortImagesBy",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["randomSize"] = Column(
            name = "randomSize",
            type = "INTEGER",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo["mediaCategory"] = Column(
            name = "mediaCategory",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        // The foreign key and index sets are empty, so equals succeeds only if the live Sessions
        // table also has no foreign keys and no indices.
        var candidateFk = TableInfo(name = "Sessions", columns = candidateInfo, foreignKeys = HashSet(0), indices = HashSet(0))
        // Reads the layout of Sessions as it actually exists in the file through the given
        // connection.
        var candidateFound = TableInfo.read(connection = connection, tableName = "Sessions")
        // On a mismatch the message names the table and prints the expected layout followed by the
        // found one, so the two dumps can be compared directly.
        if (!candidateFk.equals(candidateFound)) {
            return FlaggedLabel(
                success = false,
                currentInfoOrExpectedInfo = "Sessions(com.meltetia.sponge.data.db.model.Session).\n Expected:\n${candidateFk}\n Found:\n$candidateFound"
            )
        }
        // The capacity of 10 equals the number of MediaReviews columns.
        val candidateInfo2 = HashMap<String, Column>(10)
        candidateInfo2["id"] = Column(
            name = "id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["mediaStoreId"] = Column(
            name = "mediaStoreId",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["actionStatus"] = Column(
            name = "actionStatus",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["review"] = Column(
            name = "review",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        // sessionId is a plain INTEGER with no declared reference to Sessions, which is consistent
        // with the empty foreign key set used for this table.
        candidateInfo2["sessionId"] = Column(
            name = "sessionId",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["size"] = Column(
            name = "size",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["mediaType"] = Column(
            name = "mediaType",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["moveToPath"] = Column(
            name = "moveToPath",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["updatedAt"] = Column(
            name = "updatedAt",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo2["createdAt"] = Column(
            name = "createdAt",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        // The expected MediaReviews layout is assigned into candidateFound, so from here that
        // variable holds expected info rather than a read result.
        candidateFound = TableInfo(name = "MediaReviews", columns = candidateInfo2, foreignKeys = HashSet(0), indices = HashSet(0))
        val candidateRead = TableInfo.read(connection = connection, tableName = "MediaReviews")
        // Same comparison as for Sessions: any difference in columns, keys or indices returns
        // failure here.
        if (!candidateFound.equals(candidateRead)) {
            return FlaggedLabel(
                false, "MediaReviews(com.meltetia.sponge.data.db.model.MediaReview).\n Expected:\n${candidateFound}\n Found:\n$candidateRead"
            )
        }
        // The capacity of 4 equals the number of ExcludedAlbums columns.
        val candidateInfo3 = HashMap<String, Column>(4)
        candidateInfo3["id"] = Column(
            name = "id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo3["bucketId"] = Column(
            name = "bucketId",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo3["bucketDisplayName"] = Column(
            name = "bucketDisplayName",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo3["createdAt"] = Column(
            name = "createdAt",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        // ExcludedAlbums is expected to have no foreign keys and no indices.
        val candidateFound2 = TableInfo(name = "ExcludedAlbums", columns = candidateInfo3, foreignKeys = HashSet(0), indices = HashSet(0))
        var candidateRead2 = TableInfo.read(connection = connection, tableName = "ExcludedAlbums")
        // A mismatch returns here, and MoveToAlbum is then never checked.
        if (!candidateFound2.equals(candidateRead2)) {
            return FlaggedLabel(
                success = false,
                currentInfoOrExpectedInfo = "ExcludedAlbums(com.meltetia.sponge.data.db.model.ExcludedAlbum).\n Expected:\n${candidateFound2}\n Found:\n$candidateRead2"
            )
        }
        // The capacity of 8 equals the number of MoveToAlbum columns.
        val candidateInfo4 = HashMap<String, Column>(8)
        candidateInfo4["id"] = Column(
            name = "id",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo4["bucketDisplayName"] = Column(
            name = "bucketDisplayName",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo4["path"] = Column(
            name = "path",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo4["createdInsideApp"] = Column(
            name = "createdInsideApp",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        // The key and name are "index" without backticks; the backticks exist only in the CREATE
        // statement's SQL text.
        candidateInfo4["index"] = Column(
            name = "index",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo4["isHidden"] = Column(
            name = "isHidden",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo4["createdAt"] = Column(
            name = "createdAt",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        candidateInfo4["updatedAt"] = Column(
            name = "updatedAt",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = 1
        )
        // MoveToAlbum is expected to have no foreign keys and no indices, like the other three
        // tables.
        val candidateFound3 = TableInfo(name = "MoveToAlbum", columns = candidateInfo4, foreignKeys = HashSet(0), indices = HashSet(0))
        val candidateRead3 = TableInfo.read(connection = connection, tableName = "MoveToAlbum")
        // This is the last table checked; failing here means the first three tables already
        // matched.
        if (!candidateFound3.equals(candidateRead3)) {
            return FlaggedLabel(
                success = false,
                currentInfoOrExpectedInfo = "MoveToAlbum(com.meltetia.sponge.data.db.model.MoveToAlbum).\n Expected:\n${candidateFound3}\n Found:\n$candidateRead3"
            )
        }
        // Reached only when all four comparisons pass, and the message is null on success.
        return FlaggedLabel(
            success = true,
            currentInfoOrExpectedInfo = null
        )
    }
}

/** Room's schema validation result, built with the argument names this delegate uses. */
private fun FlaggedLabel(success: Boolean, currentInfoOrExpectedInfo: String?) = FlaggedLabel(isValid = success, expectedFoundMsg = currentInfoOrExpectedInfo)
