package com.meltetia.sponge.testing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.functions.HttpsCallableReference
import com.google.firebase.functions.HttpsCallableResult
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import valvolix.ValvoLixAccessResult
import valvolix.ValvoLixService

/**
 * For tests only: a phone with Play, where the age check allows, the backend lists the one product
 * "premium" and Play sells it for [PRICE], answering the purchase with [purchaseState] (4 is pending).
 * Shadows over the stand-ins, which stay offline and unpaid; a test names them and instruments their
 * packages (valvolix, com.google.firebase.functions, com.android.billingclient.api).
 */
object PlayStore {
    const val PRICE = "€4.99"
    var purchaseState = 0

    @Implements(ValvoLixService::class)
    class AgeSignals {
        @Implementation
        @Suppress("UNCHECKED_CAST")
        fun <T> call(): Task<T> = Tasks.forResult(ValvoLixAccessResult(2) as T)
    }

    @Implements(HttpsCallableReference::class)
    class Backend {
        @RealObject
        lateinit var function: HttpsCallableReference

        @Implementation
        fun call(data: Any?): Task<HttpsCallableResult> {
            val name: String = ReflectionHelpers.getField(function, "name")
            if (name != "get_purchasable_products") return Tasks.forException(FirebaseNetworkException(name))
            val products = hashMapOf<String, Any>("products" to listOf(hashMapOf("id" to "premium")), "recommendUpdate" to false)
            return Tasks.forResult(ReflectionHelpers.callConstructor(HttpsCallableResult::class.java, ClassParameter.from(Any::class.java, products)))
        }
    }

    @Implements(BillingClient.Builder::class)
    class Billing {
        @RealObject
        lateinit var builder: BillingClient.Builder

        @Implementation
        fun build(): BillingClient = Client(ReflectionHelpers.getField(builder, "listener"))
    }

    private class Client(private val listener: PurchasesUpdatedListener) : BillingClient() {
        private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()

        override fun isReady() = true

        override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(ok)

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
            listener.onAcknowledgePurchaseResponse(ok)

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
            listener.onQueryPurchasesResponse(ok, emptyList())

        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            val json = """{"productId":"premium","oneTimePurchaseOfferDetails":{"formattedPrice":"$PRICE","offerToken":"offer"}}"""
            listener.onProductDetailsResponse(ok, listOf(ReflectionHelpers.callConstructor(ProductDetails::class.java, ClassParameter.from(String::class.java, json))))
        }

        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            val purchase = Purchase("""{"productId":"premium","purchaseToken":"token","purchaseState":$purchaseState}""", "")
            Handler(Looper.getMainLooper()).post { listener.onPurchasesUpdated(ok, listOf(purchase)) }
            return ok
        }
    }
}
