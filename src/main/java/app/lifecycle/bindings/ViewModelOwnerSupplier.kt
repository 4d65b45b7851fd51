package app.lifecycle.bindings

import androidx.lifecycle.ViewModelStoreOwner

/** Owner producers of a screen's view model: kind 7 gives the screen itself, kind 8 asks the producer it holds. */
class ViewModelOwnerSupplier(private val source: Any, private val kind: Int) : () -> ViewModelStoreOwner {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelStoreOwner =
        if (kind == 7) source as ViewModelStoreOwner else (source as () -> ViewModelStoreOwner)()
}
