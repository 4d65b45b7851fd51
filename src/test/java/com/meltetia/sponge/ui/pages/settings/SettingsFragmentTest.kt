package com.meltetia.sponge.ui.pages.settings

import album.model.MoveToAlbum
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.clean.selection.AlbumListItem
import com.meltetia.sponge.R
import com.meltetia.sponge.testing.AppStart
import com.meltetia.sponge.testing.MediaFolder
import com.meltetia.sponge.ui.controls.textfield.TextField
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var home: Activity

    /** Opens Settings (Home's drawer item goes there) and taps [card]. */
    private fun tapInSettings(card: Int) {
        home = AppStart.launchToHome().get()
        AppStart.navController(home).navigate(R.id.settings)
        AppStart.idle()
        // The card takes taps on the row inside it.
        home.findViewById<ViewGroup>(card).getChildAt(0).performClick()
        AppStart.idle()
    }

    /** Opens Settings, taps [card] and starts the activity it asks for. */
    private fun openFromSettings(card: Int): Activity {
        tapInSettings(card)
        return AppStart.start(shadowOf(home).nextStartedActivity).get()
    }

    /** Goes back to Home, starts cleaning and waits until the mode screen's list holds what [ready] wants. */
    private fun startCleaning(ready: (List<*>) -> Boolean) {
        AppStart.navController(home).popBackStack(R.id.home, false)
        AppStart.idle()
        home.findViewById<View>(R.id.start_button).performClick()
        AppStart.waitUntil { (home.findViewById<RecyclerView?>(R.id.list_recycler_view)?.adapter as ListAdapter<*, *>?)?.currentList?.let(ready) == true }
    }

    private fun photoIn(album: String) = MediaFolder.add(File(folder.newFolder(album), "photo.png").apply { writeBytes(ByteArray(100)) })

    @Test
    fun theAccountCardOfASignedOutUserOpensSignIn() {
        val auth = openFromSettings(R.id.card_email) as FragmentActivity
        val host = auth.supportFragmentManager.findFragmentById(R.id.auth_nav_host) as NavHostFragment
        assertEquals(R.id.authStartFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun moveToAlbumsAddsANamedAlbumSavesTheRowsAndTheSwipeScreenOffersThem() {
        photoIn("Camera")
        val albums = openFromSettings(R.id.card_contact_us)
        val list = albums.findViewById<RecyclerView>(R.id.albums_list)
        AppStart.waitUntil { (list.adapter?.itemCount ?: 0) == 1 }

        albums.findViewById<View>(R.id.add_button).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.input_button).performClick()
        AppStart.idle()
        assertEquals(albums.getString(R.string.error_required), sheet.findViewById<TextView>(R.id.error_text_view).text.toString())
        assertTrue(sheet.isShowing)
        sheet.findViewById<TextField>(R.id.input_field).text = "Trips"
        sheet.findViewById<View>(R.id.input_button).performClick()
        AppStart.waitUntil { list.adapter!!.itemCount == 2 && !sheet.isShowing }

        // Select all (the header's action) shows on the switches, then Done saves the rows
        albums.findViewById<RecyclerView>(R.id.rv_header_menu).getChildAt(0).findViewById<View>(R.id.image_button).performClick()
        AppStart.idle()
        assertTrue((0..1).all { list.getChildAt(it).findViewById<CompoundButton>(R.id.album_enabled).isChecked })
        albums.findViewById<View>(R.id.confirm_button).performClick()
        AppStart.waitUntil { albums.isFinishing }
        val saved = runBlocking(Dispatchers.IO) { AppStart.component.database.get().moveToAlbumDao().getAll() }.sortedBy { it.position }
        assertEquals(listOf("Trips" to true, "Camera" to true), saved.map { it.bucketDisplayName to it.enabled })

        startCleaning { it.size == 1 }
        home.findViewById<RecyclerView>(R.id.list_recycler_view).getChildAt(0).performClick()
        AppStart.waitUntil {
            (home.findViewById<RecyclerView?>(R.id.swipe_albums)?.adapter as ListAdapter<*, *>?)?.currentList
                ?.map { (it as MoveToAlbum).bucketDisplayName } == listOf("Trips", "Camera")
        }
    }

    @Test
    fun aPremiumUserSwitchesAnIncludedAlbumOffAndTheModeScreenLeavesItOut() {
        photoIn("Keep")
        photoIn("Skip")
        AppStart.preferences.edit().putBoolean("premium", true).putLong("last_premium_check", System.currentTimeMillis())
            .putString("last_selected_cleaning_mode", "Album").commit()
        tapInSettings(R.id.card_how_to_modes)
        val rows = home.findViewById<RecyclerView>(R.id.albums_recycler)
        AppStart.waitUntil { rows.childCount == 2 }
        assertFalse(home.findViewById<View>(R.id.upgrade_card).isShown)
        val skip = (0..1).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.album_name).text == "Skip" }
        val toggle = skip.findViewById<CompoundButton>(R.id.album_enabled)
        assertTrue(toggle.isEnabled)
        toggle.performClick()
        AppStart.idle()

        startCleaning { albums -> albums.map { (it as AlbumListItem).bucketName } == listOf("Keep") }
    }
}
