package app.settings

import android.content.Context
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import app.sorting.SortOrder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meltetia.sponge.R

/** Bottom sheet listing the sort orders; a pick goes to [show]'s callback, when one is given. */
class SortOrderSheet(private val context: Context) {
    fun show(current: SortOrder, onSelect: ((Any?) -> Unit)? = null) {
        val dialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.sheet_sort_order, null, false)
        val group = view.findViewById<RadioGroup>(R.id.sort_group)
        for (order in SortOrder.entries) {
            val button = RadioButton(context)
            button.id = order.ordinal + 1
            button.text = context.getString(order.titleRes())
            group.addView(button)
        }
        group.check(current.ordinal + 1)
        group.setOnCheckedChangeListener { _, checkedId ->
            onSelect?.invoke(SortOrder.entries[checkedId - 1])
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.show()
    }
}
