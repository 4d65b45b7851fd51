package sections

import androidx.recyclerview.widget.RecyclerView
import cards.SectionCardBinding

/** Holds a link card row. */
class SectionViewHolder(val binding: SectionCardBinding) : RecyclerView.ViewHolder(binding.root)
