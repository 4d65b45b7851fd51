package converters

import java.util.Date

/** Stores dates in the database as epoch milliseconds. */
object DateConverter {
    fun toTimestamp(date: Date?): Long? = date?.time

    fun toDate(value: Long?): Date? = value?.let { Date(it) }
}
