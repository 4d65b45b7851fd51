package com.meltetia.sponge.ui.pages.clean

import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltetia.sponge.R
import com.meltetia.sponge.testing.AppStart
import com.meltetia.sponge.testing.MediaFolder
import com.meltetia.sponge.testing.SystemDeleteDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CleaningFlowTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aMonthSwipedToDeleteIsDeletedOnConsentAndEndsOnTheSuccessScreen() {
        repeat(3) { MediaFolder.add(folder.newFile("photo$it.png").apply { writeBytes(ByteArray(100)) }) }
        SystemDeleteDialog.install()
        AppStart.preferences.edit().putBoolean("swipe_cleaning_enable_animation_on_buttons", false).commit()
        val activity = AppStart.launchToHome().get()
        val nav = AppStart.navController(activity)
        fun <T : View?> view(id: Int) = activity.findViewById<T>(id)

        view<View>(R.id.start_button).performClick()
        AppStart.waitUntil { view<View>(R.id.content_layout).isShown && view<TextView?>(R.id.image_count)?.text == "0/3" }
        view<RecyclerView>(R.id.list_recycler_view).getChildAt(0).performClick()
        AppStart.waitUntil { view<View?>(R.id.swipe_content)?.isShown == true }
        for (position in 1..3) {
            AppStart.waitUntil { view<TextView?>(R.id.swipe_counter)?.text == "$position/3" }
            view<View>(R.id.swipe_delete_button).performClick()
        }

        AppStart.waitUntil { view<View?>(R.id.final_move_content)?.isShown == true }
        view<View>(R.id.final_move_confirm).performClick()
        AppStart.waitUntil { view<View?>(R.id.final_delete_content)?.isShown == true }
        assertEquals(activity.getString(R.string.ready_to_delete_photos_count, 3), view<TextView>(R.id.final_delete_title).text.toString())
        view<View>(R.id.final_delete_button).performClick()
        AppStart.waitUntil { org.robolectric.Shadows.shadowOf(activity).lastIntentSenderRequest != null }
        SystemDeleteDialog.answer(activity, consent = true)

        AppStart.waitUntil { nav.currentDestination!!.id == R.id.success }
        val left = activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!
        assertEquals(0, left.use { it.count })
    }
}
