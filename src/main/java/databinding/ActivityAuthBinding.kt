package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.meltetia.sponge.R

/** Views of the sign-in activity: the host of the sign-in screens. */
class ActivityAuthBinding(private val root: View) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityAuthBinding(inflater.inflate(R.layout.activity_auth, null, false))
    }
}
