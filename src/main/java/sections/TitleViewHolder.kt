package sections

import androidx.recyclerview.widget.RecyclerView

/** Holds a link row. */
class TitleViewHolder(val binding: TitleRowBinding) : RecyclerView.ViewHolder(binding.root)
