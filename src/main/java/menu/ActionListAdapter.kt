package menu

import android.app.Dialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ActionClickListener
import com.meltetia.sponge.R

/** The entries of a header's overflow sheet; a tap runs the entry and closes the sheet. */
class ActionListAdapter(private val items: List<ActionItem>, val dialog: Dialog) : RecyclerView.Adapter<ActionListAdapter.Holder>() {

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.action_list_row, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.setText(item.titleRes)
        holder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, null, null, null)
        holder.title.setOnClickListener(ActionClickListener(4, item, this))
    }
}
