/*
 * Routes clicks from many screens through one View.OnClickListener: each instance holds an integer
 * kind and an untyped target, and onClick casts the target to the type that kind expects and runs
 * that screen's action. The actions follow a few patterns: navigating with a fixed navigation
 * action, starting an activity or an email chooser, showing or dismissing a dialog, invoking a
 * stored lambda, validating form fields before launching a coroutine on the target's
 * lifecycleScope, and, in the fallback branch, choosing between a permission request and the app's
 * system settings page. The kind and target must agree when the listener is built, because a
 * mismatch only surfaces as a ClassCastException on click.
 */
package app.lifecycle.bindings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.fenbevex.BulkActionSheet
import auth.start.emailSubmitCoroutine
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.fullscreenvideo.FullScreenVideoActivity
import com.meltetia.sponge.ui.controls.google_sign_in.GoogleSignInButton
import com.meltetia.sponge.ui.controls.textfield.TextField
import com.meltetia.sponge.ui.pages.about.AboutFragment
import com.meltetia.sponge.ui.pages.auth.change_password.ChangePasswordFragment
import com.meltetia.sponge.ui.pages.auth.create_account.CreateAccountFragment
import com.meltetia.sponge.ui.pages.auth.log_in.google.LogInWithGoogleFragment
import com.meltetia.sponge.ui.pages.auth.start.AuthStartFragment
import com.meltetia.sponge.ui.pages.permissions.PermissionsFragment
import com.meltetia.sponge.ui.pages.sessions.completed.CompletedSessionsFragment
import com.meltetia.sponge.ui.pages.sessions.pending.PendingSessionsFragment
import com.meltetia.sponge.ui.pages.settings.includedalbums.IncludedAlbumsFragment
import com.meltetia.sponge.ui.pages.settings.reset_app.ResetAppFragment
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import com.meltetia.sponge.ui.pages.stats.StatsFragment
import com.meltetia.sponge.ui.pages.success.SuccessFragment
import com.meltetia.sponge.ui.pages.support.SupportFragment
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import kotlinx.coroutines.launch
import menu.ActionItem
import passwordchange.ChangePasswordCoroutine
import signin.GoogleSignInCoroutine
import auth.createaccount.CreateAccountSignUpCoroutine

/**
 * Click handler shared by several screens; [kind] selects which action runs on [target].
 */
class ActionClickListener : View.OnClickListener {
    /**
     * Set once in a constructor and never changed; 0 comes from the adapter constructor, and every
     * other value must match the type of object stored in target.
     */
    val kind: Int
    /**
     * Untyped so one class can serve every screen; each branch casts it, so a target of the wrong
     * type fails only when the view is clicked, not when the listener is built.
     */
    val target: Any?

    constructor(adapter: CompletedSessionsAdapter?, item: SessionItem?) : super(
    ) {
        this.kind = 0
        this.target = adapter
    }

    /**
     * Takes target first and kind second, the reverse of the field order.
     */
    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * Any kind without its own branch falls to the last branch, which requires a PermissionsFragment
     * target.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Session rows have no click action
            }
            1 -> {
                val completed = target as CompletedSessionsFragment
                // The argument is a navigation action resource id; the fragment's NavController
                // and these directions are then handed to a helper.
                val directions = ActionOnlyNavDirections(2131296330)
                com.bumptech.glide.c_2.y(completed.findNavController(), directions)
            }
            2 -> {
                val pending = target as PendingSessionsFragment
                val directions = ActionOnlyNavDirections(2131296359)
                com.bumptech.glide.c_2.y(pending.findNavController(), directions)
            }
            3 -> {
                val included = target as IncludedAlbumsFragment
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click arrives.
                included.startActivity(Intent(included.requireContext(), PurchaseSubscriptionActivity::class.java))
            }
            4 -> {
                val reset = target as ResetAppFragment
                val dialog = reset.alertDialog
                // The dialog is prepared by the fragment; if it is still null the click does
                // nothing.
                dialog?.show()
            }
            5 -> {
                val callback = target as Function0<*>
                // Lets a caller attach any no-argument lambda; its return value is discarded.
                callback.invoke()
            }
            6 -> {
                val sheet = target as BulkActionSheet
                val dialog = sheet.dialog
                // Kinds 6, 10 and 16 run identical code that dismisses the sheet's dialog.
                dialog.dismiss()
            }
            7 -> {
                val stats = target as StatsFragment
                stats.startActivity(Intent(stats.requireContext(), PurchaseSubscriptionActivity::class.java))
            }
            8 -> {
                val success = target as SuccessFragment
                val directions = ActionOnlyNavDirections(2131296366)
                com.bumptech.glide.c_2.y(success.findNavController(), directions)
            }
            9 -> {
                val support = target as SupportFragment
                val editText = support.binding.contactLink as TextView
                // EXTRA_EMAIL takes a String array, hence the one-element array; the address is
                // read from the contact view at click time, so it follows whatever that view
                // shows.
                val recipients = arrayOf("")
                recipients[0] = editText.text.toString()
                val selector = Intent("android.intent.action.SENDTO")
                    .setData(Uri.parse("mailto:" + recipients[0]))
                val intent = Intent("android.intent.action.SEND")
                    .putExtra("android.intent.extra.EMAIL", recipients)
                    .putExtra("android.intent.extra.SUBJECT", "Sponge Support")
                    .putExtra("android.intent.extra.TEXT", "\n\nVersion: 2.9.0")
                // The selector limits the chooser to apps that handle mailto: links, while the
                // SEND intent carrying recipients, subject and body is what the chosen app
                // receives.
                intent.setSelector(selector)
                support.startActivity(Intent.createChooser(intent, support.getString(2131951723)))
            }
            10 -> {
                val sheet = target as BulkActionSheet
                val dialog = sheet.dialog
                dialog.dismiss()
            }
            12 -> {
                val act = target as FullScreenVideoActivity
                act.finish()
            }
            13 -> {
                val button = target as GoogleSignInButton
                // Sign-in needs six values set by the button's initialisation: launcher, listener,
                // client id, age verifier, lifecycle owner and callback; if any is null, execution
                // falls through to the generic toast below.
                if (button.signInLauncher != null && button.listener != null) {
                    val clientId = button.clientId
                    if (clientId != null && button.ageVerifier != null && button.lifecycleOwner != null && button.signInCallback != null) {
                        // A non-null but empty client id gets its own, more specific message, and
                        // sign-in is not started.
                        if (clientId.length == 0) {
                            Toast.makeText(button.context, "Please initialize the button with the correct client key", 0).show()
                            return
                        }
                        // The coroutine runs in the owner's lifecycle scope, so it is cancelled
                        // when that lifecycle is destroyed.
                        button.lifecycleOwner!!.lifecycleScope.launch { GoogleSignInCoroutine(button) }
                        return
                    }
                }
                Toast.makeText(button.context, "Android Sign In Button has not been initialized correctly. Please call the initialize function with the correct parameters", 0).show()
            }
            14 -> {
                // The later cast requires an Activity, not merely any Context, or it throws
                // ClassCastException.
                val ctx = target as Context
                (ctx as Activity).finish()
            }
            15 -> {
                val action = target as ActionItem
                action.action.invoke()
            }
            16 -> {
                val sheet = target as BulkActionSheet
                val dialog = sheet.dialog
                dialog.dismiss()
            }
            19 -> {
                val about = target as AboutFragment
                // Same email flow as kind 9, but the recipient comes from the about screen's first
                // link view and the subject differs.
                val editText = about.binding.firstLinkView as TextView
                val recipients = arrayOf("")
                recipients[0] = editText.text.toString()
                val selector = Intent("android.intent.action.SENDTO")
                    .setData(Uri.parse("mailto:" + recipients[0]))
                val intent = Intent("android.intent.action.SEND")
                    .putExtra("android.intent.extra.EMAIL", recipients)
                    .putExtra("android.intent.extra.SUBJECT", "Sponge Feedback")
                    .putExtra("android.intent.extra.TEXT", "\n\nVersion: 2.9.0")
                intent.setSelector(selector)
                about.startActivity(Intent.createChooser(intent, about.getString(2131951723)))
            }
            20 -> {
                val changePw = target as ChangePasswordFragment
                val emailField = changePw.binding.fourthView as TextField
                // && short-circuits, so thirdView is validated only after fourthView passes, and
                // nothing happens while either one fails.
                if (emailField.validate() && (changePw.binding.thirdView as TextField).validate()) {
                    val sendBtn = changePw.binding.continueButton as MaterialCardView
                    // Before the request starts, the continue button and the loading animation are
                    // passed to helpers and the animation is played, so progress is visible while
                    // the coroutine runs.
                    com.bumptech.glide.c_2.n(sendBtn)
                    val loader = changePw.binding.loadingView as LottieAnimationView
                    com.bumptech.glide.c_2.C(loader)
                    (changePw.binding.loadingView as LottieAnimationView).playAnimation()
                    // Runs in the fragment's lifecycleScope and is cancelled if that lifecycle is
                    // destroyed first.
                    changePw.lifecycleScope.launch { ChangePasswordCoroutine(changePw)() }
                }
            }
            21 -> {
                val createAcc = target as CreateAccountFragment
                val emailField = createAcc.binding.createAccountPassword as TextField
                // Only the createAccountPassword field is checked before the sign-up coroutine
                // starts.
                if (emailField.validate()) {
                    val sendBtn = createAcc.binding.firstView as MaterialCardView
                    com.bumptech.glide.c_2.n(sendBtn)
                    val loader = createAcc.binding.thirdView as LottieAnimationView
                    com.bumptech.glide.c_2.C(loader)
                    (createAcc.binding.thirdView as LottieAnimationView).playAnimation()
                    createAcc.lifecycleScope.launch { CreateAccountSignUpCoroutine(createAcc)() }
                }
            }
            22 -> {
                val logIn = target as LogInWithGoogleFragment
                val email = logIn.navArgs.value.email
                val nav = logIn.findNavController()
                val current = nav.currentDestination
                // NavController.navigate throws IllegalArgumentException when the current
                // destination has no such action, for example when the controller has already
                // moved to another destination; returning early avoids that.
                if (current == null || current.getAction(R.id.log_in_password) == null) {
                    return
                }
                // The email from this screen's navigation arguments is forwarded under the key
                // "email", which the receiving destination must read with the same key.
                val args = Bundle()
                args.putString("email", email)
                nav.navigate(R.id.log_in_password, args)
            }
            23 -> {
                val start = target as AuthStartFragment
                if ((start.binding.email as TextField).validate()) {
                    val email = (start.binding.email as TextField).text
                    val locale = Locale.getDefault()
                    val formatted = email!!.lowercase(locale)
                    val trimmed = formatted.trim()
                    // The loading state is shown before the submit coroutine is launched on the
                    // fragment's lifecycleScope.
                    start.showLoading()
                    start.lifecycleScope.launch { start.emailSubmitCoroutine(trimmed) }
                }
            }
            else -> {
                val permsFrag = target as PermissionsFragment
                // Set on every click, whichever of the two paths below follows.
                permsFrag.requestClicked = true
                val required = PermissionsFragment.getRequiredPermissions()
                // Ask again only while every permission may still show a rationale;
                // otherwise send the user to the app's system settings
                var allShowRationale = true
                // Stops at the first permission that would not show a rationale, since one such
                // permission is enough to choose settings; an empty list leaves the flag true and
                // launches the request.
                for (permission in required) {
                    val ctx = permsFrag.requireActivity()
                    var shouldShow = false
                    // Below API 33, POST_NOTIFICATIONS counts as showing no rationale, so on those
                    // versions its presence in the list always leads to the settings page.
                    if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                        shouldShow = false
                    } else if (Build.VERSION.SDK_INT >= 32) {
                        shouldShow = ctx.shouldShowRequestPermissionRationale(permission)
                    } else if (Build.VERSION.SDK_INT == 31) {
                        // On API 31 the answer comes by reflection from PackageManager's
                        // shouldShowRequestPermissionRationale; if that method is missing, throws,
                        // or is inaccessible, the activity's own method is used instead.
                        try {
                            val pm = ctx.application.packageManager
                            val retVal = PackageManager::class.java
                                .getMethod("shouldShowRequestPermissionRationale", String::class.java)
                                .invoke(pm, permission) as Boolean
                            shouldShow = retVal
                        } catch (e: NoSuchMethodException) {
                            shouldShow = ctx.shouldShowRequestPermissionRationale(permission)
                        } catch (e: InvocationTargetException) {
                            shouldShow = ctx.shouldShowRequestPermissionRationale(permission)
                        } catch (e: IllegalAccessException) {
                            shouldShow = ctx.shouldShowRequestPermissionRationale(permission)
                        }
                    } else {
                        shouldShow = ctx.shouldShowRequestPermissionRationale(permission)
                    }
                    if (!shouldShow) {
                        allShowRationale = false
                        break
                    }
                }
                if (allShowRationale) {
                    val perms = PermissionsFragment.getRequiredPermissions()
                    // The null second argument means no launch options are passed.
                    permsFrag.permissionLauncher.launch(perms, null)
                } else {
                    // Opens this app's details page in system settings, addressed by a package:
                    // URI built from the package name.
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    val uri = Uri.fromParts("package", permsFrag.requireActivity().packageName, null)
                    intent.data = uri
                    permsFrag.startActivity(intent)
                }
            }
        }
    }
}
