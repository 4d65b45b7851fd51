package app.common

// Kind 1 of ActionClickListener (and its constructor) belong to a fuller version of the purchase screen
// (PurchaseSubscriptionActivity with billingState, errorReporter, showDialog, DialogActionListener) that the project
// does not hold; nothing builds this kind. Kept here, out of the build (README).

import androidx.lifecycle.V_2
import app.subscription.purchase.DialogActionListener
import app.cursor.CursorColumns
import billing.BillingFailure
import com.google.android.gms.internal.play_billing.zzbl
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import app.flow.FlowParamsBuilder
import app.errors.shouldLogBillingError
import app.logging.Logger

    constructor(owner: PurchaseSubscriptionActivity, list: List<*>) : this(1, owner, list as MutableCollection<*>)

            1 -> {
                val productDetails = (this.anchor as List<*>).get(0) as s1.g_2
                val activity = this.owner as PurchaseSubscriptionActivity
                val builder = AppsRepository()
                builder.productDetails = productDetails
                if (productDetails.a() != null) {
                    val offerToken = productDetails.a().b
                    if (offerToken != null) {
                        builder.extra = offerToken
                    }
                }
                zzbl.zzc(builder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.")
                val productDetailsParamsList = CursorColumns.listOf(s1.c_2(builder))
                val flowParams: s1.d_2
                if (activity.billingState.billing.isOfferEligible()) {
                    val flowBuilder = FlowParamsBuilder(4)
                    flowBuilder.updateParams = V_2()
                    flowBuilder.productDetailsParams = ArrayList(productDetailsParamsList)
                    flowBuilder.offerToken = activity.billingState.billing.selectedOffer().offerToken
                    flowParams = flowBuilder.build()
                } else {
                    val flowBuilder = FlowParamsBuilder(4)
                    flowBuilder.updateParams = V_2()
                    flowBuilder.productDetailsParams = ArrayList(productDetailsParamsList)
                    flowParams = flowBuilder.build()
                }
                try {
                    val billingClient = activity.billingClient
                    val result = billingClient.b(activity, flowParams)
                    val responseCode = result.a
                    if (responseCode != 0) {
                        Logger.log(responseCode, result.c)
                        if (shouldLogBillingError(responseCode)) {
                            activity.errorReporter.report(BillingFailure(responseCode, result.c, "PurchaseSubscription.launchBillingFlow"))
                        }
                        val title = activity.getString(2131951775)
                        val message = activity.getString(2131952100)
                        activity.showDialog(title, message, DialogActionListener(activity, 1))
                        return
                    }
                    return
                } catch (e: Throwable) {
                    Logger.logException()
                    activity.errorReporter.report(e)
                    val title = activity.getString(2131951775)
                    val message = activity.getString(2131952100)
                    activity.showDialog(title, message, DialogActionListener(activity, 2))
                    return
                }
            }
