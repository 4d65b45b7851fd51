package app.fenbevex

import androidx.recyclerview.widget.RecyclerView
import layouts.AlbumLabelBinding

/** Holder of a move-to album chip. */
class LabelHolder(val binding: AlbumLabelBinding) : RecyclerView.ViewHolder(binding.root)
