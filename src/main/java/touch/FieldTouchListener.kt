package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.meltetia.sponge.ui.controls.textfield.TextField

/** Touching a text field clears the error that it shows; the touch itself goes on to the field. */
class FieldTouchListener(private val field: TextField, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        field.refreshErrorView()
        return false
    }
}
