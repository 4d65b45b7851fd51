package app.trash

import android.view.View

/** Long press on a trash cell: starts selecting, with the pressed item selected. */
class MediaItemLongClickListener(
    private val adapter: MediaAdapter,
    private val item: MediaItem,
    private val position: Int,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        adapter.setSelectionMode(true)
        item.selected = true
        adapter.notifyItemChanged(position)
        return true
    }
}
