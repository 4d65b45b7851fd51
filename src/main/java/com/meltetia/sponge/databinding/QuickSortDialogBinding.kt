package com.meltetia.sponge.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import com.meltetia.sponge.R

/** View binding of the sort picker (layout dialog_quick_sort); the code adds the options to [group]. */
class QuickSortDialogBinding(
    private val rootView: View,
    val group: RadioGroup,
    val confirm: View,
    val cancel: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): QuickSortDialogBinding {
            val view = inflater.inflate(R.layout.dialog_quick_sort, null, false)
            return QuickSortDialogBinding(
                view,
                view.findViewById(R.id.quick_sort_options),
                view.findViewById(R.id.quick_sort_confirm),
                view.findViewById(R.id.quick_sort_cancel),
            )
        }
    }
}
