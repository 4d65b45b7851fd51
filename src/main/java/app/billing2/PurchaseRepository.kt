package app.billing2

import android.os.SystemClock
import android.security.keystore.UserNotAuthenticatedException
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.iid.FirebaseInstanceId
import com.meltetia.sponge.R
import com.meltetia.sponge.data.db.SpongeDatabase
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
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

// [kind] selects which of the implemented callback roles this instance plays.
class PurchaseRepository(
    var delegate: Any?,
    val kind: Int
) : T.n_2, o.f0_2, n.j, o.D0_2, OnCompleteListener<Any?>, T1.a_2, z3.c_2 {

    constructor(kind: Int) : this(
        delegate = when (kind) {
            1 -> HashMap<Any?, Any?>()
            3 -> HashSet<Any?>()
            11 -> null
            else -> AtomicInteger(0)
        },
        kind = kind
    )

    constructor(database: SpongeDatabase) : this(delegate = database, kind = 14)

    private fun onCloseMenuSetup(sender: n.l_2?) {
    }

    override fun a(sender: n.l_2?, item: MenuItem): Boolean {
        when (kind) {
            7 -> {
                val nv = delegate as NavigationView
                val r = nv.r
                return if (r != null) {
                    val p = r as SubscriptionPresenter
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
                    val hf = p.owner as HomeFragment
                    hf.findNavController().navigate(action)
                    val dl = hf.drawer
                    val drawerLayout = dl
                    drawerLayout.c()
                    true
                } else {
                    false
                }
            }

            else -> {
                val actionMenuView = delegate as ActionMenuView
                val presenter = actionMenuView.H
                if (presenter != null) {
                    val listener = presenter as h3.b_2
                    val toolbar = listener.a as Toolbar
                    val menuBuilder = toolbar.O
                    val providers = menuBuilder.c as CopyOnWriteArrayList<*>
                    for (elm in providers) {
                        val mi = (elm as o0.J_2).a
                        if (mi.p()) {
                            return true
                        }
                    }
                }
                return false
            }
        }
    }

    override fun b(sender: n.l_2?) {
        when (kind) {
            7 -> {
            }

            else -> {
                val actionMenuView = delegate as ActionMenuView
                val callback: l0.h_2? = actionMenuView.C
                callback?.b(sender)
            }
        }
    }

    override fun c(): Any {
        val config = delegate as e4.c_2
        val autoService = config.a as B1.f_2
        val language = config.b as B1.f_2
        val processor = config.c as B1.f_2
        val source = config.d as B1.f_2
        val stdOut = config.e as y1.k
        val stdErr = config.f as y1.k
        val framerate = config.g as f5.h_2
        return y1.o_2(
            autoService,
            language,
            processor,
            source,
            stdOut,
            stdErr,
            framerate,
        )
    }

    override fun d(gravity: View): Boolean {
        val drawerLayout = delegate as DrawerLayout

        if (!DrawerLayout.m(gravity) || drawerLayout.i(gravity) == 2) {
            return false
        }
        drawerLayout.d(gravity, true)
        return true
    }

    override fun e(eventId: n.l_2?, animCallback: n.n_2?) {
        val presenter = delegate as n.f_2
        presenter.f.removeCallbacksAndMessages(eventId)
    }

    fun getCurrentUser(): User {
        val firebaseUser = (delegate as MediaRepository).auth.currentUser
            ?: throw UserNotAuthenticatedException()

        val userImpl = firebaseUser as R3.e_2
        val user = User(firebaseUser.uid)
        user.name = userImpl.b.e ?: "Unknown"
        return user
    }

    suspend fun fetchPurchasableProducts(): ProductsResponse {
        val functions = t1.a_2.m()
        val params = hashMapOf(
            "platform" to "Android",
            "app_version_name" to "2.9.0",
            "app_version_code" to 56,
            "app_id" to "com.example.app",
            "version" to 1
        )
        val fun1 = functions.a("get_purchasable_products")
        val callResult = fun1.c(params).await() as s4.m_2
        Objects.toString(callResult.a)
        U7.a_2.a()
        val result = callResult.a as HashMap<String, Any>
        val r = result["products"]
        val purchasable = (r as List<HashMap<String, String>>).getOrNull(0)
        val availableProducts: Product?
        if (purchasable != null) {
            availableProducts = Product()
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

    suspend fun fetchUserBenefits(): List<UserBenefits> {
        val benefits = emptyList<UserBenefits>()
        val auth = FirebaseAuth.getInstance()
        if (auth.currentUser == null) {
            return benefits
        }

        val functions = t1.a_2.m()
        val params = hashMapOf(
            "platform" to "Android",
            "app_version_name" to "2.9.0",
            "app_version_code" to 56,
            "app_id" to "com.example.app",
            "version" to 1
        )
        val callResult =
            functions.a("get_user_benefits").c(params)
                .await() as s4.m_2
        Objects.toString(callResult.a)
        U7.a_2.a()

        val data = callResult.a
            ?: return benefits
        val result = data as ArrayList<HashMap<String, Any>>

        return result.map { rsc ->
            val userBenefit = UserBenefits()
            userBenefit.id = rsc.getOrDefault("id", "").toString()
            val orderId = rsc.getOrDefault("last_order_id", "").toString()
            val status = rsc.getOrDefault("status", "active").toString()
            val allocatedAt =
                rsc.getOrDefault("allocated_at", HashMap<Any, Any>()) as HashMap<String, Long>
            val allocatedSeconds = allocatedAt.getOrDefault("_seconds", 0L)
            // The Timestamp constructor rejects seconds outside its supported range.
            val timestamp = Timestamp(allocatedSeconds, 0)

            userBenefit
        }
    }

    fun isSignedIn(): Boolean {
        return (delegate as MediaRepository).auth.currentUser != null
    }

    fun requestRefresh() {
        (delegate as o0.A_2).d.R()
    }

    fun dispatchEvent(userEvent_: s1.e_2?) {
        (delegate as y7.t_2).B(userEvent_!!)
    }

    override fun n(eventId: n.l_2?, animCallback: n.n_2?) {
        val presenter = delegate as n.f_2

        presenter.f.removeCallbacksAndMessages(null)

        // Find the hovered menu and hand the following one, if any, to the delayed task.
        val events = presenter.p
        val targetIndex = events.indexOfFirst { (it as n.e_2).b === eventId }
        if (targetIndex == -1) return

        val parentMenu = if (targetIndex + 1 < events.size) events[targetIndex + 1] as n.e_2 else null

        val removeTask = O2.x0_2(this, parentMenu, animCallback, eventId, 9)

        val closeDelay: Long = 200
        val when1 = SystemClock.uptimeMillis() + closeDelay

        presenter.f.postAtTime(removeTask, eventId, when1)
    }

    suspend fun restorePurchases(token: String, sku: String) {
        val functions = t1.a_2.m()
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
        val fun1 = functions.a("playstore_purchase_restore")
        val result = fun1.c(params).await() as s4.m_2
        Objects.toString(result.a)
        U7.a_2.a()
    }

    suspend fun signInWithGoogle(acc: GoogleSignInAccount) {
        val idToken = acc.c
        val credential = Q3.o_2(idToken, null)
        val task = (delegate as MediaRepository).auth.signInWithCredential(credential)
        task.await()
    }

    suspend fun updatePurchase(token: String, sku: String) {
        val functions = t1.a_2.m()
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
        U7.a_2.a(sku)
        val fun1 = functions.a("playstore_purchase_update")
        val result = fun1.c(params).await() as s4.m_2
        Objects.toString(result.a)
        U7.a_2.a()
    }

    override fun zza(): Any {
        return (delegate as z3.c_2).zza() as y3.e_2? ?: throw NullPointerException(
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }

    override fun onComplete(task: Task<Any?>) {
        FirebaseInstanceId.j
        (delegate as CountDownLatch).countDown()
    }
}
