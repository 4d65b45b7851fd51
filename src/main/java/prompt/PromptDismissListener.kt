package prompt

import android.app.Dialog
import android.content.DialogInterface
import app.ui.NfMessageDialog

/** A message sheet closed without a choice: runs its dismiss action. */
class PromptDismissListener(private val holder: NfMessageDialog, private val dialog: Dialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        val spec = holder.target as PromptSpec
        spec.onDismiss?.invoke(spec.payload, dialog)
    }
}
