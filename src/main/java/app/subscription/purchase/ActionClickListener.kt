package app.subscription.purchase

import android.content.Intent
import android.net.Uri
import android.view.View
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity

/**
 * Click listener for the action buttons of the purchase screen.
 *
 * Handles click events for:
 * - "Contact Support" button: Opens email client with pre-filled subject and
 *   version
 * - "Restore Purchases" button: Navigates to the RestorePurchaseActivity
 *
 * @param activity The PurchaseSubscriptionActivity instance
 * @param mode 0 for contact support, any other value for restore purchases
 */
class ActionClickListener(private val activity: PurchaseSubscriptionActivity, private val mode: Int) :
        View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val selectorIntent =
                        Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:support@app.example"))

                val emailIntent =
                        Intent(Intent.ACTION_SEND).apply {
                            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
                            putExtra(Intent.EXTRA_SUBJECT, "Sponge Support")
                            putExtra(Intent.EXTRA_TEXT, "\n\nVersion: 2.9.0")
                            selector = selectorIntent
                        }

                activity.startActivity(Intent.createChooser(emailIntent, "Contact via..."))
            }
            else -> {
                activity.startActivity(
                        Intent(activity, RestorePurchaseActivity::class.java)
                )
                activity.finish()
            }
        }
    }
}
