package app.common

import androidx.recyclerview.widget.RecyclerView
import cards.ItemCardBinding

/** Holder of a pending-session card row. */
class ItemHolder(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root)
