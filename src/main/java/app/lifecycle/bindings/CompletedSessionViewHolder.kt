package app.lifecycle.bindings

import androidx.recyclerview.widget.RecyclerView
import binding.CompletedSessionRowBinding

/** Holder of a completed-session row. */
class CompletedSessionViewHolder(val binding: CompletedSessionRowBinding) : RecyclerView.ViewHolder(binding.root)
