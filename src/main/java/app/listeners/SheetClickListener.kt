package app.listeners

import android.content.Intent
import android.view.View
import app.fenbevex.UpsellSheet
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity

/** Cards of the premium offer sheet: kind 0 opens the purchase screen, kind 1 only closes the sheet. */
class SheetClickListener(private val sheet: UpsellSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            sheet.context.startActivity(Intent(sheet.context, PurchaseSubscriptionActivity::class.java))
        }
        sheet.bottomSheetDialog.dismiss()
    }
}
