/*
 * Hands a new albums list to the fragment's adapter, which must already be set up.
 */
package app.fenbevex

import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment

class SubmitAlbumsCoroutine(
    private val fragment: FenbeVexFragment,
    private val albums: List<*>
) {

    fun run() {
        fragment.albumsAdapter!!.submitList(albums)
    }
}
