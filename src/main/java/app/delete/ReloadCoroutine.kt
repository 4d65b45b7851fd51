/*
 * Forwards to the fragment's deleteIfConfirmed, suspending until that call returns.
 */
package app.delete

import com.meltetia.sponge.ui.pages.action.delete.FinalDeleteFragment

internal suspend fun reloadCoroutine(fragment: FinalDeleteFragment) {
    fragment.deleteIfConfirmed()
}
