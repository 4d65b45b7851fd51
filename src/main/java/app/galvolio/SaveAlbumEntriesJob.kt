package app.galvolio

import album.model.MoveToAlbum
import app.work.TaskRunnable
import com.meltetia.sponge.ui.pages.settings.galvolio.ManageGalvoLioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine job that saves the album entries.
 *
 * Responsibilities:
 * - Converts the UI-side [AlbumItem] map into a list of [MoveToAlbum] entities
 * - Persists them into the database inside a transaction
 * - Finally triggers a reload of the album list on Main
 *
 * @param activity Reference to the ManageGalvoLioActivity
 * @param entries Map of position → AlbumItem created from the UI
 */
class SaveAlbumEntriesJob(
    private val activity: ManageGalvoLioActivity,
    private val entries: Map<Int, AlbumItem>
) {

    suspend fun run() {
        val viewModel = activity.viewModel

        // Convert all AlbumItem entries into MoveToAlbum entities
        val newAlbums = entries.map { (position, item) ->
            MoveToAlbum(0).apply {
                this.bucketDisplayName = item.name ?: item.path
                this.path = item.path
                this.enabled = item.enabled
                this.pinned = item.pinned
                this.position = position
            }
        }

        // Persist to DB
        val albumCache = viewModel.albumCache
        albumCache.database.runInTransaction(
            TaskRunnable(19, albumCache, newAlbums)
        )

        withContext(Dispatchers.Main) {
            // Reload the list after saving
            LoadAlbumsJob(activity).run()
        }
    }
}
