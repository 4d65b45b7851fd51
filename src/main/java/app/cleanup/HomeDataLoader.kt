package app.cleanup

import com.meltetia.sponge.ui.pages.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Load home summaries and show them on the main thread
suspend fun HomeDataLoader(fragment: HomeFragment) {
    fragment.getViewModel().initStatsBaseline()
    val summaries = fragment.getViewModel().buildCleanupSummaries()
    withContext(Dispatchers.Main) { updateSummaries(summaries, fragment) }
    fragment.getViewModel().cleanUpOldData()
}
