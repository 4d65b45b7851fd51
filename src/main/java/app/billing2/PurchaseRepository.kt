/*
 * Acts as a navigation drawer listener when kind is 7 and otherwise as a set of account and
 * purchase operations. The account methods reach the signed-in user through delegate cast to
 * MediaRepository, so delegate must hold that type before they are called. The navigation path
 * instead casts delegate to SubscriptionPresenter. The purchase and benefit methods each call a
 * named HTTPS callable function with a fixed parameter map, suspend until it answers, and turn the
 * returned maps into billing model objects.
 */
package app.billing2

import android.security.keystore.UserNotAuthenticatedException
import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.navigation.NavigationView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.home.HomeFragment
import com.meltetia.sponge.ui.pages.home.HomeFragmentDirections
import app.fragment.MediaRepository
import app.subscription.purchase.SubscriptionPresenter
import billing.model.Product
import billing.model.ProductsResponse
import billing.model.UserBenefits
import kotlinx.coroutines.tasks.await
import user.model.AuthProvider
import user.model.User
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import logging.Logger

// [kind] selects which of the implemented callback roles this instance plays.
class PurchaseRepository(
    var delegate: Any?,
    val kind: Int
) : NavigationView.OnNavigationItemSelectedListener {

    /**
     * Only kind 7 handles taps. The return value tells the navigation view whether to show the
     * item as selected, so returning false for any other kind, or for a null delegate, leaves the
     * selection as it was.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (kind) {
            7 -> {
                val r = delegate
                return if (r != null) {
                    val p = r as SubscriptionPresenter
                    // Item ids not listed here fall back to the contact destination, so every tap
                    // that reaches this branch navigates somewhere.
                    val action = when (item.itemId) {
                        R.id.nav_contact -> HomeFragmentDirections.actionHomeToContact()
                        R.id.nav_feedback -> HomeFragmentDirections.actionHomeToAbout()
                        R.id.nav_all_time -> HomeFragmentDirections.actionHomeToAlltime()
                        R.id.nav_supported_languages -> HomeFragmentDirections.actionHomeToLanguages()
                        R.id.nav_subscription -> HomeFragmentDirections.actionHomeToProducts()
                        R.id.nav_settings -> HomeFragmentDirections.actionHomeToSettings()
                        R.id.nav_spending -> HomeFragmentDirections.actionHomeToSpending()
                        R.id.nav_statistics -> HomeFragmentDirections.actionHomeToStatistics()
                        else -> HomeFragmentDirections.actionHomeToContact()
                    }
                    // The presenter's owner must be a HomeFragment, because these directions start
                    // from the home destination; any other owner throws ClassCastException here.
                    val hf = p.owner as HomeFragment
                    hf.findNavController().navigate(action)
                    val dl = hf.drawer
                    val drawerLayout = dl
                    // The drawers are closed after navigating so that none stays open over the new
                    // destination.
                    drawerLayout.closeDrawers()
                    true
                } else {
                    false
                }
            }

            else -> return false
        }
    }

    /**
     * Throws UserNotAuthenticatedException when nobody is signed in instead of returning null. A
     * missing display name becomes "Unknown", while email may stay null.
     */
    fun getCurrentUser(): User {
        val firebaseUser = (delegate as MediaRepository).auth.currentUser
            ?: throw UserNotAuthenticatedException()

        val user = User(firebaseUser.uid)
        user.name = firebaseUser.displayName ?: "Unknown"
        user.email = firebaseUser.email
        return user
    }

    /**
     * Keeps at most the first entry of the returned "products" list. For example, three products
     * give a one-element list and an empty list gives an empty one. recommendUpdate is false when
     * the response omits it.
     */
    suspend fun fetchPurchasableProducts(): ProductsResponse {
        val functions = FirebaseFunctions.getInstance()
        val params = hashMapOf(
            "platform" to "Android",
            "app_version_name" to "2.9.0",
            "app_version_code" to 56,
            "app_id" to "com.example.app",
            "version" to 1
        )
        val fun1 = functions.getHttpsCallable("get_purchasable_products")
        // await suspends until the callable finishes and throws if the call failed, so the lines
        // below run only on success.
        val callResult = fun1.call(params).await() as HttpsCallableResult
        Objects.toString(callResult.data)
        Logger.log()
        // Assumes the function returns a map with a "products" list; any other shape throws
        // ClassCastException.
        val result = callResult.data as HashMap<String, Any>
        val r = result["products"]
        val purchasable = (r as List<HashMap<String, String>>).getOrNull(0)
        val availableProducts: Product?
        if (purchasable != null) {
            availableProducts = Product()
            // If the entry has no id, toString on null stores the text "null" rather than failing.
            availableProducts.id = purchasable["id"].toString()
            val benefit = purchasable.getOrDefault("benefit", "") as String
            val type = purchasable.getOrDefault("type", "inapp") as String
        } else {
            availableProducts = null
        }
        val products = availableProducts?.let { listOf(availableProducts) } ?: emptyList()
        val versionCheckResult = ProductsResponse()
        versionCheckResult.products = products
        versionCheckResult.recommendUpdate = result.getOrDefault("recommendUpdate", false) as Boolean

        return versionCheckResult
    }

    /**
     * Maps each sign-in method in order, keeping duplicates: "google.com" becomes GOOGLE,
     * "password" becomes PASSWORD and anything else becomes ANONYMOUS. For example, ["password",
     * "phone"] gives [PASSWORD, ANONYMOUS].
     */
    suspend fun getSignInProviders(email: String): List<AuthProvider> {
        val providerList = (delegate as MediaRepository).fetchSignInMethods(email)
        return providerList.map { provider ->
            when (provider) {
                "google.com" -> AuthProvider.GOOGLE
                "password" -> AuthProvider.PASSWORD
                else -> AuthProvider.ANONYMOUS
            }
        }
    }

    /**
     * Returns an empty list without any network call when no user is signed in, and also when the
     * function returns null data. The check uses FirebaseAuth directly, so it does not depend on
     * delegate.
     */
    suspend fun fetchUserBenefits(): List<UserBenefits> {
        val benefits = emptyList<UserBenefits>()
        val auth = FirebaseAuth.getInstance()
        if (auth.currentUser == null) {
            return benefits
        }

        val functions = FirebaseFunctions.getInstance()
        val params = hashMapOf(
            "platform" to "Android",
            "app_version_name" to "2.9.0",
            "app_version_code" to 56,
            "app_id" to "com.example.app",
            "version" to 1
        )
        val callResult =
            functions.getHttpsCallable("get_user_benefits").call(params)
                .await() as HttpsCallableResult
        Objects.toString(callResult.data)
        Logger.log()

        val data = callResult.data
            ?: return benefits
        // Each returned element becomes one UserBenefits that has only its id set; a missing id
        // becomes an empty string.
        val result = data as ArrayList<HashMap<String, Any>>

        return result.map { rsc ->
            val userBenefit = UserBenefits()
            userBenefit.id = rsc.getOrDefault("id", "").toString()
            val orderId = rsc.getOrDefault("last_order_id", "").toString()
            val status = rsc.getOrDefault("status", "active").toString()
            val allocatedAt =
                rsc.getOrDefault("allocated_at", HashMap<Any, Any>()) as HashMap<String, Long>
            // If allocated_at or its _seconds entry is missing, the value defaults to 0 seconds.
            val allocatedSeconds = allocatedAt.getOrDefault("_seconds", 0L)
            // The Timestamp constructor rejects seconds outside its supported range.
            val timestamp = Timestamp(allocatedSeconds, 0)

            userBenefit
        }
    }

    /**
     * Like getCurrentUser, this requires delegate to be a MediaRepository.
     */
    fun isSignedIn(): Boolean {
        return (delegate as MediaRepository).auth.currentUser != null
    }

    /**
     * Nothing is returned, so callers learn about failure only through the exception thrown by
     * await.
     */
    suspend fun restorePurchases(token: String, sku: String) {
        val functions = FirebaseFunctions.getInstance()
        val params = hashMapOf(
            "packageName" to "com.example.app",
            "sku" to sku,
            "token" to token,
            "platform" to "Android",
            "app_version_name" to "2.9.0",
            "app_version_code" to 56,
            "app_id" to "com.example.app",
            "version" to 1
        )
        val fun1 = functions.getHttpsCallable("playstore_purchase_restore")
        val result = fun1.call(params).await() as HttpsCallableResult
        Objects.toString(result.data)
        Logger.log()
    }

    suspend fun signInWithGoogle(acc: GoogleSignInAccount) {
        val idToken = acc.idToken
        // The credential is built from the Google ID token alone, with no access token. await
        // suspends until sign-in completes and rethrows any failure.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        val task = (delegate as MediaRepository).auth.signInWithCredential(credential)
        task.await()
    }

    /**
     * Sends the same parameters as restorePurchases to a different function, and logs the sku
     * before the call.
     */
    suspend fun updatePurchase(token: String, sku: String) {
        val functions = FirebaseFunctions.getInstance()
        val params = hashMapOf(
            "packageName" to "com.example.app",
            "sku" to sku,
            "token" to token,
            "platform" to "Android",
            "app_version_name" to "2.9.0",
            "app_version_code" to 56,
            "app_id" to "com.example.app",
            "version" to 1
        )
        Logger.log(sku)
        val fun1 = functions.getHttpsCallable("playstore_purchase_update")
        val result = fun1.call(params).await() as HttpsCallableResult
        Objects.toString(result.data)
        Logger.log()
    }

}
