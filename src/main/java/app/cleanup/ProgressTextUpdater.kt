/*
 * Puts a resource string in the summary title and the progress, e.g. "75%", in the value.
 */
package app.cleanup

import com.meltetia.sponge.ui.pages.home.HomeFragment

// Show progress text
fun ProgressTextUpdater(fragment: HomeFragment, progress: Int) {
    fragment.binding.summaryTitle.setText(fragment.getString(2131952067))
    fragment.binding.summaryValue.setText("${progress}%")
}
