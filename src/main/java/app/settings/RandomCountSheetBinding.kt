package app.settings

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R

/** View binding of the random-count sheet (layout sheet_random_count). */
class RandomCountSheetBinding(
    private val rootView: LinearLayout,
    val radioGroup: RadioGroup,
    val countInput: EditText,
    val errorView: TextView,
    val saveCard: MaterialCardView,
    val cancelCard: MaterialCardView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RandomCountSheetBinding {
            val view = inflater.inflate(R.layout.sheet_random_count, null, false)
            return RandomCountSheetBinding(
                view as LinearLayout,
                ViewBindings.findChildViewById(view, R.id.random_count_group)!!,
                ViewBindings.findChildViewById(view, R.id.count_input)!!,
                ViewBindings.findChildViewById(view, R.id.count_error)!!,
                ViewBindings.findChildViewById(view, R.id.save_card)!!,
                ViewBindings.findChildViewById(view, R.id.cancel_card)!!
            )
        }
    }
}
