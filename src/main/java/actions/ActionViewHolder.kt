package actions

import androidx.recyclerview.widget.RecyclerView

/** Holds a header menu icon. */
class ActionViewHolder(val binding: ActionItemBinding) : RecyclerView.ViewHolder(binding.root)
