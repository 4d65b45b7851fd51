package app.galvolio

import androidx.recyclerview.widget.RecyclerView
import com.meltetia.sponge.ui.pages.settings.galvolio.ManageGalvoLioActivity

/**
 * Updates ManageGalvoLioActivity with the loaded albums list.
 * Replaces the adapter's data and scrolls to the last item.
 */
class AlbumsListUpdater(
    private val activity: ManageGalvoLioActivity,
    private val albums: List<AlbumItem>
) {
    suspend fun run() {
        val mutableList = albums.toMutableList()
        activity.adapter.let {
            it.albums = mutableList
            it.notifyDataSetChanged() // Notify all data changed
        }

        // Scroll to last item
        val recyclerView = activity.binding.albumsList as RecyclerView
        recyclerView.scrollToPosition(albums.size - 1)
    }
}
