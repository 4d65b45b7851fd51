/*
 * Sets the summary title from a string resource and the value to the count in default-locale
 * number format.
 */
package app.cleanup

import com.meltetia.sponge.ui.pages.home.HomeFragment
import java.text.NumberFormat

// Show count text
fun CountTextUpdater(fragment: HomeFragment, count: Int) {
    fragment.binding.summaryTitle.setText(fragment.getString(2131951757))
    fragment.binding.summaryValue.setText(NumberFormat.getInstance().format(count))
}
