/*
 * Handles one activity result and sends it to one of four screens chosen by kind. Kind 0 handles
 * the settings screen's notification permission, 1 the sign-in button's result, 2 the home
 * screen's permission, and any other value the permissions screen's map of results. The result's
 * runtime type must match the kind: Boolean, ActivityResult, Boolean and Map. Equality and hashing
 * go through getFunctionDelegate, so two handlers with the same receiver and kind compare equal.
 */
package app.settings

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.auth.SignInError
import app.auth.SignInResult
import app.auth.SignInStatus
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.ui.NfMessageDialog
import app.util.ValueHelpers as PreferenceHelper
import prompt.PromptSpec
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.google_sign_in.GoogleSignInButton
import com.meltetia.sponge.ui.pages.home.HomeFragment
import com.meltetia.sponge.ui.pages.permissions.PermissionsFragment
import com.meltetia.sponge.ui.pages.settings.SettingsFragment
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Activity result callback that runs the result handler of [target]; [kind] selects the handler.
 * Also exposes the matching function reference for equality.
 */
class PermissionResultHandler(
    val target: Any,
    /** Selects the receiver type and handler. */
    val kind: Int,
) : ActivityResultCallback<Any?>, FunctionAdapter {

    /**
     * Builds a new reference on each call, naming the receiver's method and JVM signature for this
     * kind; equals and hashCode compare these references rather than the handler objects.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (kind) {
            0 -> FunctionReferenceImpl(1, target as SettingsFragment, SettingsFragment::class.java, "onNotificationPermissionResult", "onNotificationPermissionResult(Z)V", 0)
            1 -> FunctionReferenceImpl(1, target as GoogleSignInButton, GoogleSignInButton::class.java, "handleSignInResult", "handleSignInResult(Landroidx/activity/result/ActivityResult;)V", 0)
            2 -> FunctionReferenceImpl(1, target as HomeFragment, HomeFragment::class.java, "onPermissionResult", "onPermissionResult(Z)V", 0)
            else -> FunctionReferenceImpl(1, target as PermissionsFragment, PermissionsFragment::class.java, "onResult", "onResult(Ljava/util/Map;)V", 0)
        }

    override fun onActivityResult(result: Any?) {
        val receiver = target
        when (kind) {
            0 -> {
                val granted = result as Boolean
                val fragment = receiver as SettingsFragment
                // On denial, a flag is saved and a dialog is built whose positive and negative
                // buttons are SettingsBottomSheetHandler actions 0 and 1.
                if (!granted) {
                    // apply writes the flag asynchronously and does not wait for it to reach disk.
                    fragment.preferences.sharedPreferences.edit().putBoolean("push_notification_permission_denied", true).apply()
                    val context = fragment.requireContext()
                    val builder = PromptSpec(context)
                    builder.accentColor = com.bumptech.glide.c_2.x(context, 2130903976)
                    val string = fragment.getString(2131952176)
                    builder.title = string
                    val string2 = fragment.getString(2131951983)
                    builder.message = string2
                    val string3 = fragment.getString(2131951797)
                    builder.positiveLabel = string3
                    // Action 0 dismisses the sheet and opens the app's system details screen.
                    builder.onPositive = SettingsBottomSheetHandler(fragment, 0)
                    val string4 = fragment.getString(2131951690)
                    builder.negativeLabel = string4
                    // Action 1 refreshes the push toggles and dismisses the sheet.
                    builder.onNegative = SettingsBottomSheetHandler(fragment, 1)
                    NfMessageDialog(builder, 21).show()
                } else {
                    // When permission is granted, notification setup runs again before the toggles
                    // are redrawn.
                    fragment.viewModel.notificationSetup.setup()
                    fragment.updatePushToggles()
                }
            }
            1 -> {
                val activityResult = result as ActivityResult
                val googleSignInButton = receiver as GoogleSignInButton

                try {
                    // getResult throws ApiException when the sign-in task failed, which is what
                    // sends control to the catch block.
                    val account = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
                        .getResult(ApiException::class.java) as GoogleSignInAccount?
                    val callback = googleSignInButton.listener
                    val signInResult = SignInResult()
                    signInResult.status = SignInStatus.SUCCESS
                    // Both the account and the listener must be non-null here; the assertions
                    // throw NullPointerException otherwise, and the catch below handles only
                    // ApiException.
                    signInResult.account = account!!
                    callback!!.invoke(signInResult)
                } catch (e: ApiException) {
                    val callback = googleSignInButton.listener
                    val statusCode = e.getStatusCode()
                    val networkCodes = listOf(15, 17, 20, 14, 7, 22, 21)
                    val cancelCodes = listOf(16, 12501)
                    val accountCodes = listOf(6, 12500, 5)

                    // The lists are checked in order and the first match wins. For example, status
                    // 12501 appears only in cancelCodes and becomes USER_CANCELLED, while a code
                    // in no list becomes UNKNOWN_ERROR.
                    val signInError = when {
                        statusCode in networkCodes -> SignInError.NETWORK_NOT_REACHABLE
                        statusCode in cancelCodes -> SignInError.USER_CANCELLED
                        statusCode in accountCodes -> SignInError.USER_ACCOUNT_ERROR
                        else -> SignInError.UNKNOWN_ERROR
                    }

                    // A null exception message is replaced with fallback text, so the listener
                    // always receives a message.
                    val message = e.message ?: "Unknown error has occurred"
                    val failure = SignInResult()
                    failure.status = SignInStatus.FAIL
                    failure.error = signInError
                    failure.message = message
                    callback!!.invoke(failure)
                }
            }
            2 -> {
                val granted = result as Boolean
                val fragment = receiver as HomeFragment

                // Unlike the settings screen, a denial here only records the flag and shows no
                // dialog.
                if (!granted) {
                    PreferenceHelper.putBooleanPreference(fragment.preferences.sharedPreferences, "push_notification_permission_denied", true)
                } else {
                    fragment.notificationSetup.setup()
                }
            }
            else -> {
                val permissions = result as Map<*, *>
                val fragment = receiver as PermissionsFragment
                val values = permissions.values
                // continue only when every required permission was granted
                if (values.size == PermissionsFragment.getRequiredPermissions().size) {
                    // The size check comes first because all() is true for an empty collection.
                    // For example, with three required permissions, three true values navigate,
                    // while two entries or any false value do nothing. A non-Boolean value throws
                    // on the cast.
                    if (values.all { it as Boolean }) {
                        val bundle = bundleOf(*emptyArray<Pair<String, Any?>>())
                        val controller = NavHostFragment.findNavController(fragment)
                        // The action is looked up on the current destination first, so a result
                        // that arrives after the screen has already moved on does not ask navigate
                        // to resolve an id the new destination lacks.
                        if (controller.currentDestination?.getAction(R.id.cleaningModeConfigurationFragment) != null) {
                            controller.navigate(R.id.cleaningModeConfigurationFragment, bundle)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only another callback that is also a FunctionAdapter can be equal, and only when both
     * delegates name the same receiver and method.
     */
    override fun equals(other: Any?): Boolean =
        if (other is ActivityResultCallback<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * Hashes the same delegate that equals compares, so equal handlers share a hash code.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
