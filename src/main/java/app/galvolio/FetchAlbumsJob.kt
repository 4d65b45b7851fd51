package app.galvolio

import com.meltetia.sponge.ui.pages.settings.galvolio.ManageGalvoLioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine job that loads the albums and then sets up the albums list
 * on the Main dispatcher.
 *
 * @constructor
 * @param activity The parent activity context.
 */
 class FetchAlbumsJob(
    private val activity: ManageGalvoLioActivity
) {
    suspend fun run() {
        val viewModel = activity.viewModel.value

        // --- Step 1: Load albums ---
        val albums = viewModel.loadAlbums()

        // --- Step 2: Switch to Main thread for UI updates ---
        withContext(Dispatchers.Main) {
            SetupAlbumsListJob(activity, albums).run()
        }
    }
}
