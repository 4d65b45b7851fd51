/*
 * One click listener serves several controls of the selection screen, with kind choosing the
 * action. The actions are a premium-gated random pick, opening the subscription purchase screen,
 * clearing the video-support premium flag, and reapplying the current selection. Each purchase
 * launch carries a source extra naming the control that led there.
 */
package app.clean.selection

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.ValueHelpers
import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModeClickHandler(
    val fragment: CleanModeSelectionFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Users without premium are sent to the purchase screen instead of getting a
                // random pick.
                if (!fragment.preferences().isPremium()) {
                    val intent =
                        Intent(fragment.requireContext(), PurchaseSubscriptionActivity::class.java)
                    intent.putExtra("source", "feature_random")
                    fragment.startActivity(intent)
                } else {
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        // The pick runs on IO with the saved random_count, or 30 when unset, and
                        // its result is applied on the Main dispatcher.
                        val itemId = fragment.repository().pickRandomItemId(
                            fragment.preferences().sharedPreferences.getInt("random_count", 30),
                        )
                        withContext(Dispatchers.Main) {
                            fragment.applySelection(itemId)
                        }
                    }
                }
            }
            1 -> {
                val intent2 = Intent(fragment.requireContext(), PurchaseSubscriptionActivity::class.java)
                intent2.putExtra("source", "hook_video_banner")
                fragment.startActivity(intent2)
            }
            2 -> {
                // Clears the show_video_support_premium flag before handing the card view to
                // c_2.n.
                ValueHelpers.putBooleanPreference(
                    fragment.preferences().sharedPreferences,
                    "show_video_support_premium",
                    false,
                )
                com.bumptech.glide.c_2.n(fragment.binding.videoSupportPremiumCardView)
            }
            // Kind 3 and every other unlisted kind do the same thing, reapplying the fragment's
            // current selection.
            3 -> {
                fragment.applySelection(fragment.currentSelection)
            }
            else -> {
                fragment.applySelection(fragment.currentSelection)
            }
        }
    }
}
