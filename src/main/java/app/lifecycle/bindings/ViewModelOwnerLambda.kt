/*
 * Yields either the ViewModelStore or the default CreationExtras of a lazily resolved owner,
 * chosen by the parity of kind. Even kinds from 0 to 28 return the store. Odd kinds, and any value
 * outside 0 to 28, return creation extras, or CreationExtras.Empty when the owner does not
 * implement HasDefaultViewModelProviderFactory. All branches read the same storeOwnerLazy, so
 * whichever call comes first initializes the owner and later calls reuse it.
 */
package app.lifecycle.bindings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Store and creation-extras producers for view models; even kinds return the owner's store,
 * odd kinds its default creation extras.
 */
class ViewModelOwnerLambda(
    val storeOwnerLazy: Lazy<*>,
    val kind: Int
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Every branch reads storeOwnerLazy.value, which forces the Lazy on the first call. If the
     * value is not a ViewModelStoreOwner, a ClassCastException is thrown whichever kind was
     * chosen.
     */
    override fun invoke(): Any {
        // The parity rule holds only inside the listed range. Kind 14 gives the store and 15 gives
        // the extras, but 30 or -2, though even, fall to else and give extras.
        return when (kind) {
            // This store branch needs no interface check, since viewModelStore is declared by
            // ViewModelStoreOwner itself.
            0 -> (storeOwnerLazy.value as ViewModelStoreOwner).viewModelStore
            // In this extras branch, an owner without defaults, such as a bare
            // ViewModelStoreOwner, yields CreationExtras.Empty rather than null, so the result
            // here is never null.
            1 -> ((storeOwnerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            2 -> (storeOwnerLazy.value as ViewModelStoreOwner).viewModelStore
            3 -> ((storeOwnerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            4 -> (storeOwnerLazy.value as ViewModelStoreOwner).viewModelStore
            5 -> ((storeOwnerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            6 -> (storeOwnerLazy.value as ViewModelStoreOwner).viewModelStore
            7 -> ((storeOwnerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            8 -> (storeOwnerLazy.value as ViewModelStoreOwner).viewModelStore
            9 -> ((storeOwnerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            10 -> (storeOwnerLazy.value as ViewModelStoreOwner).viewModelStore
            11 -> ((storeOwnerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            12 -> (storeOwnerLazy.value as ViewModelStoreOwner).viewModelStore
            13 -> ((storeOwnerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            14 -> (storeOwnerLazy.value as ViewModelStoreOwner).viewModelStore
            15 -> ((storeOwnerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            16 -> (storeOwnerLazy.value as ViewModelStoreOwner).viewModelStore
            17 -> ((storeOwnerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            18 -> (storeOwnerLazy.value as ViewModelStoreOwner).viewModelStore
            19 -> ((storeOwnerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            20 -> (storeOwnerLazy.value as ViewModelStoreOwner).viewModelStore
            21 -> ((storeOwnerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            22 -> (storeOwnerLazy.value as ViewModelStoreOwner).viewModelStore
            23 -> ((storeOwnerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            24 -> (storeOwnerLazy.value as ViewModelStoreOwner).viewModelStore
            25 -> ((storeOwnerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            26 -> (storeOwnerLazy.value as ViewModelStoreOwner).viewModelStore
            27 -> ((storeOwnerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            // This is the highest store kind. Kind 29 and every value not matched above reach the
            // extras branch below.
            28 -> (storeOwnerLazy.value as ViewModelStoreOwner).viewModelStore
            else -> ((storeOwnerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
