/*
 * Handles three kinds of callback, chosen by kind, and casts the argument to the type that kind
 * expects. Kind 0 launches ResortContinuation on the main dispatcher with a SortOrder. Kind 1
 * turns a BulkAction into a CleanupAction and shows a confirmation dialog, and ApplyBulkAction
 * runs only from its positive button. Any other kind posts a card-stack task for a MoveToAlbum
 * path. If the kind and the argument type do not match, the cast throws ClassCastException.
 */
package app.fenbevex

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.actions.ApplyBulkAction
import app.bulk.BulkAction
import app.callbacks.NegativeAction
import app.ui.NfMessageDialog as ConfirmDialog
import app.media.review.CleanupAction
import app.sorting.SortOrder
import prompt.PromptSpec as ConfirmDialogBuilder
import app.work.TaskRunnable
import album.model.MoveToAlbum
import com.bumptech.glide.c_2
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FenbeVexCallback(
    private val fragment: FenbeVexFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> fragment.lifecycleScope.launch(
                Dispatchers.Main,
                block = ResortContinuation(fragment, p1 as SortOrder, null),
            )
            1 -> { p1 as BulkAction
                // Both when expressions cover exactly the two BulkAction values, so a new value
                // needs a branch in each.
                val action = when (p1) {
                    BulkAction.KEEP -> CleanupAction.KEEP
                    BulkAction.DELETE -> CleanupAction.DELETE
                }
                val label = when (p1) {
                    BulkAction.KEEP -> fragment.getString(2131951823)
                    BulkAction.DELETE -> fragment.getString(2131951748)
                }
                val ctx = fragment.requireContext()
                ConfirmDialog(
                    ConfirmDialogBuilder(ctx).apply {
                        accentColor = c_2.x(ctx, 2130903976)
                        title = fragment.getString(2131952154)
                        // The label is lowercased before it is formatted into the message text.
                        message = fragment.getString(2131951679, label.lowercase())
                        positiveLabel = fragment.getString(2131951724)
                        negativeLabel = fragment.getString(2131951690)
                        onPositive = ApplyBulkAction(1, fragment, action)
                        onNegative = NegativeAction(11)
                    },
                    21,
                ).show()
            }
            else -> { p1 as MoveToAlbum
                val binding = fragment.binding
                val albumPath = p1.path
                binding.cardStack.let {
                    // Handler.post queues the card-stack task on the main looper, so it runs after
                    // this invoke returns, not inside it.
                    Handler(Looper.getMainLooper()).post(TaskRunnable(14, it, albumPath))
                }
            }
        }
    }
}
