/*
 * Implements a no-argument function reference whose body is chosen by switchId, so one class backs
 * many separate callbacks. Ids 1 to 3 test the current thread and return a Boolean. Every other id
 * casts the bound receiver to a fragment, performs a UI action and returns Unit; id 6 needs an
 * AboutFragment and the rest a FenbeVexFragment, or the cast throws. Ids 9 to 11 read the stored
 * premium flag each time they run, and non-premium users get an upsell sheet, a reduced sort sheet
 * or the purchase screen instead. Unmatched ids such as 0, 4 and 5 fall to the else branch.
 */
package app.task

import android.content.Intent
import android.os.Looper
import app.common.ActionClickListener
import app.bindings.ActionSheetBinding
import app.settings.SortOrderSheet as ChipCardBinding
import app.fenbevex.FenbeVexCallback
import prompt.PromptSpec as DialogConfig
import app.functions.FragmentAction
import app.callbacks.NegativeAction as SimpleAction
import app.ui.NfMessageDialog as DialogLauncher
import app.lifecycle.bindings.ActionClickListener as LifecycleActionClickListener
import app.listeners.SheetClickListener
import app.mediastore.ImageSource as MediaType
import app.fenbevex.UpsellSheetBinding
import app.fenbevex.BulkActionSheet
import app.fenbevex.UpsellSheet
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.ui.pages.about.AboutFragment
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import com.meltetia.sponge.ui.pages.settings.customizecleanpage.CustomizeCleanPageActivity
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class FenbeVexFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val switchId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        return when (switchId) {
            // Matches by name prefix only: a thread named with the background prefix followed by 2
            // gives true for id 1 and false for id 2.
            1 -> Thread.currentThread().name.startsWith("Firebase Background Thread #")
            2 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            // True whenever the caller is not on the main looper's thread, whatever else that
            // thread is.
            3 -> !Looper.getMainLooper().isCurrentThread
            6 -> {
                val fragment = receiver as AboutFragment
                val directions = ActionOnlyNavDirections(2131296316)
                com.bumptech.glide.c_2.y(NavHostFragment.findNavController(fragment), directions)
                Unit
            }
            7 -> {
                FenbeVexFragment.undoLastDecision(receiver as FenbeVexFragment)
                Unit
            }
            8 -> {
                val fragment = receiver as FenbeVexFragment
                // Opens the customization screen with an explicit intent; requireContext throws if
                // the fragment is not attached.
                fragment.startActivity(Intent(fragment.requireContext(), CustomizeCleanPageActivity::class.java))
                Unit
            }
            9 -> {
                val fragment = receiver as FenbeVexFragment
                // The premium flag is read on each click rather than cached.
                if (!fragment.preferences.getPremium()) {
                    val sheet = UpsellSheet(fragment.requireContext())
                    val dialog = sheet.bottomSheetDialog
                    dialog.behavior.state = 3
                    dialog.show()
                    val binding = sheet.binding as UpsellSheetBinding
                    (binding.firstCard as MaterialCardView).setOnClickListener(SheetClickListener(sheet, 0))
                    val listener = SheetClickListener(sheet, 1)
                    (binding.secondCard as MaterialCardView).setOnClickListener(listener)
                } else {
                    val sheet = BulkActionSheet(fragment.requireContext())
                    // Premium users get the bulk action sheet; its action button reaches
                    // FenbeVexCallback id 1 through ActionClickListener id 2, and the dismiss
                    // button uses listener id 6.
                    val callback = FenbeVexCallback(fragment, 1)
                    val dialog = sheet.dialog
                    dialog.behavior.state = 3
                    dialog.show()
                    val binding = sheet.radio
                    binding.actionButton.setOnClickListener(ActionClickListener(2, sheet, callback))
                    val listener = LifecycleActionClickListener(sheet, 6)
                    binding.dismissButton.setOnClickListener(listener)
                }
                Unit
            }
            10 -> {
                val fragment = receiver as FenbeVexFragment
                if (!fragment.preferences.getPremium()) {
                    // Only premium users pass FenbeVexCallback id 0 along with the current sort
                    // order; this call gives the sheet the sort order alone.
                    ChipCardBinding(fragment.requireContext()).show(fragment.reviewViewModel.session.sortImagesBy)
                } else {
                    ChipCardBinding(fragment.requireContext()).show(
                        fragment.reviewViewModel.session.sortImagesBy,
                        FenbeVexCallback(fragment, 0)
                    )
                }
                Unit
            }
            11 -> {
                val fragment = receiver as FenbeVexFragment
                if (!fragment.preferences.getPremium()) {
                    val intent = Intent(fragment.requireContext(), PurchaseSubscriptionActivity::class.java)
                    intent.putExtra("source", "feature_share_item")
                    fragment.startActivity(intent)
                } else {
                    // The use is logged before the share intent is built, so it counts even if the
                    // user cancels the chooser.
                    fragment.analytics.logEvent(bundleOf(), "share_feature_use")
                    val item = fragment.reviewViewModel.currentImage()
                    val mimeType = if (item.mediaType == MediaType.IMAGE) "image/*" else "video/*"
                    val intent = Intent()
                    intent.action = "android.intent.action.SEND"
                    val preferences = fragment.preferences
                    val defaultText = preferences.defaultShareText
                    // Falls back to defaultShareText when media_share_text is unset; the !! throws
                    // if both are missing.
                    val text = preferences.sharedPreferences.getString("media_share_text", defaultText)!!
                    intent.putExtra("android.intent.extra.TEXT", text)
                    intent.type = mimeType
                    intent.putExtra("android.intent.extra.STREAM", item.contentUri)
                    intent.addFlags(1)
                    // A chooser is shown every time, titled from a string resource, instead of
                    // using a remembered default app.
                    fragment.startActivity(Intent.createChooser(intent, fragment.getString(2131952079)))
                }
                Unit
            }
            else -> {
                // Any other id shows a confirmation dialog. One string serves as both title and
                // positive label; the positive button runs FragmentAction(fragment, 3) and the
                // negative one SimpleAction(9).
                val fragment = receiver as FenbeVexFragment
                val context = fragment.requireContext()
                val config = DialogConfig(context)
                config.accentColor = com.bumptech.glide.c_2.x(context, 2130903976)
                config.title = fragment.getString(2131951755)
                config.message = fragment.getString(2131951756)
                config.positiveLabel = fragment.getString(2131951755)
                config.negativeLabel = fragment.getString(2131951690)
                config.onPositive = FragmentAction(fragment, 3)
                config.onNegative = SimpleAction(9)
                DialogLauncher(config, 21).show()
                Unit
            }
        }
    }
}
