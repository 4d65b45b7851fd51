package com.meltetia.sponge.ui.pages.clarification

import android.view.View
import android.widget.TextView
import com.meltetia.sponge.R
import com.meltetia.sponge.testing.AppStart
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackupClarificationFragmentTest {

    @Before
    fun returningUser() {
        AppStart.preferences.edit().putBoolean("onboarding_completed", true).commit()
    }

    @Test
    fun showsItsContentAndTheButtonGoesOn() {
        val activity = AppStart.launch().get()
        val nav = AppStart.navController(activity)
        assertEquals(R.id.backupClarification, nav.currentDestination!!.id)
        assertEquals(activity.getString(R.string.clarification_subtitle), activity.findViewById<TextView>(R.id.clarification_title).text.toString())

        activity.findViewById<View>(R.id.clarification_button).performClick()
        AppStart.idle()
        assertEquals(R.id.permissions, nav.currentDestination!!.id)
    }

    @Test
    fun theCountdownGoesOnByItself() {
        val activity = AppStart.launch().get()
        AppStart.waitSeconds(5)
        assertEquals("5", activity.findViewById<TextView>(R.id.countdown_text).text.toString())
        assertEquals(R.id.backupClarification, AppStart.navController(activity).currentDestination!!.id)
        AppStart.waitSeconds(5)
        assertEquals(R.id.permissions, AppStart.navController(activity).currentDestination!!.id)
    }

    @Test
    fun theHeaderShowsItsTitleInCapitalsWithoutABackButton() {
        val activity = AppStart.launch().get()
        val header = activity.findViewById<View>(R.id.headerView)
        assertEquals("BACKUPS", header.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.GONE, header.findViewById<View>(R.id.ib_header_back_button).visibility)
    }
}
