package sections

import androidx.recyclerview.widget.RecyclerView

/** Holds a link row. */
class TitleViewHolder(val binding: AppsRepository) : RecyclerView.ViewHolder(binding.root)
