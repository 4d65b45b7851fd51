package app.actions

import android.view.View
import app.settings.RandomCountSheet

/** Cancel button of the random-count sheet: closes it without saving. */
class DialogClickListener(val holder: RandomCountSheet, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.dialog.dismiss()
    }
}
