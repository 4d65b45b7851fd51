package app.galvolio

import com.meltetia.sponge.ui.pages.settings.galvolio.ManageGalvoLioActivity

/** What the move-to albums screen does once an album is added: here, list the albums again. */
fun interface AlbumCallback {
    fun onAlbumCreated()
}

/** Runs on Main after [CreateAlbumJob]'s insert: closes the name input and hands on to [callback]. */
class OnAlbumCreatedJob(
    id: Long,
    private val dialog: InputDialog,
    activity: ManageGalvoLioActivity,
    private val callback: AlbumCallback
) {
    fun run() {
        dialog.dismiss()
        callback.onAlbumCreated()
    }
}
