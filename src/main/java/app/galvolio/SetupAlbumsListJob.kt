package app.galvolio

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltetia.sponge.ui.pages.settings.galvolio.ManageGalvoLioActivity

/**
 * Coroutine job to set up the RecyclerView list for albums in ManageGalvoLioActivity.
 *
 * This includes:
 * - Assigning the albums data to a new adapter.
 * - Initializing the RecyclerView with a LinearLayoutManager.
 * - Attaching an ItemTouchHelper for gesture-based interactions.
 *
 * @constructor
 * @param activity The parent ManageGalvoLioActivity instance.
 * @param albums The list of AlbumItem items to display.
 */
class SetupAlbumsListJob(
    private val activity: ManageGalvoLioActivity,
    private val albums: List<AlbumItem>
) {
    suspend fun run() {
        // We'll use a data adapter to display the albums in a list.
        val mutableList = albums.toMutableList()
        activity.albumsAdapter = AlbumsAdapter(0).also { it.albums = mutableList }

        with (activity.binding.albumsList as RecyclerView) {
            // Create a layout manager to handle the list's items' layout.
            layoutManager = LinearLayoutManager(this.context)

            // Set up the recycler view data adapter
            adapter = activity.albumsAdapter

            // Set up the touch handling for the list items.
            val swipeCallback = SwipeCallback(activity)
            val touchHelper = ItemTouchHelper(swipeCallback)
            touchHelper.attachToRecyclerView(this)
        }
    }
}
