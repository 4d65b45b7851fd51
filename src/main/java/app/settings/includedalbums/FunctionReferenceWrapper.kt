/*
 * Routes a one-argument callback to one of several screens, chosen by an integer kind fixed at
 * construction. Each invoke casts its argument and the bound receiver to the types that kind
 * expects. It then calls the receiver directly, posts to the main thread, or launches a coroutine
 * in the receiver's lifecycle scope. Two branches split a sign-in result into success and failure.
 * Three list selections choose between a confirmation dialog and a size load, and two of them
 * check premium status first.
 */
package app.settings.includedalbums

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.auth.SignInError as CallError
import app.auth.SignInResult
import app.auth.SignInStatus
import app.callbacks.NegativeAction as DismissListener
import app.clean.selection.AlbumListItem
import app.clean.selection.BucketKey
import app.clean.selection.CategoryGroup
import app.clean.selection.IntPair
import app.clean.selection.MediaCleanListener
import app.clean.selection.MonthListItem
import app.delete.MediaImage as Image
import prompt.PromptSpec as NfMessageDialogBuilder
import app.fragment.SessionLoadContinuation
import moreapps.MoreAppItem
import logging.Logger as AuthResume
import app.fenbevex.SwipeAction
import app.ui.NfMessageDialog
import app.util.disableClicks
import app.util.resolveThemeAttribute
import app.util.visible

import com.meltetia.sponge.ui.controls.swipecardstack.SwipeCardStack
import com.meltetia.sponge.ui.pages.action.delete.FinalDeleteFragment
import com.meltetia.sponge.ui.pages.action.move.FinalMoveFragment
import com.meltetia.sponge.ui.pages.auth.log_in.google.LogInWithGoogleFragment
import com.meltetia.sponge.ui.pages.auth.start.AuthStartFragment
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment
import com.meltetia.sponge.ui.pages.moreapps.MoreAppsFragment
import com.meltetia.sponge.ui.pages.settings.includedalbums.IncludedAlbumsFragment

import kotlin.jvm.internal.FunctionReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Arity, receiver, owner, name, signature and flags go unchanged to FunctionReference; only kind
 * is kept here, and it alone decides what invoke does.
 */
@Suppress("ktlint:standard:max-line-length")
class FunctionReferenceWrapper(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val kind: Int
) : FunctionReference(arity, receiver, owner, name, signature, flags),
    kotlin.Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // A kind paired with the wrong receiver or argument type fails with ClassCastException at
        // its casts. Any kind not listed, 2 included, falls to the last branch and treats its
        // argument as a Throwable.
        when (kind) {
            // Kinds 0 and 1 differ only in the fragment method they call. Both run on the IO
            // dispatcher inside the fragment's lifecycle scope, so the work is cancelled along
            // with that scope.
            0 -> {
                val album = p1 as Album
                val fragment = this.receiver as IncludedAlbumsFragment
                fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.excludeAlbum(album) }
            }
            1 -> {
                val album = p1 as Album
                val fragment = this.receiver as IncludedAlbumsFragment
                fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.includeAlbum(album) }
            }
            // The swipe result goes back to the stack through a main-looper post, so it runs on
            // the main thread whatever thread called invoke.
            3 -> {
                val action = p1 as SwipeAction
                val stack = this.receiver as SwipeCardStack
                Handler(Looper.getMainLooper()).post { stack.onSwipeActionDone(action) }
            }
            4 -> {
                val item = p1 as Image
                val fragment = this.receiver as FinalDeleteFragment
                fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.toggleSelection(item) }
            }
            5 -> {
                val item = p1 as Image
                val fragment = this.receiver as FinalMoveFragment
                fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.loadMoveCount(item) }
            }
            // On success, this screen disables clicks on the button, card and text and shows and
            // starts the animation. Only then does it accept the account in a coroutine on the
            // scope's main dispatcher.
            6 -> {
                val state = p1 as SignInResult
                val fragment = this.receiver as LogInWithGoogleFragment
                when (state.status) {
                    SignInStatus.SUCCESS -> {
                        // A SUCCESS status with a null account throws here, so nothing below runs
                        // without an account.
                        val account = state.account
                            ?: throw Exception("The account should not be null if google sign in was successful")
                        with(fragment.binding) {
                            signInButton.disableClicks()
                            card.disableClicks()
                            text.disableClicks()
                            animation.visible()
                            animation.playAnimation()
                        }
                        fragment.lifecycleScope.launch { fragment.acceptGoogleAccount(account) }
                    }
                    SignInStatus.FAIL -> {
                        val error = state.error
                        // An age verification failure only navigates, with no toast and no
                        // logging; every other failure goes through the message table.
                        if (error == CallError.AGE_VERIFICATION_FAILED) {
                            fragment.findNavController().navigate(2131296349, null)
                        } else {
                            // A null error, a user cancel and the age case map to no message, so a
                            // cancel stays silent. Network, account and unknown errors each get a
                            // string. The age case never reaches this table because the check
                            // above takes it.
                            val message = when (error) {
                                null -> null
                                CallError.NETWORK_NOT_REACHABLE -> fragment.getString(2131952159)
                                CallError.USER_CANCELLED -> null
                                CallError.USER_ACCOUNT_ERROR -> fragment.getString(2131952152)
                                CallError.UNKNOWN_ERROR -> fragment.getString(2131952100)
                                CallError.AGE_VERIFICATION_FAILED -> null
                            }
                            if (message != null) {
                                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                            }
                            // Only unknown errors are also sent to analytics, wrapped as an
                            // Exception carrying the result's message.
                            if (state.error == CallError.UNKNOWN_ERROR) {
                                fragment.analytics.logException(Exception(state.message))
                            }
                        }
                    }
                }
            }
            // Same flow as kind 6 for another screen, except that success touches no views first
            // and an unknown error also calls AuthResume.log after analytics.
            7 -> {
                val state = p1 as SignInResult
                val fragment = this.receiver as AuthStartFragment
                when (state.status) {
                    SignInStatus.SUCCESS -> {
                        val account = state.account
                            ?: throw Exception("The account should not be null if google sign in was successful")
                        fragment.lifecycleScope.launch { fragment.acceptGoogleAccount(account) }
                    }
                    SignInStatus.FAIL -> {
                        val error = state.error
                        if (error == CallError.AGE_VERIFICATION_FAILED) {
                            fragment.findNavController().navigate(2131296317, null)
                        } else {
                            val message = when (error) {
                                null -> null
                                CallError.NETWORK_NOT_REACHABLE -> fragment.getString(2131952159)
                                CallError.USER_CANCELLED -> null
                                CallError.USER_ACCOUNT_ERROR -> fragment.getString(2131952152)
                                CallError.UNKNOWN_ERROR -> fragment.getString(2131952100)
                                CallError.AGE_VERIFICATION_FAILED -> null
                            }
                            if (message != null) {
                                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                            }
                            if (state.error == CallError.UNKNOWN_ERROR) {
                                fragment.analytics.logException(Exception(state.message))
                                AuthResume.log()
                            }
                        }
                    }
                }
            }
            // The position arrives as any Number and is truncated by toInt, so 3.7 becomes 3. The
            // card stack and view model are updated at once, and the pager update is launched on
            // the main dispatcher with true as its second argument.
            8 -> {
                val index = (p1 as Number).toInt()
                val fragment = this.receiver as FenbeVexFragment
                fragment.binding.cardStack.updateCardStack(index)
                fragment.reviewViewModel.currentIndex = index
                fragment.lifecycleScope.launch(Dispatchers.Main) { fragment.updateImagePager(index, true) }
            }
            9 -> {
                val action = p1 as SwipeAction
                val fragment = this.receiver as FenbeVexFragment
                fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.popStack(action) }
            }
            // Users who are not premium get only the paywall. Otherwise, an album whose reviewed
            // count has reached its total, such as 40 of 40, gets a confirmation dialog, while 39
            // of 40 goes straight to loading sizes.
            10 -> {
                val item = p1 as AlbumListItem
                val fragment = this.receiver as CleanModeSelectionFragment
                if (!fragment.getPremiumManager().isPremium()) {
                    fragment.openPaywall(fragment.paywallSource)
                } else if (item.reviewedImagesCount >= item.totalImagesCount) {
                    // The dialog's payload is the album's bucket name and id, and its positive
                    // action is MediaCleanListener with 1; the category and month dialogs below
                    // pass 0 and 2.
                    val payload = BucketKey(item.bucketName, item.bucketId)
                    val context = fragment.requireContext()
                    val builder = NfMessageDialogBuilder(context)
                    builder.accentColor = context.resolveThemeAttribute(2130903976)
                    builder.title = fragment.getString(2131951758)
                    builder.message = fragment.getString(2131951656)
                    builder.negativeLabel = context.getString(2131952184)
                    builder.positiveLabel = context.getString(2131951974)
                    builder.payload = payload
                    builder.onPositive = MediaCleanListener(fragment, 1)
                    builder.onDismiss = DismissListener(14)
                    // All three dialogs share accent, title and button labels; they differ only in
                    // message, payload and the numbers passed to the two listeners.
                    NfMessageDialog(builder, 21).show()
                } else {
                    fragment.lifecycleScope.launch { fragment.loadAlbumSizes(item) }
                }
            }
            // Category selection follows the album case but compares pendingCount with totalCount:
            // 12 pending of 12 opens the dialog, while 5 of 12 loads the item size. The payload is
            // the group's category itself.
            11 -> {
                val group = p1 as CategoryGroup
                val fragment = this.receiver as CleanModeSelectionFragment
                if (!fragment.getPremiumManager().isPremium()) {
                    fragment.openPaywall(fragment.paywallSource)
                } else if (group.pendingCount >= group.totalCount) {
                    val context = fragment.requireContext()
                    val builder = NfMessageDialogBuilder(context)
                    builder.accentColor = context.resolveThemeAttribute(2130903976)
                    builder.title = fragment.getString(2131951758)
                    builder.message = fragment.getString(2131951881)
                    builder.negativeLabel = context.getString(2131952184)
                    builder.positiveLabel = context.getString(2131951974)
                    builder.payload = group.category
                    builder.onPositive = MediaCleanListener(fragment, 0)
                    builder.onDismiss = DismissListener(13)
                    NfMessageDialog(builder, 21).show()
                } else {
                    fragment.lifecycleScope.launch { fragment.loadItemSize(group) }
                }
            }
            // Month selection has no premium check. A month whose reviewed count has reached its
            // total gets the dialog with month and year paired as payload; otherwise its range
            // size loads.
            12 -> {
                val item = p1 as MonthListItem
                val fragment = this.receiver as CleanModeSelectionFragment
                if (item.reviewedImagesCount >= item.totalImagesCount) {
                    val payload = IntPair(item.month, item.year)
                    val context = fragment.requireContext()
                    val builder = NfMessageDialogBuilder(context)
                    builder.accentColor = context.resolveThemeAttribute(2130903976)
                    builder.title = fragment.getString(2131951758)
                    builder.message = fragment.getString(2131951890)
                    builder.negativeLabel = context.getString(2131952184)
                    builder.positiveLabel = context.getString(2131951974)
                    builder.payload = payload
                    builder.onPositive = MediaCleanListener(fragment, 2)
                    builder.onDismiss = DismissListener(15)
                    NfMessageDialog(builder, 21).show()
                } else {
                    fragment.lifecycleScope.launch { fragment.loadRangeSize(item) }
                }
            }
            13 -> {
                val item = p1 as MoreAppItem
                val fragment = this.receiver as MoreAppsFragment
                // The click is logged with the item id before the view intent starts, so it is
                // recorded even when no app can open the URL.
                fragment.analytics.logEvent(bundleOf("app_id" to item.id), "more_apps_item_click")
                // Only ActivityNotFoundException is caught and dropped, so a missing handler ends
                // silently without a crash; any other exception still propagates.
                try {
                    fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(item.url)))
                } catch (e: ActivityNotFoundException) {
                }
            }
            else -> {
                // Every unlisted kind lands here. The argument must be a Throwable and the
                // receiver a SessionLoadContinuation, whose onError receives it.
                val error = p1 as Throwable
                (this.receiver as SessionLoadContinuation).onError(error)
            }
        }
        // Function1 must return a value, so every kind returns Unit, whatever work it launched.
        return Unit
    }
}
