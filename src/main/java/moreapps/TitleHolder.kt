package moreapps

import androidx.recyclerview.widget.RecyclerView
import bindings.MoreAppCardBinding

/** Holder of a more-apps row. */
class TitleHolder(val binding: MoreAppCardBinding) : RecyclerView.ViewHolder(binding.root)
