package app.playlist

import androidx.recyclerview.widget.RecyclerView
import layouts.PairBinding

/** Holder of a move group row (folder path and its image grid). */
class NestedGridHolder(val binding: PairBinding) : RecyclerView.ViewHolder(binding.root)
