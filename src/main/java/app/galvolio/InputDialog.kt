package app.galvolio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.textfield.TextField

/** The name input of the move-to albums screen's Add: a mandatory name field and its button, in a sheet. */
class InputDialog(context: Context) {
    private val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_input, null)
    val textField: TextField = view.findViewById(R.id.input_field)
    val button: View = view.findViewById(R.id.input_button)
    private val dialog = BottomSheetDialog(context).apply { setContentView(view) }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
