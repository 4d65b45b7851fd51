/*
 * Bundles ten unrelated callbacks into one function object, and the mode fixed at construction
 * decides how invoke casts its single parameter and the stored target and argument. Modes 1 to 6
 * take a SQLiteConnection and do database work: inserts through repository inserter or DAO
 * objects, a bound-parameter write, or prepared queries read row by row. Modes 2, 3 and 5 prepare
 * a statement and close it in finally. Mode 7 writes a preference, 8 fills navigation options, 9
 * re-navigates a back-stack entry, 0 releases a lock, and any other mode removes a posted handler
 * callback. A mode paired with the wrong objects fails with ClassCastException at its first cast.
 */
package app.session

import app.mediastore.MediaCategory
import app.review.db.ActionItemBinding
import app.review.db.MediaReviewRepository
import app.review.db.ReviewedMediaRepository
import app.review.db.EntityInserter
import app.review.db.SessionDao
import app.review.db.SessionRepository

import callbacks.RemoveCallback
import chips.ChipBinding
import columns.CursorColumns
import androidx.sqlite.SQLiteConnection
import dates.DateConverter
import entities.MoveToAlbumEntry
import entities.Session
import entities.SessionWriteRequest
import functions.QueryFunction
import functions.SequenceFilter
import handlers.HandlerHolder
import nav.BackStackEntry
import nav.BackStackState
import nav.Destination
import nav.DestinationGraph
import nav.DestinationNavigator
import nav.NavOptionsScope
import nav.NavPopOptions
import prefs.DataStoreWriter
import settings.PreferenceKey
import sorting.SortBy
import types.CleaningType
import types.SessionStatus

import java.util.Date

// [mode] selects which of the bundled callbacks runs on invoke
class SessionCallback(val mode: Int, val target: Any?, val argument: Any?) : (Any?) -> Any? {

    /**
     * Builds a mode-2 query callback: id is kept as the SQL text in target, and ret as the
     * ChipBinding whose binder fills the statement's parameters.
     */
    constructor(binding: ReviewedMediaRepository, id: String, ret: ChipBinding) : this(2, id, ret)

    /**
     * The expected type of p1 depends on mode. The result is Unit, null, a list or whatever the
     * delegated call returns, so callers must know which mode they built.
     */
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // Mode 0 casts the throwable but does not use it. It only releases the lock held
                // in target, passing null.
                val cause = p1 as Throwable?
                (target as SuspendLock).release(null)
                return Unit
            }
            1 -> {
                // Mode 1 hands the open connection and the SessionWriteRequest to the repository's
                // inserter and returns null, not an insert result.
                val _connection = p1 as SQLiteConnection
                ((target as SessionRepository).inserter as EntityInserter)
                    .insertRequest(_connection, argument as SessionWriteRequest)
                return null
            }
            2 -> {
                // The statement is prepared before the try, so finally only ever closes a
                // statement that exists.
                val _stmt = (p1 as SQLiteConnection).prepare(target as String)
                // Parameters are bound before the first step(). Stepping first would run the query
                // with unbound placeholders.
                try {
                    ((argument as ChipBinding).binder as QueryFunction).invoke(_stmt)
                    val _result = ArrayList<Any?>()
                    // step() is true once per available row. Each row is mapped by readRow, so a
                    // query with no rows gives an empty list, never null.
                    while (_stmt.step()) {
                        val _item = ReviewedMediaRepository.readRow(_stmt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                val _connection = p1 as SQLiteConnection
                val sql = target as String
                val ids = argument as List<Long?>
                val _stmt = _connection.prepare(sql)
                try {
                    // SQLite parameter positions start at 1, and the index advances for every
                    // element, including nulls. For ids [5, null, 9], positions 1, 2 and 3 receive
                    // 5, NULL and 9, so the list order must match the placeholder order.
                    var _argIndex = 1
                    for (_item in ids) {
                        if (_item == null) {
                            _stmt.bindNull(_argIndex)
                        } else {
                            _stmt.bindLong(_argIndex, _item)
                        }
                        _argIndex++
                    }
                    // One step() executes the statement. Its boolean result is ignored and the
                    // mode returns null.
                    _stmt.step()
                    return null
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                val _connection = p1 as SQLiteConnection
                // Unlike mode 1, mode 4 returns whatever insertEntry yields for the
                // MoveToAlbumEntry.
                return ((target as MediaReviewRepository).titleText as EntityInserter)
                    .insertEntry(_connection, argument as MoveToAlbumEntry)
            }
            5 -> {
                val status = argument as SessionStatus
                val p1 = p1 as SQLiteConnection
                // Rows come newest first by updatedAt. The status placeholder is bound from the
                // enum constant's name, so stored status text must use those exact names.
                val sql = "Select * from Sessions WHERE status = ? ORDER BY updatedAt Desc"
                val _stmt = p1.prepare(sql)
                try {
                    val _statusName: String? = status.name
                    if (_statusName == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, _statusName)
                    }
                    // Column positions are resolved by name once, before the loop. The order of
                    // SELECT * therefore does not matter, and every row then reads by index.
                    val _columnIndexOfId = CursorColumns.columnIndex(_stmt, "id")
                    val _columnIndexOfTimeSpent = CursorColumns.columnIndex(_stmt, "timeSpent")
                    val _columnIndexOfKeepCount = CursorColumns.columnIndex(_stmt, "keepCount")
                    val _columnIndexOfDeleteCount = CursorColumns.columnIndex(_stmt, "deleteCount")
                    val _columnIndexOfSkipCount = CursorColumns.columnIndex(_stmt, "skipCount")
                    val _columnIndexOfMoveCount = CursorColumns.columnIndex(_stmt, "moveCount")
                    val _columnIndexOfStatus = CursorColumns.columnIndex(_stmt, "status")
                    val _columnIndexOfCreatedAt = CursorColumns.columnIndex(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt = CursorColumns.columnIndex(_stmt, "updatedAt")
                    val _columnIndexOfCleaningType = CursorColumns.columnIndex(_stmt, "cleaningType")
                    val _columnIndexOfMediaStoreBucketDisplayName =
                        CursorColumns.columnIndex(_stmt, "mediaStoreBucketDisplayName")
                    val _columnIndexOfMediaStoreBucketId = CursorColumns.columnIndex(_stmt, "mediaStoreBucketId")
                    val _columnIndexOfMonth = CursorColumns.columnIndex(_stmt, "month")
                    val _columnIndexOfYear = CursorColumns.columnIndex(_stmt, "year")
                    val _columnIndexOfDeleteSize = CursorColumns.columnIndex(_stmt, "deleteSize")
                    val _columnIndexOfSortImagesBy = CursorColumns.columnIndex(_stmt, "sortImagesBy")
                    val _columnIndexOfRandomSize = CursorColumns.columnIndex(_stmt, "randomSize")
                    val _columnIndexOfMediaCategory = CursorColumns.columnIndex(_stmt, "mediaCategory")
                    val _result = ArrayList<Session>()
                    while (_stmt.step()) {
                        val _item: Session
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpTimeSpent: Long
                        _tmpTimeSpent = _stmt.getLong(_columnIndexOfTimeSpent)
                        val _tmpKeepCount: Int
                        // Counts are read as 64-bit values and narrowed with toInt(), which keeps
                        // only the low 32 bits of any value beyond the Int range.
                        _tmpKeepCount = _stmt.getLong(_columnIndexOfKeepCount).toInt()
                        val _tmpDeleteCount: Int
                        _tmpDeleteCount = _stmt.getLong(_columnIndexOfDeleteCount).toInt()
                        val _tmpSkipCount: Int
                        _tmpSkipCount = _stmt.getLong(_columnIndexOfSkipCount).toInt()
                        val _tmpMoveCount: Int
                        _tmpMoveCount = _stmt.getLong(_columnIndexOfMoveCount).toInt()
                        val _tmpStatus: SessionStatus
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfStatus)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfStatus)
                        }
                        // Status is mandatory. A NULL column leaves _tmp null and !! throws
                        // NullPointerException, while text matching no constant makes valueOf
                        // throw IllegalArgumentException, which aborts the whole query.
                        _tmpStatus = SessionStatus.valueOf(_tmp!!)
                        val _tmpCreatedAt: Date?
                        val _tmp_1: Long?
                        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
                        }
                        // Null-checked epoch values are passed to DateConverter.fromTimestamp, so
                        // a NULL createdAt reaches it as null rather than 0.
                        _tmpCreatedAt = DateConverter.fromTimestamp(_tmp_1)
                        val _tmpUpdatedAt: Date?
                        val _tmp_2: Long?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
                        }
                        _tmpUpdatedAt = DateConverter.fromTimestamp(_tmp_2)
                        val _tmpCleaningType: CleaningType
                        val _tmp_3: String
                        _tmp_3 = _stmt.getText(_columnIndexOfCleaningType)
                        // Only these four names map to a CleaningType. Any other stored text
                        // throws and ends the query with no partial list returned.
                        _tmpCleaningType = when (_tmp_3) {
                            "RANDOM" -> CleaningType.RANDOM
                            "MEDIA_TYPE_WISE" -> CleaningType.MEDIA_TYPE_WISE
                            "MONTH_WISE" -> CleaningType.MONTH_WISE
                            "ALBUM_WISE" -> CleaningType.ALBUM_WISE
                            else -> throw IllegalArgumentException(
                                "Can't convert value to enum, unknown value: " + _tmp_3
                            )
                        }
                        val _tmpMediaStoreBucketDisplayName: String?
                        if (_stmt.isNull(_columnIndexOfMediaStoreBucketDisplayName)) {
                            _tmpMediaStoreBucketDisplayName = null
                        } else {
                            _tmpMediaStoreBucketDisplayName =
                                _stmt.getText(_columnIndexOfMediaStoreBucketDisplayName)
                        }
                        // Optional columns keep SQL NULL as Kotlin null instead of reading 0. A
                        // missing bucket id, month or year therefore stays distinct from a stored
                        // 0.
                        val _tmpMediaStoreBucketId: Long?
                        if (_stmt.isNull(_columnIndexOfMediaStoreBucketId)) {
                            _tmpMediaStoreBucketId = null
                        } else {
                            _tmpMediaStoreBucketId = _stmt.getLong(_columnIndexOfMediaStoreBucketId)
                        }
                        val _tmpMonth: Int?
                        if (_stmt.isNull(_columnIndexOfMonth)) {
                            _tmpMonth = null
                        } else {
                            _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
                        }
                        val _tmpYear: Int?
                        if (_stmt.isNull(_columnIndexOfYear)) {
                            _tmpYear = null
                        } else {
                            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
                        }
                        val _tmpDeleteSize: Long
                        _tmpDeleteSize = _stmt.getLong(_columnIndexOfDeleteSize)
                        val _tmpSortImagesBy: SortBy
                        val _tmp_4: String
                        _tmp_4 = _stmt.getText(_columnIndexOfSortImagesBy)
                        // sortImagesBy text is converted by ActionItemBinding.parseSortBy, not by
                        // valueOf or a when like the other enum columns.
                        _tmpSortImagesBy = ActionItemBinding.parseSortBy(_tmp_4)
                        val _tmpRandomSize: Int?
                        if (_stmt.isNull(_columnIndexOfRandomSize)) {
                            _tmpRandomSize = null
                        } else {
                            _tmpRandomSize = _stmt.getLong(_columnIndexOfRandomSize).toInt()
                        }
                        val _tmpMediaCategory: MediaCategory?
                        val _tmp_5: String?
                        if (_stmt.isNull(_columnIndexOfMediaCategory)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getText(_columnIndexOfMediaCategory)
                        }
                        val _tmpMediaCategoryLabel = _tmp_5
                        // mediaCategory is lenient: an unknown label becomes null through
                        // runCatching instead of throwing, unlike status and cleaningType.
                        _tmpMediaCategory =
                            _tmpMediaCategoryLabel?.let { value ->
                                runCatching { MediaCategory.valueOf(value) }.getOrNull()
                            }
                        // The arguments are positional, so their order must follow Session's
                        // constructor parameters exactly.
                        _item =
                            Session(
                                _tmpId,
                                _tmpTimeSpent,
                                _tmpKeepCount,
                                _tmpDeleteCount,
                                _tmpSkipCount,
                                _tmpMoveCount,
                                _tmpStatus,
                                _tmpCreatedAt,
                                _tmpUpdatedAt,
                                _tmpCleaningType,
                                _tmpMediaStoreBucketDisplayName,
                                _tmpMediaStoreBucketId,
                                _tmpMonth,
                                _tmpYear,
                                _tmpDeleteSize,
                                _tmpSortImagesBy,
                                _tmpRandomSize,
                                _tmpMediaCategory
                            )
                        _result.add(_item)
                    }
                    // Holds one Session per row in query order. finally still closes the statement
                    // when a conversion throws partway through the loop.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            6 -> {
                val _connection = p1 as SQLiteConnection
                // Mode 6 passes the Session to the DAO's insertSession with the same connection
                // and returns its result unchanged.
                return ((target as ActionItemBinding).imageButton as SessionDao)
                    .insertSession(_connection, argument as Session)
            }
            7 -> {
                val preferences = p1 as DataStoreWriter
                val store = target as PreferenceKey
                val key = PreferenceKey.storedKey
                val value = argument as String
                // The string is first written under the fixed storedKey in the preferences passed
                // in. The PreferenceKey target is then updated with the same preferences and
                // value.
                preferences.set(key, value)
                store.update(preferences, value)
                return null
            }
            8 -> {
                val navOptions = p1 as NavOptionsScope
                val options = navOptions.builder
                // Enter and exit are set to 0 and pop enter and pop exit to -1. This is done
                // before any popUpTo decision, so every destination gets them.
                options.enterAnim = 0
                options.exitAnim = 0
                options.popEnterAnim = -1
                options.popExitAnim = -1
                val destination = target as Destination
                // Only graph destinations get popUpTo handling. A plain destination returns with
                // just the animation fields set.
                if (destination is DestinationGraph) {
                    val controller = argument as BackStackState
                    // Nothing to pop when the current destination already sits inside this graph
                    for (node in generateSequence(destination, SequenceFilter(22))) {
                        if (node == controller.impl.currentDestination()?.parent) {
                            return Unit
                        }
                    }
                    // generateSequence stops when SequenceFilter(23) yields null, so last() is the
                    // final node reached from the controller's graph, and that node's id becomes
                    // the pop target.
                    val start = generateSequence(controller.impl.graph(), SequenceFilter(23)).last() as Destination
                    navOptions.popUpToId = start.impl.id
                    // inclusive also removes the destination with that id, not just the entries
                    // above it.
                    navOptions.inclusive = true
                }
                return Unit
            }
            9 -> {
                val entry = p1 as BackStackEntry
                // An entry without a destination yields null at once, before any navigation is
                // attempted.
                val destination = entry.destination ?: return null

                val arguments = entry.savedState.toBundle()
                // The entry's saved state is copied into a bundle and passed with the pop options.
                // The navigator may return the same destination, a different one or null.
                val originalResult = (target as DestinationNavigator).navigate(destination, arguments, argument as NavPopOptions)
                // Null stays null. The same destination reuses the existing entry, and a different
                // one gets a new entry built from a fresh copy of the saved state with the
                // result's defaults applied.
                return originalResult?.let { result ->
                    if (result == destination) {
                        entry
                    } else {
                        (target as DestinationNavigator).state().createEntry(result, result.withDefaults(entry.savedState.toBundle()))
                    }
                }
            }

            else -> {
                // Any mode not listed ignores the throwable and removes the pending RemoveCallback
                // from the target's handler.
                val cause = p1 as Throwable?
                (target as HandlerHolder).handler.removeCallbacks(argument as RemoveCallback)
                return Unit
            }
        }
    }
}
