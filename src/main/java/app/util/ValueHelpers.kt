/*
 * Collects small stateless helpers: mappings from small integer codes to values, integer formulas,
 * string concatenation through StringBuilder, a SharedPreferences write and a few checks that
 * throw. A code with no case throws NullPointerException rather than returning a default.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

import kotlin.jvm.internal.Intrinsics
import kotlin.math.min

object ValueHelpers {

    /**
     * Codes 1 to 4 map to themselves; zero, negatives and larger values throw.
     */
    fun mapIndex(value: Int): Int = when (value) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }

    /**
     * Only codes 4 and 5 count as terminal, and code 5 is accepted here even though mapIndex
     * rejects it.
     */
    fun isTerminalState(value: Int): Boolean = when (value) {
        1 -> false
        2 -> false
        3 -> false
        4, 5 -> true
        else -> throw NullPointerException()
    }

    // 1 is the largest unit (2^40 bytes), 5 a single byte
    fun unitSizeBytes(value: Int): Long = when (value) {
        // Each step divides by 1024, so code 3 gives 1,048,576 bytes and code 4 gives 1,024.
        1 -> 1024L * 1024 * 1024 * 1024
        2 -> 1024L * 1024 * 1024
        3 -> 1024L * 1024
        4 -> 1024L
        5 -> 1L
        else -> throw NullPointerException()
    }

    /**
     * Division truncates before doubling: a=7, b=2, c=1 gives 3*2+1 = 7, and b = 0 throws
     * ArithmeticException.
     */
    fun computeDoubledQuotient(a: Int, b: Int, c: Int): Int = (a / b) * 2 + c

    fun clampedScale(offset: Int, limit: Int, divisor: Int, baseline: Int, maximum: Int): Int {
        // Multiplying before dividing keeps precision: offset 3, limit 10, divisor 4 and baseline
        // 5 give 30/4 = 7, plus 5 is 12, and a maximum of 10 clamps that to 10.
        val computed = offset * limit / divisor + baseline
        return min(computed, maximum)
    }

    /**
     * Long.hashCode xors the upper and lower 32 bits, so extra = 1 hashes to 1 and the result is
     * result * (prime + 1).
     */
    fun mixHash(prime: Int, result: Int, extra: Long): Int = result * (prime + extra.hashCode())

    fun castFailure(iter: Iterator<Any?>): ClassCastException {
        // Takes one element from the iterator and throws NullPointerException if it is null; the
        // ClassCastException is returned, not thrown.
        val elem: Any? = iter.next()
        elem!!::class.java
        return ClassCastException()
    }

    fun concatWithInt(value: Int, prefix: String, suffix: String): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    fun concatWithInts(name: String, a: Int, b: Int, path: String): String {
        // The path goes between the two numbers, so name "v", a=1, path "." and b=2 give "v1.2".
        return StringBuilder(name).append(a).append(path).append(b).toString()
    }

    fun concatWithLong(a: String, b: Long): String {
        return StringBuilder(a).append(b).toString()
    }

    fun concat(prefix: String, value: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    @JvmStatic
    fun getStringResource(
        value: String?,
        expression: String,
        activity: Context,
        resId: Int,
        resultExpression: String
    ): String {
        // value is only checked for null, with expression named in the NullPointerException
        // message; the returned text depends on resId alone.
        Intrinsics.checkNotNullExpressionValue(value, expression)
        val string = activity.getString(resId)
        Intrinsics.checkNotNullExpressionValue(string, resultExpression)
        return string
    }

    fun concat3(a: String, b: String, c: String): String {
        return StringBuilder(a).append(b).append(c).toString()
    }

    fun concat4(a: String, b: String, c: String, d: String): String {
        return StringBuilder(a).append(b).append(c).append(d).toString()
    }

    fun concat5(a: String, b: String, c: String, d: String, e: String): String {
        return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
    }

    fun concatWithBuilder(prefix: String, sb: StringBuilder): String {
        // The builder's current contents are copied, so later changes to sb do not affect the
        // returned string.
        return StringBuilder(prefix).append(sb as Any).toString()
    }

    fun newBuilderWith(count: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(count).append(suffix)
    }

    fun putBooleanPreference(
        preferences: SharedPreferences,
        key: String,
        value: Boolean
    ) {
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting a failed write.
        preferences.edit().putBoolean(key, value).apply()
    }

    fun requireNull(value: Any?) {
        // Returns normally only for null; any non-null value throws ClassCastException.
        return value?.let { throw ClassCastException() } ?: Unit
    }

    fun concatStrings(a: String, b: String, c: String, d: String): String {
        return a + b + c + d
    }
}
