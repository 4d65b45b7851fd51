/*
 * Loads the selection lists into the fragment, then stores the album summaries the repository
 * builds.
 */
package app.clean.selection

import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment

suspend fun loadListCoroutine(fragment: CleanModeSelectionFragment) {
    CleanModeSelectionFragment.loadSelectionLists(fragment)
    fragment.albumSummaries = fragment.repository().buildAlbumSummaries()
}
