/*
 * Produces, on demand, either a view model provider factory or a shared preferences instance,
 * choosing the case from the integer kind given at construction. In the factory cases, source is a
 * Lazy that resolves to a view model store owner: if that owner offers a default provider factory,
 * that factory is returned; otherwise owner is cast to the fragment class tied to that kind and
 * its default factory is used. Kind 8 alone treats owner as a Context and source as a preferences
 * file name. The class stores no result, so each invoke call evaluates its branch again.
 */
package app.lifecycle.bindings

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

import com.meltetia.sponge.ui.pages.action.delete.FinalDeleteFragment
import com.meltetia.sponge.ui.pages.action.move.FinalMoveFragment
import com.meltetia.sponge.ui.pages.auth.age.AuthAgeStatusFragment
import com.meltetia.sponge.ui.pages.auth.change_password.ChangePasswordFragment
import com.meltetia.sponge.ui.pages.auth.create_account.CreateAccountFragment
import com.meltetia.sponge.ui.pages.auth.log_in.google.LogInWithGoogleFragment
import com.meltetia.sponge.ui.pages.auth.log_in.password.LogInWithPasswordFragment
import com.meltetia.sponge.ui.pages.auth.my_account.MyAccountFragment
import com.meltetia.sponge.ui.pages.auth.reset_password.ResetPasswordFragment
import com.meltetia.sponge.ui.pages.auth.start.AuthStartFragment
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import com.meltetia.sponge.ui.pages.home.HomeFragment
import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment
import com.meltetia.sponge.ui.pages.moreapps.MoreAppsFragment
import com.meltetia.sponge.ui.pages.sessions.completed.CompletedSessionsFragment
import com.meltetia.sponge.ui.pages.sessions.pending.PendingSessionsFragment
import com.meltetia.sponge.ui.pages.settings.SettingsFragment
import com.meltetia.sponge.ui.pages.settings.includedalbums.IncludedAlbumsFragment
import com.meltetia.sponge.ui.pages.settings.reset_app.ResetAppFragment
import com.meltetia.sponge.ui.pages.settings.subscription.details.SubscriptionDetailsFragment
import com.meltetia.sponge.ui.pages.stats.StatsFragment
import com.meltetia.sponge.ui.pages.trash.TrashFragment
import kotlin.jvm.internal.Lambda

/**
 * View model factory producers for the fragments (falling back to the fragment's own default
 * factory), plus the shared preferences (kind 8) producer.
 */
class FragmentStoreLambda(
    val kind: Int,
    val owner: Any,
    val source: Any
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Takes no arguments, which matches the zero arity passed to Lambda and the Function0
     * contract, so this object can go wherever a () -> Any producer is expected. The result is
     * typed Any, so callers must cast it to ViewModelProvider.Factory or SharedPreferences,
     * depending on the kind they chose.
     */
    override fun invoke(): Any {
        // Kinds 0 to 7 and 10 to 22 each name one fragment class, and 8 is the preferences case.
        // Every other value, including 9, negatives and anything above 22, takes the else branch
        // for MoreAppsFragment.
        return when (kind) {
            // Reading source.value runs the Lazy's initializer on first use and returns the cached
            // owner after that. The safe cast yields null for an owner without a default factory,
            // and the elvis then falls back to the fragment's factory. For example, a bare
            // ViewModelStoreOwner gives CompletedSessionsFragment's factory, while a fragment
            // owner supplies its own. The hard casts throw ClassCastException on a type mismatch.
            0 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as CompletedSessionsFragment).defaultViewModelProviderFactory
            // This works like kind 0, but the owner cast runs only when the fallback is reached. A
            // mismatched owner therefore goes unnoticed as long as the source owner supplies a
            // factory.
            1 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as PendingSessionsFragment).defaultViewModelProviderFactory
            2 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as SettingsFragment).defaultViewModelProviderFactory
            3 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as IncludedAlbumsFragment).defaultViewModelProviderFactory
            4 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as ResetAppFragment).defaultViewModelProviderFactory
            5 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as SubscriptionDetailsFragment).defaultViewModelProviderFactory
            6 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as StatsFragment).defaultViewModelProviderFactory
            7 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as TrashFragment).defaultViewModelProviderFactory
            // Mode 0 is Context.MODE_PRIVATE, which keeps the file private to this app. Here
            // source must be a String name, not a Lazy, and repeated requests for one name within
            // a process return the same instance.
            8 -> (owner as Context).getSharedPreferences(source as String, 0)
            // Kind 9 has no branch of its own and falls through to else. From kind 10 onward the
            // factory pattern continues, starting with FinalDeleteFragment as the fallback owner.
            10 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as FinalDeleteFragment).defaultViewModelProviderFactory
            11 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as FinalMoveFragment).defaultViewModelProviderFactory
            12 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as AuthAgeStatusFragment).defaultViewModelProviderFactory
            13 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as ChangePasswordFragment).defaultViewModelProviderFactory
            14 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as CreateAccountFragment).defaultViewModelProviderFactory
            15 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as LogInWithGoogleFragment).defaultViewModelProviderFactory
            16 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as LogInWithPasswordFragment).defaultViewModelProviderFactory
            17 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as MyAccountFragment).defaultViewModelProviderFactory
            18 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as ResetPasswordFragment).defaultViewModelProviderFactory
            19 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as AuthStartFragment).defaultViewModelProviderFactory
            20 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as FenbeVexFragment).defaultViewModelProviderFactory
            21 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as HomeFragment).defaultViewModelProviderFactory
            // This is the last named fragment kind. Any kind above 22 reaches the MoreAppsFragment
            // fallback below.
            22 -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as CleanModeSelectionFragment).defaultViewModelProviderFactory
            else -> (((source as Lazy<*>).value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (owner as MoreAppsFragment).defaultViewModelProviderFactory
        }
    }
}
