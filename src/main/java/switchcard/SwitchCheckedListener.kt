package switchcard

import android.widget.CompoundButton

/** Hands a switch card's new checked state to its [handler]. */
class SwitchCheckedListener(val handler: (Boolean) -> Unit, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        handler(isChecked)
    }
}
