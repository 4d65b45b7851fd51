package radiocard

import android.view.View
import logging.Logger

/** Tap on the radio card's option [index]; the radio group itself checks the option. */
class OptionClickListener(val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        Logger.log(index)
    }
}
