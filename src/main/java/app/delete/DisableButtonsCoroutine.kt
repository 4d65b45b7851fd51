/*
 * Disables both action buttons; it touches views, so callers must run it on the main thread.
 */
package app.delete

import com.meltetia.sponge.ui.pages.action.delete.FinalDeleteFragment

internal fun disableButtonsCoroutine(fragment: FinalDeleteFragment) {
    val b = fragment.binding
    b.secondaryButton.isEnabled = false
    b.primaryButton.isEnabled = false
}
