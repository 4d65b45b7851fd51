/*
 * The first argument is ignored, the second must be a BottomSheetDialog or the cast throws, and
 * every branch returns Unit.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import logging.Logger
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meltetia.sponge.ui.pages.settings.SettingsFragment

/** Button callback of the notification-permission sheet: action 0 opens the app's system settings, others refresh the toggles. */
class SettingsBottomSheetHandler(
    val fragment: SettingsFragment,
    /** Selects which button this callback serves. */
    val action: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(arg: Any?, dialog: Any?): Any? {
        val bottomSheetDialog = dialog as BottomSheetDialog
        when (action) {
            0 -> {
                bottomSheetDialog.dismiss()
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // A package: URI carrying this app's own package name points the details screen at
                // this app.
                intent.setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null as String?))
                fragment.startActivity(intent)
                return Unit
            }
            else -> {
                Logger.log()
                // The toggles are refreshed before the sheet closes.
                fragment.updatePushToggles()
                bottomSheetDialog.dismiss()
                return Unit
            }
        }
    }
}
