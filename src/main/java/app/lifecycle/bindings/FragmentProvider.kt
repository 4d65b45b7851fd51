/*
 * Resolves a value lazily according to a numeric kind. Most kinds cast the held target to one
 * specific page fragment. Kinds 1 to 15 odd and 20 to 28 even instead ask a nested provider for
 * its value and narrow it to ViewModelStoreOwner. Kind 18 unwraps a File producer and checks the
 * file's extension before returning it.
 */
package app.lifecycle.bindings

import androidx.lifecycle.ViewModelStoreOwner
import com.meltetia.sponge.ui.pages.action.delete.FinalDeleteFragment
import com.meltetia.sponge.ui.pages.action.move.FinalMoveFragment
import com.meltetia.sponge.ui.pages.auth.age.AuthAgeStatusFragment
import com.meltetia.sponge.ui.pages.auth.change_password.ChangePasswordFragment
import com.meltetia.sponge.ui.pages.auth.create_account.CreateAccountFragment
import com.meltetia.sponge.ui.pages.auth.log_in.google.LogInWithGoogleFragment
import com.meltetia.sponge.ui.pages.sessions.completed.CompletedSessionsFragment
import com.meltetia.sponge.ui.pages.sessions.pending.PendingSessionsFragment
import com.meltetia.sponge.ui.pages.settings.SettingsFragment
import com.meltetia.sponge.ui.pages.settings.includedalbums.IncludedAlbumsFragment
import com.meltetia.sponge.ui.pages.settings.reset_app.ResetAppFragment
import com.meltetia.sponge.ui.pages.settings.subscription.details.SubscriptionDetailsFragment
import com.meltetia.sponge.ui.pages.stats.StatsFragment
import com.meltetia.sponge.ui.pages.trash.TrashFragment
import java.io.File

/**
 * Both fields are fixed at construction, and the type target must have depends entirely on kind. A
 * mismatch surfaces as a ClassCastException only when invoke runs, not when the provider is built.
 */
class FragmentProvider(val target: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // Direct cases return the same object, only checked against the fragment type; no new
            // instance is created.
            0 -> target as CompletedSessionsFragment
            // Delegating cases require target to be another FragmentProvider. Its result, for
            // example a StatsFragment from kind 12, is then narrowed to ViewModelStoreOwner, and
            // the cast fails if that result is not one.
            1 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            2 -> target as PendingSessionsFragment
            3 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            4 -> target as SettingsFragment
            5 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            6 -> target as IncludedAlbumsFragment
            7 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            8 -> target as ResetAppFragment
            9 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            10 -> target as SubscriptionDetailsFragment
            11 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            12 -> target as StatsFragment
            13 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            14 -> target as TrashFragment
            15 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            18 -> {
                // Here target must be a no-argument function producing a File. It is invoked on
                // every call, so the file is not cached.
                val file = (target as Function0<*>).invoke() as File
                // Because substringAfterLast defaults to an empty string, a name without any dot
                // gets an empty extension and is rejected. So "settings.preferences_pb" passes,
                // while "settings" and "settings.preferences_pb.bak" throw.
                val name = file.name
                // Preferences files must carry the preferences_pb extension
                if (name.substringAfterLast('.', "") != "preferences_pb") {
                    throw IllegalStateException(
                        "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                    )
                }
                // Returns the absolute form of the checked file, so a relative path is resolved
                // against the current working directory.
                file.absoluteFile
            }
            19 -> target as FinalDeleteFragment
            20 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            21 -> target as FinalMoveFragment
            22 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            23 -> target as AuthAgeStatusFragment
            24 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            25 -> target as ChangePasswordFragment
            26 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            27 -> target as CreateAccountFragment
            // Kind 28 delegates like the others. Every kind not matched above, including 16, 17,
            // negatives and values over 28, falls through to the final branch and is cast to
            // LogInWithGoogleFragment.
            28 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            else -> target as LogInWithGoogleFragment
        }
    }
}
