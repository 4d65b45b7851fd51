/*
 * Routes a view click to one of sixteen fixed actions or a catch-all, chosen by the integer kind
 * given at construction, with owner and anchor holding the objects that action needs. Every branch
 * casts owner and anchor to the types that kind expects and then acts. Most branches pass the
 * anchor item to a callback held by the owning adapter. Others launch a purchase, validate and
 * save a count from a bottom sheet, open a link, share text, record rating-banner state, or build
 * an action sheet whose rows are later dismissed through kind 4.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.query.ResumeSessionClick
import cards.SectionCardBinding
import app.settings.RandomCountSheet
import app.settings.includedalbums.FunctionReferenceWrapper
import androidx.core.os.bundleOf
import menu.ActionItem
import menu.ActionListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.clean.selection.AlbumListItem
import app.clean.selection.CategoryGroup
import app.clean.selection.MonthListItem
import app.cleanup.MonthSummaryItem
import app.delete.MediaImage
import sections.TitleRowBinding
import app.fenbevex.BulkActionSheet
import app.fenbevex.FenbeVexCallback
import app.trash.MediaAdapter
import app.mediaselection.MediaSelectionCallback
import album.model.MoveToAlbum
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.c_2
import com.meltetia.sponge.ui.controls.header.HeaderView
import com.meltetia.sponge.ui.pages.home.HomeFragment
import com.meltetia.sponge.ui.pages.invite.InviteFragment
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import sections.SectionModel
import sections.TitleModel
import np.NPFog
import stats.BaselineStats
import preferences.PreferencesStore
import app.text.parseCount
import moreapps.MoreAppItem
import app.links.LinkOpener
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

// Click listener shared by several screens; kind selects which action runs.
class ActionClickListener(
    val kind: Int,
    owner: Any?,
    anchor: Any?
) : View.OnClickListener {
    /**
     * Typed Any? so one class can serve every kind; the creator must pair each kind with matching
     * owner and anchor types, or the cast in onClick throws ClassCastException at click time
     * rather than at construction.
     */
    val owner: Any?
    val anchor: Any?


    init {
        this.owner = owner
        this.anchor = anchor
    }

    /**
     * Fixes kind to 1, so the activity and product list always reach the purchase branch.
     */
    constructor(owner: PurchaseSubscriptionActivity, list: List<*>) : this(1, owner, list)

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                // When the adapter has no callback set, the click does nothing; kinds 9, 11, 13,
                // 14, 15 and the catch-all follow the same pattern with other item and callback
                // types.
                val callback = (this.owner as PendingItemsAdapter).callback as ResumeSessionClick?
                if (callback != null) {
                    callback.invoke(this.anchor as PendingSessionRow)
                    return
                }
                return
            }
            1 -> {
                // The buy button: the first product, with its offer where it has one
                val productDetails = (this.anchor as List<*>).get(0) as ProductDetails
                val activity = this.owner as PurchaseSubscriptionActivity
                val offerToken = productDetails.oneTimePurchaseOfferDetails?.offerToken
                // Without a one-time offer token, the first product goes to loadTrial instead of
                // launchPurchase.
                if (offerToken != null) activity.launchPurchase(productDetails, offerToken) else activity.loadTrial(productDetails)
                return
            }
            2 -> {
                val dialogHolder = this.owner as BulkActionSheet
                // The option map is keyed by radio button id; with nothing checked the id is -1,
                // which usually has no entry, so the callback is skipped.
                val option = (dialogHolder.options as HashMap<Int, *>).get(dialogHolder.radio.radioGroup.checkedRadioButtonId)
                if (option != null) {
                    (this.anchor as FenbeVexCallback).invoke(option)
                }
                // The sheet is dismissed whether or not an option was found.
                dialogHolder.dialog.dismiss()
                return
            }
            3 -> {
                val dialogHolder = this.owner as RandomCountSheet
                val binding = dialogHolder.binding
                val radioButtonId = (binding.radioGroup as RadioGroup).checkedRadioButtonId
                // The three preset buttons map to fixed counts; any other checked id falls back to
                // the number typed in the input field.
                val count: Int? = when (radioButtonId) {
                    2131296531 -> 100
                    2131296532 -> 30
                    2131296533 -> 50
                    else -> parseCount((binding.countInput as EditText).text.toString())
                }
                // Accepted counts are 30 through 500 inclusive. Typing "20" gives 20 < 30, and
                // "600" gives 600 > 500; both, like unparseable text that yields null, hand the
                // error view to c_2.C and return, leaving the sheet open and nothing saved. "200"
                // passes.
                if (count == null || count.toInt() < 30 || count.toInt() > 500) {
                    c_2.C(binding.errorView as TextView)
                    return
                }
                val preferences = dialogHolder.prefs as PreferencesStore
                // The count is stored under random_count before the caller's callback runs, so the
                // callback sees the saved preference already in place.
                preferences.sharedPreferences.edit().putInt("random_count", count.toInt()).apply()
                (this.anchor as (Any?) -> Unit).invoke(count)
                dialogHolder.dialog.dismiss()
                return
            }
            4 -> {
                (this.owner as ActionItem).action.invoke()
                (this.anchor as ActionListAdapter).dialog.dismiss()
                // The dismissed dialog is the one handed to ActionListAdapter in kind 5, so
                // running an action also closes its sheet.
                return
            }
            5 -> {
                val items = (this.anchor as HeaderView).menu.actions
                val context = this.owner as Context
                // A new sheet is built on every click; the header menu's actions become its rows.
                val dialog = BottomSheetDialog(context)
                dialog.setContentView(NPFog.d(2144636048))
                val recyclerView = dialog.findViewById<RecyclerView>(NPFog.d(2144439983))
                if (recyclerView != null) {
                    // If the layout lacks the list view, the sheet still shows, but with no rows.
                    recyclerView.setAdapter(ActionListAdapter(items, dialog))
                }
                dialog.show()
                return
            }
            6 -> {
                val url = (this.owner as SectionModel).url
                // The context comes from the bound title view, so the link opens against the
                // screen that hosts the card.
                val context = ((this.anchor as SectionCardBinding).title as TextView).context
                LinkOpener.openUrl(context, url)
                return
            }
            7 -> {
                val link = (this.owner as TitleModel).link
                val context = ((this.anchor as TitleRowBinding).titleText as TextView).context
                LinkOpener.openUrl(context, link)
                return
            }
            8 -> {
                val mediaAdapter = this.owner as MediaAdapter
                // Outside selection mode, taps on media items are ignored here.
                if (mediaAdapter.selectionMode) {
                    val listener = mediaAdapter.selectionListener as MediaSelectionCallback?
                    if (listener != null) {
                        listener.invoke(this.anchor as MediaImage)
                    }
                }
                return
            }
            9 -> {
                val callback = (this.owner as PendingItemsAdapter).callback as FenbeVexCallback?
                if (callback != null) {
                    callback.invoke(this.anchor as MoveToAlbum)
                    return
                }
                return
            }
            10 -> {
                val homeFragment = this.owner as HomeFragment
                val fragmentHomeBinding = homeFragment.binding
                // The rating banner is passed to c_2.n before the three preference writes.
                c_2.n(fragmentHomeBinding.ratingBanner)
                val preferencesStore = homeFragment.preferences
                // Each tap raises home_rating_attempts by one, counting from 0 when the key is
                // missing, e.g. 2 becomes 3.
                preferencesStore.sharedPreferences.edit().putInt("home_rating_attempts", preferencesStore.sharedPreferences.getInt("home_rating_attempts", 0) + 1).apply()
                val timePreferences = homeFragment.preferences
                // The tap time is stored in epoch milliseconds from Date().time.
                timePreferences.sharedPreferences.edit().putLong("home_rating_banner_last_time", Date().time).apply()
                val thresholdPreferences = homeFragment.preferences
                val editor = thresholdPreferences.sharedPreferences.edit()
                // The anchor's threshold is saved so later banner logic can compare against the
                // value current at this tap.
                editor.putLong("home_rating_last_threshold", (this.anchor as BaselineStats).threshold).apply()
                return
            }
            11 -> {
                val callback = (this.owner as PendingItemsAdapter).callback as ResumeSessionClick?
                if (callback != null) {
                    callback.invoke(this.anchor as MonthSummaryItem)
                    return
                }
                return
            }
            12 -> {
                val inviteFragment = this.owner as InviteFragment
                val analytics = inviteFragment.analytics
                // The share event is logged before the chooser opens, so it is recorded even if
                // the user cancels.
                analytics.logEvent(bundleOf(), "share")
                val intent = Intent("android.intent.action.SEND")
                intent.setType("text/plain")
                // The anchor string is the whole shared text, sent as plain text to any app that
                // accepts ACTION_SEND.
                intent.putExtra("android.intent.extra.TEXT", this.anchor as String)
                inviteFragment.startActivity(Intent.createChooser(intent, inviteFragment.getString(2131952080)))
                return
            }
            13 -> {
                val callback = (this.owner as PendingItemsAdapter).callback as FunctionReferenceWrapper?
                if (callback != null) {
                    callback.invoke(this.anchor as AlbumListItem)
                    return
                }
                return
            }
            14 -> {
                val callback = (this.owner as PendingItemsAdapter).callback as FunctionReferenceWrapper?
                if (callback != null) {
                    callback.invoke(this.anchor as CategoryGroup)
                    return
                }
                return
            }
            15 -> {
                val callback = (this.owner as PendingItemsAdapter).callback as FunctionReferenceWrapper?
                if (callback != null) {
                    callback.invoke(this.anchor as MonthListItem)
                    return
                }
                return
            }
            else -> {
                // Catches every kind not listed above, including negatives and values over 15, and
                // treats the anchor as a MoreAppItem.
                val callback = (this.owner as PendingItemsAdapter).callback as FunctionReferenceWrapper?
                if (callback != null) {
                    callback.invoke(this.anchor as MoreAppItem)
                    return
                }
                return
            }
        }
    }
}
