package app.input

import android.text.Editable
import android.text.TextWatcher
import app.settings.RandomCountSheet
import com.bumptech.glide.c_2

/** Random-count sheet: editing the custom count clears the range error. */
class ItemTextWatcher(val holder: RandomCountSheet, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        c_2.n(holder.binding.errorView)
    }
}
