package com.meltetia.sponge.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import com.meltetia.sponge.R

/** View binding of the group-by picker (layout dialog_group_by): options month / album / media type. */
class GroupByDialogBinding(
    private val rootView: View,
    val group: RadioGroup,
    val confirm: View,
    val cancel: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): GroupByDialogBinding {
            val view = inflater.inflate(R.layout.dialog_group_by, null, false)
            return GroupByDialogBinding(
                view,
                view.findViewById(R.id.group_by_options),
                view.findViewById(R.id.group_by_confirm),
                view.findViewById(R.id.group_by_cancel),
            )
        }
    }
}
