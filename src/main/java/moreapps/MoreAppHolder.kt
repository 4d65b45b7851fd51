package moreapps

import androidx.recyclerview.widget.RecyclerView
import bindings.MoreAppCardBinding

/** Holder of a more-apps row. */
class MoreAppHolder(val binding: MoreAppCardBinding) : RecyclerView.ViewHolder(binding.root)
