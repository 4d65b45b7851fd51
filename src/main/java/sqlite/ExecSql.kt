package sqlite

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** Runs one SQL statement on [connection] (androidx.sqlite's execSQL, as the generated code calls it). */
fun execSql(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
