package stats

/** What completed sessions have cleaned since the stats baseline: item count and bytes freed. */
class BaselineStats(val cleanedCount: Int, val totalSizeBytes: Long) {
    /** The cleaned count that the home rating banner remembers when it is dismissed. */
    val threshold: Long get() = cleanedCount.toLong()
}
