/*
 * Forwards to the fragment's countDeletes, suspending until that call returns.
 */
package app.delete

import com.meltetia.sponge.ui.pages.action.delete.FinalDeleteFragment

internal suspend fun awaitLoadCoroutine(fragment: FinalDeleteFragment) {
    fragment.countDeletes()
}
