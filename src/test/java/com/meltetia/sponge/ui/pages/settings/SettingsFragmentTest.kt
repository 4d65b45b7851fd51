package com.meltetia.sponge.ui.pages.settings

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.meltetia.sponge.R
import com.meltetia.sponge.testing.AppStart
import com.meltetia.sponge.testing.MediaFolder
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @get:Rule
    val folder = TemporaryFolder()

    /** Opens Settings (Home's drawer item goes there), taps [card] and starts the activity it asks for. */
    private fun openFromSettings(card: Int): Activity {
        val home = AppStart.launchToHome().get()
        AppStart.navController(home).navigate(R.id.settings)
        AppStart.idle()
        // The card takes taps on the row inside it.
        home.findViewById<android.view.ViewGroup>(card).getChildAt(0).performClick()
        return AppStart.start(shadowOf(home).nextStartedActivity).get()
    }

    @Test
    fun theAccountCardOfASignedOutUserOpensSignIn() {
        val auth = openFromSettings(R.id.card_email) as FragmentActivity
        val host = auth.supportFragmentManager.findFragmentById(R.id.auth_nav_host) as NavHostFragment
        assertEquals(R.id.authStartFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun theMoveToAlbumsCardListsThePhonesAlbums() {
        MediaFolder.add(folder.newFile("photo.png").apply { writeBytes(ByteArray(100)) })
        val albums = openFromSettings(R.id.card_contact_us)
        AppStart.waitUntil { (albums.findViewById<RecyclerView>(R.id.albums_list).adapter?.itemCount ?: 0) == 1 }
    }
}
