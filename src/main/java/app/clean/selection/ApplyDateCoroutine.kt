/*
 * Opens a clean session for an album item, reusing its ongoing session id or else looking one up
 * by bucket name and id on the IO dispatcher.
 */
package app.clean.selection

import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun applyDateCoroutine(fragment: CleanModeSelectionFragment, item: AlbumListItem) {
    CleanModeSelectionFragment.openSession(
        fragment,
        item.ongoingSessionId
            ?: withContext(Dispatchers.IO) { fragment.albumSessionId(item.bucketName, item.bucketId) },
    )
}
