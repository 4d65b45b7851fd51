package app.settings.includedalbums

import android.widget.CompoundButton
import app.databinding.ItemIncludedAlbumBinding

/** An album row's switch: on includes the album in cleaning, off excludes it (through the adapter's listeners). */
class AlbumToggleListener(
    private val adapter: AlbumAdapter,
    private val position: Int,
    private val binding: ItemIncludedAlbumBinding,
    private val album: Album,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        album.isIncluded = isChecked
        if (isChecked) adapter.includeListener?.invoke(album) else adapter.excludeListener?.invoke(album)
        adapter.notifyItemChanged(position)
    }
}
