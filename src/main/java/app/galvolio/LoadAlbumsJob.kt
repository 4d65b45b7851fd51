package app.galvolio

import com.meltetia.sponge.ui.pages.settings.galvolio.ManageGalvoLioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAlbumsJob(
    private val activity: ManageGalvoLioActivity
) {
    suspend fun run() {
        val viewModel = activity.viewModel

        // Load albums data
        val albums = viewModel.loadAlbums()

        // Switch to Main dispatcher and update UI
        withContext(Dispatchers.Main) {
            AlbumsListUpdater(activity, albums).run()
        }
    }
}
