package app.lifecycle.bindings

import androidx.recyclerview.widget.RecyclerView
import binding.MonthBinding

/** Holder of a completed-session row. */
class CacheViewHolder(val binding: MonthBinding) : RecyclerView.ViewHolder(binding.root)
