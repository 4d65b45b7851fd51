package com.meltetia.sponge.ui.pages.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.review.ActionStatus
import com.meltetia.sponge.R
import com.meltetia.sponge.testing.AppStart
import com.meltetia.sponge.testing.MediaFolder
import entities.Session
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sessions.CleaningType
import sessions.SessionStatus

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun session(status: SessionStatus): Long = runBlocking(Dispatchers.IO) {
        val now = Calendar.getInstance()
        AppStart.component.database.get().sessionDao().insert(
            Session(status = status, cleaningType = CleaningType.MONTH_WISE, month = now.get(Calendar.MONTH), year = now.get(Calendar.YEAR))
        )
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheCountAndThePercentOfTheReviewedMedia() {
        val ids = MediaFolder.photos(folder, 4)
        AppStart.review(ids[0], ActionStatus.COMPLETE, 1)
        val activity = AppStart.launchToHome().get()
        assertEquals(R.id.home, AppStart.navController(activity).currentDestination!!.id)

        AppStart.waitUntil { text(activity, R.id.percent_text) == "25%" }
        assertEquals(activity.getString(R.string.home_summary_items), text(activity, R.id.summary_title))
        assertEquals("4", text(activity, R.id.summary_value))
    }

    @Test
    fun afterACompletedSessionTheSummaryShowsTheProgress() {
        val ids = MediaFolder.photos(folder, 2)
        AppStart.review(ids[0], ActionStatus.COMPLETE, session(SessionStatus.COMPLETE))
        val activity = AppStart.launchToHome().get()

        AppStart.waitUntil { text(activity, R.id.summary_value) == "50%" }
        assertEquals(activity.getString(R.string.home_summary_reviewed), text(activity, R.id.summary_title))
    }

    @Test
    fun aSessionWithPendingItemsGetsACardAndAnEmptyOneIsDropped() {
        val ids = MediaFolder.photos(folder, 3)
        val pending = session(SessionStatus.PENDING)
        AppStart.review(ids[1], ActionStatus.PENDING, pending)
        val empty = session(SessionStatus.PENDING)
        val activity = AppStart.launchToHome().get()

        val list = activity.findViewById<RecyclerView>(R.id.summaries)
        AppStart.waitUntil { list.adapter!!.itemCount == 1 }
        AppStart.waitUntil { runBlocking(Dispatchers.IO) { AppStart.component.database.get().sessionDao().getSession(empty) } == null }
    }

    @Test
    fun startCleaningOpensTheModeScreen() {
        val activity = AppStart.launchToHome().get()
        activity.findViewById<android.view.View>(R.id.start_button).performClick()
        AppStart.idle()
        assertEquals(R.id.cleaningModeConfigurationFragment, AppStart.navController(activity).currentDestination!!.id)
    }

    @Test
    fun theDrawerOpensAndItsItemsGoWhereTheCodeSendsThem() {
        val expected = mapOf(
            R.id.nav_statistics to R.id.stats,
            R.id.nav_all_time to R.id.completedSessions,
            R.id.nav_settings to R.id.settings,
            R.id.nav_supported_languages to R.id.credits,
            R.id.nav_feedback to R.id.about,
            R.id.nav_contact to R.id.support
        )
        for ((item, destination) in expected) {
            val activity = AppStart.launchToHome().get()
            val drawer = activity.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout)
            activity.findViewById<android.view.View>(R.id.menu_button).performClick()
            repeat(60) {
                // Robolectric draws no frames: let the drawer's slide run as rendering would.
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
                drawer.computeScroll()
            }
            assertEquals(true, drawer.isDrawerOpen(androidx.core.view.GravityCompat.START))
            val menu = activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu
            menu.performIdentifierAction(item, 0)
            AppStart.idle()
            assertEquals(destination, AppStart.navController(activity).currentDestination!!.id)
            if (destination == R.id.about) {
                assertEquals(activity.getString(R.string.about_version, "2.9.0"), text(activity, R.id.version_text_view))
            }
        }
    }

    @Test
    fun theDrawersPremiumItemOpensThePurchaseScreen() {
        val activity = AppStart.launchToHome().get()
        activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu
            .performIdentifierAction(R.id.nav_subscription, 0)
        AppStart.idle()
        val started = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun theDailyPremiumCheckLeavesAnUnpaidUserFree() {
        // A premium flag left from an earlier run: the re-check finds no purchase and clears it.
        AppStart.preferences.edit().putBoolean("premium", true).commit()
        val activity = AppStart.launchToHome().get()
        AppStart.waitUntil { text(activity, R.id.summary_value).isNotEmpty() }
        AppStart.waitUntil { !AppStart.component.preferences.get().getPremium() }
    }
}
