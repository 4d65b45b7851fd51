/*
 * Reports how a move went: with no failures it opens the session details; otherwise it shows a
 * dialog whose message includes the number of failed moves.
 */
package app.playlist

import app.callbacks.NegativeAction as DialogCallback
import app.callback.FragmentCallback
import prompt.PromptSpec as DialogOptions
import app.ui.NfMessageDialog as AppDialog
import com.meltetia.sponge.ui.pages.action.move.FinalMoveFragment
import np.NPFog

internal fun FinalMoveFragment.showMoveFailures(
    failedMoveResults: List<MoveResult>
) {
    if (failedMoveResults.isNotEmpty()) {
        val size = failedMoveResults.size
        val context = requireContext()
        val options = DialogOptions(context)
        options.accentColor = com.bumptech.glide.c_2.x(context, 2130903976)
        options.title = context.getString(NPFog.d(2144046174))
        // The failure count fills the format argument of this string, so three failed moves put 3
        // into the message.
        options.message = getString(2131951894, size)
        options.positiveLabel = getString(2131951994)
        options.onNegative = DialogCallback(8)
        options.onPositive = FragmentCallback(this, 2)

        AppDialog(options, 21).show()
    } else {
        openSessionDetails()
    }
}
