package app.trash

import androidx.recyclerview.widget.RecyclerView
import databinding.MediaCellBinding

/** A cleanup-review grid cell. */
class ImageViewHolder(val binding: MediaCellBinding) : RecyclerView.ViewHolder(binding.root)
