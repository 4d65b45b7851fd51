package dbutil

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

/** Room's column lookup of a result row, under the name the generated DAO code uses. */
object CursorColumns {
    fun columnIndex(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)
}
