package app.galvolio

import album.model.MoveToAlbum
import android.os.Environment
import com.meltetia.sponge.ui.controls.textfield.TextField
import com.meltetia.sponge.ui.pages.settings.galvolio.ManageGalvoLioActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine job to create a new album entry.
 *
 * - Constructs a new enabled, unpinned MoveToAlbum object from user input,
 *   placed at the end of the list.
 * - Inserts it into the database inside a transaction.
 * - Hands the resulting id to [OnAlbumCreatedJob] on the Main dispatcher.
 *
 * @constructor Creates a new album creation job.
 * @param activity Owning activity instance.
 * @param dialog Input dialog containing album name.
 * @param callback Callback passed on once the album is created.
 */
class CreateAlbumJob(
    private val activity: ManageGalvoLioActivity,
    private val dialog: InputDialog,
    private val callback: AlbumCallback
) {
    suspend fun run() {
        // Get ViewModel instance
        val viewModel = activity.viewModel

        // Extract entered album name
        val albumName = (dialog.textField as TextField).text

        // Determine insert position (end of list)
        val position = activity.adapter.albums.size

        // Construct path for new album using albumName
        val path = Environment.DIRECTORY_PICTURES + "/" + albumName + "/"

        // Build new MoveToAlbum entity
        val newAlbum = MoveToAlbum(0)
            .apply {
                this.bucketDisplayName = albumName
                this.path = path
                this.enabled = true
                this.pinned = false
                this.position = position
            }

        // The insert runnable stores the new id in idRef
        val idRef = Ref.LongRef()
        idRef.element = -1L
        val albumCache = viewModel.albumCache
        val rawPath = newAlbum.path
        val opposite = if (rawPath.endsWith("/")) rawPath.removeSuffix("/") else "$rawPath/"

        // Run the insert job in a transaction
        albumCache.database.runInTransaction(
            InsertAlbumRunnable(albumCache, rawPath, opposite, newAlbum, idRef)
        )
        val insertedId = idRef.element

        // Notify the creation on Main thread
        withContext(Dispatchers.Main) {
            OnAlbumCreatedJob(insertedId, dialog, activity, callback).run()
        }
    }
}
