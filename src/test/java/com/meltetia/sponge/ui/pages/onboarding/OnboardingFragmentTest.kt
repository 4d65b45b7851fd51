package com.meltetia.sponge.ui.pages.onboarding

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.meltetia.sponge.R
import com.meltetia.sponge.testing.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingFragmentTest {

    @Test
    fun startShowsOnboardingAndSkipCompletesIt() {
        val activity = AppStart.launch().get()
        assertEquals(R.id.onboarding, AppStart.navController(activity).currentDestination!!.id)
        assertEquals(4, activity.findViewById<ViewPager2>(R.id.pager).adapter!!.itemCount)
        assertFalse(AppStart.preferences.getBoolean("onboarding_completed", false))

        activity.findViewById<View>(R.id.skipText).performClick()
        AppStart.idle()

        assertTrue(AppStart.preferences.getBoolean("onboarding_completed", false))
        assertEquals(R.id.backupClarification, AppStart.navController(activity).currentDestination!!.id)
    }

    @Test
    fun aSecondStartPassesOnboardingBy() {
        AppStart.preferences.edit().putBoolean("onboarding_completed", true).commit()
        val activity = AppStart.launch().get()
        assertEquals(R.id.backupClarification, AppStart.navController(activity).currentDestination!!.id)
    }

    @Test
    fun nextAndLogoTurnThePagesAndNextOnTheLastPageCompletes() {
        val activity = AppStart.launch().get()
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        val next = activity.findViewById<View>(R.id.next_button)

        next.performClick()
        activity.findViewById<View>(R.id.logo).performClick()
        activity.findViewById<View>(R.id.subtitle).performClick()
        AppStart.idle()
        assertEquals(3, pager.currentItem)
        assertFalse(AppStart.preferences.getBoolean("onboarding_completed", false))

        next.performClick()
        AppStart.idle()
        assertTrue(AppStart.preferences.getBoolean("onboarding_completed", false))
        assertEquals(R.id.backupClarification, AppStart.navController(activity).currentDestination!!.id)
    }
}
