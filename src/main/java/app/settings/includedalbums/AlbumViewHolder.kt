package app.settings.includedalbums

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemIncludedAlbumBinding

/** A row of the included-albums list. */
class AlbumViewHolder(val binding: ItemIncludedAlbumBinding) : RecyclerView.ViewHolder(binding.root)
