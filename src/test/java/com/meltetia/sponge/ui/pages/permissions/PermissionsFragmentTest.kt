package com.meltetia.sponge.ui.pages.permissions

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.meltetia.sponge.R
import com.meltetia.sponge.testing.AppStart
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PermissionsFragmentTest {
    private val media = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")

    @Before
    fun returningUser() {
        AppStart.preferences.edit().putBoolean("onboarding_completed", true).commit()
    }

    private fun toPermissions() = AppStart.launch().also { AppStart.waitSeconds(10) }

    @Test
    fun asksForTheMediaPermissionsAndGoesHomeOnceGranted() {
        val controller = toPermissions()
        val activity = controller.get()
        assertEquals(R.id.permissions, AppStart.navController(activity).currentDestination!!.id)
        assertArrayEquals(media, shadowOf(activity).lastRequestedPermission.requestedPermissions)

        AppStart.grantMedia()
        controller.pause().resume()
        AppStart.idle()
        assertEquals(R.id.home, AppStart.navController(activity).currentDestination!!.id)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("permission_enabled") })
    }

    @Test
    fun refusedWithoutRationaleTheButtonOpensTheAppSettings() {
        val activity = toPermissions().get()
        shadowOf(activity).clearNextStartedActivities()
        activity.findViewById<View>(R.id.btn).performClick()

        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:" + activity.packageName, intent.dataString)
    }

    @Test
    fun refusedWithRationaleTheButtonAsksAgain() {
        val activity = toPermissions().get()
        media.forEach { shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        shadowOf(activity).clearNextStartedActivities()
        val before = shadowOf(activity).lastRequestedPermission
        activity.findViewById<View>(R.id.btn).performClick()

        val after = shadowOf(activity).lastRequestedPermission
        assertTrue(after !== before)
        assertArrayEquals(media, after.requestedPermissions)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun leavingWithoutThePermissionsLogsThatTheyStayDisabled() {
        val controller = toPermissions()
        ShadowLog.clear()
        controller.pause().stop().destroy()
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue(events.toString(), events.any { it.startsWith("permission_left_disabled") && it.contains("is_request_clicked=false") })
    }
}
