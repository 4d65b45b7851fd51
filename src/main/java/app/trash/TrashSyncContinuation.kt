package app.trash

import com.meltetia.sponge.ui.pages.trash.TrashFragment

/*
* Hands the processed items to the store, then reloads the trash items
*/
class TrashSyncContinuation(
    private val fragment: TrashFragment
) {
    suspend fun execute() {
        fragment.items?.map { item -> item.mediaStoreItem }?.also {
            fragment.viewModel.value.repository.store.saveItems(it)
        }
        fragment.loadTrashItems()
    }
}
