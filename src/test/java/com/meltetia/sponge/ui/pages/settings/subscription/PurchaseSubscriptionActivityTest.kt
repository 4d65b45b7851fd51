package com.meltetia.sponge.ui.pages.settings.subscription

import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.meltetia.sponge.R
import com.meltetia.sponge.testing.AppStart
import com.meltetia.sponge.testing.PlayStore
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PurchaseSubscriptionActivityTest {
    private val premium get() = AppStart.preferences.getBoolean("premium", false)

    /** Home's drawer item Premium, and the purchase screen it starts. */
    private fun openFromDrawer(): PurchaseSubscriptionActivity {
        val home = AppStart.launchToHome().get()
        home.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_subscription, 0)
        AppStart.idle()
        return AppStart.start(shadowOf(home).nextStartedActivity).get() as PurchaseSubscriptionActivity
    }

    @Test
    fun withoutPlayTheAgeCheckEndsInItsErrorSheet() {
        val screen = openFromDrawer()
        AppStart.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.id_2131296572)
        assertEquals(screen.getString(R.string.purchase_age_play_store_not_found), message.text.toString())
        assertFalse(premium)
    }

    @Test
    @Config(
        shadows = [PlayStore.AgeSignals::class, PlayStore.Backend::class, PlayStore.Billing::class],
        instrumentedPackages = ["valvolix", "com.google.firebase.functions", "com.android.billingclient.api"]
    )
    fun aPendingPurchaseLeavesPremiumOffAndABoughtOneSetsIt() {
        fun buy(purchaseState: Int): PurchaseSubscriptionActivity {
            PlayStore.purchaseState = purchaseState
            val screen = openFromDrawer()
            AppStart.waitUntil { screen.binding.subtitle.text.toString() == PlayStore.PRICE && screen.binding.button.isShown }
            screen.binding.button.performClick()
            AppStart.waitUntil { screen.binding.statusLayout.isShown }
            return screen
        }
        val pending = buy(4)
        assertEquals(pending.getString(R.string.purchase_pending_title), pending.binding.statusTitleTextView.text.toString())
        assertFalse(premium)

        val bought = buy(0)
        AppStart.waitUntil { premium }
        assertEquals(bought.getString(R.string.purchase_success_message), bought.binding.descriptionTextView.text.toString())
    }
}
