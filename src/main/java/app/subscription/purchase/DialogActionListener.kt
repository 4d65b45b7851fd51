package app.subscription.purchase

import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity

/** The button of a purchase screen's message sheet that ends the purchase: the screen closes (every [kind] alike here). */
class DialogActionListener(private val activity: PurchaseSubscriptionActivity, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(payload: Any?, dialog: Any?): Any? = activity.finish()
}
