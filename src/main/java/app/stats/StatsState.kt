package app.stats

/** What the statistics screen shows: loading, nothing yet, the figures, or an error. */
sealed class StatsState

/** The figures are being computed. */
object StatsLoading : StatsState()

/** No completed session since the baseline date. */
object StatsEmpty : StatsState()

/** The computed figures. */
class StatsLoaded(val stats: StatsData) : StatsState()

/** The figures could not be computed. */
class StatsError(val message: String?) : StatsState()

/** Totals over the completed sessions: bytes freed, review time and counts, the cleaning profile and the best month. */
class StatsData(
    val bytesFreed: Long,
    val reviewSeconds: Long,
    val itemsReviewed: Long,
    val photos: Long,
    val videos: Long,
    val audio: Long,
    val files: Long,
    val profile: StatsProfile,
    val recap: MonthlyRecap?
)

/** The cleaning style: share of reviewed items that were deleted, with its title and description. */
class StatsProfile(val title: String, val description: String, val percent: Int)

/** The month (0-based) that freed the most bytes: its sessions and bytes. */
class MonthlyRecap(val month: Int, val year: Int, val count: Int, val bytesFreed: Long)
