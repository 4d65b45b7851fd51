package app.input

import android.widget.RadioGroup
import app.settings.RandomCountSheet
import com.bumptech.glide.c_2

/** Random-count sheet: the custom option shows the count input, a preset hides it. */
class RadioChangeListener(val holder: RandomCountSheet) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == 2131296534) c_2.C(holder.binding.countInput) else c_2.n(holder.binding.countInput)
        c_2.n(holder.binding.errorView)
    }
}
