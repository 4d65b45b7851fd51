package sections

import androidx.recyclerview.widget.RecyclerView
import cards.ChipCardBinding

/** Holds a link card row. */
class SectionViewHolder(val binding: ChipCardBinding) : RecyclerView.ViewHolder(binding.root)
