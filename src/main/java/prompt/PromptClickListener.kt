package prompt

import android.app.Dialog
import android.view.View
import app.ui.NfMessageDialog

/** A choice on a message sheet: runs the positive (0) or negative (1) action, then closes the sheet. */
class PromptClickListener(private val holder: NfMessageDialog, private val dialog: Dialog, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val spec = holder.target as PromptSpec
        val action = if (index == 0) spec.onPositive else spec.onNegative
        spec.onDismiss = null
        action?.invoke(spec.payload, dialog)
        dialog.dismiss()
    }
}
