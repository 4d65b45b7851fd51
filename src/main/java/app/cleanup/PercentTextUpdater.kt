/*
 * Shows the holder's value in the percent text, e.g. 42 as "42%".
 */
package app.cleanup

import com.meltetia.sponge.ui.pages.home.HomeFragment
import kotlin.jvm.internal.Ref

// Show percent text
fun PercentTextUpdater(fragment: HomeFragment, percentRef: Ref.IntRef) {
    fragment.binding.percentText.setText("${percentRef.element}%")
}
