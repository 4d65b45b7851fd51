package app.cleanup

import com.meltetia.sponge.ui.pages.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

// Load percent and show it on the main thread
suspend fun PercentLoader(fragment: HomeFragment, percentHolder: Ref.IntRef) {
    val percent = fragment.getViewModel().computeCompletionPercent()
    percentHolder.element = percent
    withContext(Dispatchers.Main) { PercentTextUpdater(fragment, percentHolder) }
}
