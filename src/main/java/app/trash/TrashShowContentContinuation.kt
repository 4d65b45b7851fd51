/*
 * Switches the trash screen to its content layout and hides the loading and empty views; it
 * changes views, so it must be called on the main thread.
 */
package app.trash

import com.meltetia.sponge.ui.pages.trash.TrashFragment

class TrashShowContentContinuation(
    private val fragment: TrashFragment,
) {
    fun execute() {
        fragment.binding.apply {
            loadingLayout.gone()
            contentLayout.visible()
            emptyLayout.gone()
        }
    }
}
