package radiocard

import android.widget.RadioGroup
import com.meltetia.sponge.ui.controls.settings.radio.RadioCard

/** Hands the index of the radio card's newly checked option to its [handler]. */
class CheckedChangeListener(val card: RadioCard, val handler: (Int) -> Unit) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        handler(card.checkedIndex)
    }
}
