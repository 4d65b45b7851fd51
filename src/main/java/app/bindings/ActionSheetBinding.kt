package app.bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import com.meltetia.sponge.R

/** View binding of the swipe screen's bulk keep/delete sheet (res/layout/sheet_swipe_bulk_action.xml). */
class ActionSheetBinding private constructor(private val root: LinearLayout) : ViewBinding {
    val radioGroup: RadioGroup = root.findViewById(R.id.bulk_action_group)
    val actionButton: View = root.findViewById(R.id.bulk_action_button)
    val dismissButton: View = root.findViewById(R.id.bulk_dismiss_button)

    override fun getRoot(): LinearLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActionSheetBinding(inflater.inflate(R.layout.sheet_swipe_bulk_action, null, false) as LinearLayout)
    }
}
