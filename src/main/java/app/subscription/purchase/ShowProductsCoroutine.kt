package app.subscription.purchase

import app.common.ActionClickListener as PurchaseClickListener
import com.android.billingclient.api.ProductDetails
import app.ui.adapter.SectionListAdapter
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import np.NPFog

/**
 * Display the list of available products in the UI.
 *
 * Shows the product list with adapter, updates the subscription description with the price of
 * the first product (or a default text), and sets up the purchase button.
 *
 * @param activity The PurchaseSubscriptionActivity instance
 * @param purchases Available products to display
 */
suspend fun ShowProductsCoroutine(
activity: PurchaseSubscriptionActivity,
purchases: List<ProductDetails>,
) {
    activity.binding.title.text = activity.getString(NPFog.d(2144046450))

    // Set up product list adapter with click listener
    activity.binding.productList.adapter = SectionListAdapter(activity.categories)
    
    // Configure UI elements
    activity.showDetails()

    // Update subscription description with pricing
    val subscriptionPrice = purchases[0].oneTimePurchaseOfferDetails
activity.binding.subtitle.text =
        subscriptionPrice?.formattedPrice
                ?: activity.getString(NPFog.d(2144046804))

    // Set up purchase button click handler
activity.binding.button.setOnClickListener(PurchaseClickListener(activity, purchases))
}
