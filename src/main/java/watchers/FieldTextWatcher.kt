package watchers

import android.text.Editable
import android.text.TextWatcher
import com.meltetia.sponge.ui.controls.textfield.TextField

/** Typing into a text field clears the error that it shows. */
class FieldTextWatcher(private val field: TextField, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        field.refreshErrorView()
    }
}
