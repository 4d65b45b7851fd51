/*
 * Serves as the click listener for the settings screen's rows, with one instance per row and
 * action choosing the branch. Branches start activities, navigate inside the graph or open bottom
 * sheets. Premium status changes the sort, purchase and restore rows, and sign-in state changes
 * the account row. The random-count row builds its sheet in order: it preselects the option from
 * the stored count, shows or hides the custom input, shows the dialog and only then attaches the
 * listeners.
 */
package app.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.actions.DialogClickListener
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment as NavControllerKt
import app.input.ItemTextWatcher
import app.input.RadioChangeListener
import app.common.ActionClickListener
import androidx.navigation.ActionOnlyNavDirections as SettingsPurchaseAction
import com.google.android.material.bottomsheet.BottomSheetDialog
import preferences.PreferencesStore
import com.meltetia.sponge.ui.pages.auth.AuthActivity
import com.meltetia.sponge.ui.pages.settings.SettingsFragment
import com.meltetia.sponge.ui.pages.settings.customizecleanpage.CustomizeCleanPageActivity
import com.meltetia.sponge.ui.pages.settings.galvolio.ManageGalvoLioActivity
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity

/**
 * Click listener for the rows of [SettingsFragment]; [action] selects which row was tapped.
 */
class SettingsClickListener : View.OnClickListener {

    /** Selects which click branch runs. */
    val action: Int

    /**
     * Every branch goes through this fragment; requireContext and findNavController need it to be
     * attached when the click arrives.
     */
    val fragment: SettingsFragment

    constructor(fragment: SettingsFragment, action: Int) {
        this.action = action
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        when (action) {

            0 -> {
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        ManageGalvoLioActivity::class.java,
                    ),
                )
            }
            1 -> {
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        CustomizeCleanPageActivity::class.java,
                    ),
                )
            }
            2 -> {
                // Signed-in users navigate inside the graph, and everyone else is sent to
                // AuthActivity.
                if (fragment.viewModel.accountRepository.isSignedIn()) {
                    val bundle = bundleOf(*emptyArray<Pair<String, Any?>>())
                    val controller = NavControllerKt.findNavController(fragment)
                    // navigate only when the current destination offers this action
                    if (controller.currentDestination?.getAction(2131296364) != null) {
                        controller.navigate(2131296364, bundle)
                    }
                } else {
                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(),
                            AuthActivity::class.java,
                        ),
                    )
                }
            }
            3 -> {
                // Only premium users get a callback that saves the chosen order and updates the
                // row's subtitle; others see the sheet with the current option and no callback.
                if (fragment.preferences.getPremium()) {
                    SortOrderSheet(fragment.requireContext())
                        .show(fragment.preferences.getSortOption(), SettingsChangeHandler(fragment, 0))
                } else {
                    SortOrderSheet(fragment.requireContext()).show(fragment.preferences.getSortOption())
                }
            }
            4 -> {
                val holder = RandomCountSheet(fragment.requireContext())
                val onCountSelected = SettingsChangeHandler(fragment, 1)

                // A count that was never saved reads as 30, which selects the first preset.
                val savedCount = (holder.prefs as PreferencesStore).let {
                    it.sharedPreferences.getInt("random_count", 30)
                }
                // preset counts have their own option; any other count uses the custom input
                val checkedId = when (savedCount) {
                    30 -> 2131296532
                    50 -> 2131296533
                    100 -> 2131296531
                    else -> 2131296534
                }
                // For example, a stored 75 matches no preset, so the custom option is checked and
                // the input is filled with "75"; a stored 50 checks its preset instead.
                holder.binding.radioGroup.check(checkedId)
                val input: TextView = holder.binding.countInput
                if (checkedId == 2131296534) {
                    com.bumptech.glide.c_2.C(input)
                    input.setText(
                        (holder.prefs as PreferencesStore).sharedPreferences.getInt("random_count", 30).toString()
                    )
                } else {
                    com.bumptech.glide.c_2.n(input)
                }
                (holder.dialog as BottomSheetDialog).behavior.setState(3)
                (holder.dialog as BottomSheetDialog).show()
                // The listeners are attached after the initial check and setText, so filling in
                // the saved state does not trigger them.
                holder.binding.radioGroup.setOnCheckedChangeListener(
                    RadioChangeListener(holder)
                )
                input.addTextChangedListener(
                    ItemTextWatcher(holder, 0)
                )
                // Saving hands both the sheet and the action 1 handler to ActionClickListener,
                // which updates the row's subtitle with the new count.
                holder.binding.saveCard.setOnClickListener(
                    ActionClickListener(3, holder, onCountSelected)
                )
                holder.binding.cancelCard.setOnClickListener(
                    DialogClickListener(holder, 10)
                )
            }
            5 -> {
                // Premium users navigate inside the graph; others open the purchase screen with a
                // source extra set to "hook_setting".
                if (fragment.preferences.getPremium()) {
                    val directions = SettingsPurchaseAction(2131296365)
                    com.bumptech.glide.c_2.y(NavControllerKt.findNavController(fragment), directions)
                } else {
                    val i = Intent(
                        fragment.requireContext(),
                        PurchaseSubscriptionActivity::class.java,
                    )
                    i.putExtra("source", "hook_setting")
                    fragment.startActivity(i)
                }
            }
            6 -> {
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        RestorePurchaseActivity::class.java,
                    ),
                )
            }
            7 -> {
                // These last two rows navigate by action id alone and pass no arguments.
                val directions = SettingsPurchaseAction(2131296362)
                com.bumptech.glide.c_2.y(NavControllerKt.findNavController(fragment), directions)
            }
            else -> {
                val directions = SettingsPurchaseAction(2131296363)
                com.bumptech.glide.c_2.y(NavControllerKt.findNavController(fragment), directions)
            }
        }
    }
}
