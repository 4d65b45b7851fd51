/*
 * Builds the albums list adapter once, attaches it to the fragment's albums list and wires its
 * callback; later calls leave an existing adapter in place.
 */
package app.fenbevex

import app.common.PendingItemsAdapter
import app.lifecycle.bindings.ListItemDiffCallback
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment

class SetupAlbumsAdapterCoroutine(private val fragment: FenbeVexFragment) {

    fun run() {
        fragment.reviewViewModel

        // The adapter must exist before SubmitAlbumsCoroutine runs, because that class
        // dereferences it with !!.
        if (fragment.albumsAdapter == null) {
            val diffCallback = ListItemDiffCallback(7)
            val pendingItemsAdapter = PendingItemsAdapter(diffCallback, 2)
            fragment.albumsAdapter = pendingItemsAdapter

            val binding = fragment.binding
            binding.albumsList.setAdapter(pendingItemsAdapter)

            val callback = FenbeVexCallback(fragment, 2)
            pendingItemsAdapter.callback = callback
        }
    }
}
