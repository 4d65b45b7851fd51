package schema

import androidx.room.util.TableInfo

/** Room's [TableInfo] built with the argument names the generated open delegate uses. */
fun TableSchema(table: String, columns: Map<String, TableInfo.Column>, foreignKeys: Set<TableInfo.ForeignKey>, indices: Set<TableInfo.Index>) =
    TableInfo(table, columns, foreignKeys, indices)
