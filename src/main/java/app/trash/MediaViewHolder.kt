package app.trash

import androidx.recyclerview.widget.RecyclerView
import databinding.MediaCellBinding

/** A trash grid cell. */
class MediaViewHolder(val binding: MediaCellBinding) : RecyclerView.ViewHolder(binding.root)
