package longclicks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment

/** Long press on the About screen's e-mail links (kind 1): copies the pressed text to the clipboard. */
class LongClickListener(private val kind: Int, private val fragment: Fragment) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("email", (view as TextView).text))
        return true
    }
}
