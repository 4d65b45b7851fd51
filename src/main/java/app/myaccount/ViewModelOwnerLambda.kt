/*
 * Supplies, on demand, either the view model store or the default creation extras of a lazily
 * resolved owner, chosen by a fixed selector.
 */
package app.myaccount

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

// Even selectors produce the owner's view model store, odd ones its default creation extras.
class ViewModelOwnerLambda(
    val owner: Lazy<ViewModelStoreOwner>,
    val selector: Int
) : Lambda<Any>(0), () -> Any {

    /**
     * owner.value is read on each call, so the Lazy owner is first created when this lambda first
     * runs, not at construction.
     */
    override fun invoke(): Any =
        when (selector) {
            0 -> owner.value.viewModelStore
            // The as? cast gives null for owners without a default factory, and those get
            // CreationExtras.Empty.
            1 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
            2 -> owner.value.viewModelStore
            3 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
            4 -> owner.value.viewModelStore
            5 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
            6 -> owner.value.viewModelStore
            7 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
            8 -> owner.value.viewModelStore
            9 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
            10 -> owner.value.viewModelStore
            11 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
            // Selector 12 is the last explicit case; any other value, negative or above 12 such as
            // 14, falls to the else branch and gets creation extras.
            12 -> owner.value.viewModelStore
            else -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
}
