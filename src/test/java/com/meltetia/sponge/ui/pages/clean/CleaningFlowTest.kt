package com.meltetia.sponge.ui.pages.clean

import android.app.Activity
import android.provider.MediaStore
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.review.ActionStatus
import androidx.core.os.bundleOf
import com.meltetia.sponge.R
import com.meltetia.sponge.testing.AppStart
import com.meltetia.sponge.testing.MediaFolder
import com.meltetia.sponge.testing.SystemDeleteDialog
import entities.Session
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sessions.CleaningType
import sessions.SessionStatus

@RunWith(RobolectricTestRunner::class)
class CleaningFlowTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aSessionOfEveryDecisionCompletesOnConsentAndShowsOnSuccessAllTimeAndHome() {
        val camera = folder.newFolder("Camera")
        val sizes = listOf(100, 200, 300, 400)
        sizes.forEachIndexed { i, size -> MediaFolder.add(File(camera, "photo$i.png").apply { writeBytes(ByteArray(size)) }) }
        SystemDeleteDialog.install()
        AppStart.preferences.edit().putBoolean("swipe_cleaning_enable_animation_on_buttons", false).commit()
        val activity = AppStart.launchToHome().get()
        val nav = AppStart.navController(activity)
        fun <T : View?> view(id: Int) = activity.findViewById<T>(id)
        fun at(position: Int) = AppStart.waitUntil { view<TextView?>(R.id.swipe_counter)?.text == "$position/4" }
        fun tap(button: Int) = view<View>(button).also { assertTrue(it.isShown) }.performClick()

        view<View>(R.id.start_button).performClick()
        AppStart.waitUntil { view<View>(R.id.content_layout).isShown && view<TextView?>(R.id.image_count)?.text == "0/4" }
        view<RecyclerView>(R.id.list_recycler_view).getChildAt(0).performClick()
        AppStart.waitUntil { view<View?>(R.id.swipe_content)?.isShown == true }
        // Delete, undo (the header's first action), delete again; then keep, skip and move to the album
        at(1); tap(R.id.swipe_delete_button)
        at(2); view<View>(R.id.swipe_header).findViewById<RecyclerView>(R.id.rv_header_menu).getChildAt(0).findViewById<View>(R.id.image_button).performClick()
        at(1); tap(R.id.swipe_delete_button)
        at(2); tap(R.id.swipe_keep_button)
        at(3); tap(R.id.swipe_skip_button)
        at(4); AppStart.waitUntil { view<RecyclerView>(R.id.swipe_albums).childCount > 0 }
        (view<RecyclerView>(R.id.swipe_albums).getChildAt(0) as ViewGroup).getChildAt(0).performClick()

        AppStart.waitUntil { view<View?>(R.id.final_move_content)?.isShown == true }
        view<View>(R.id.final_move_confirm).performClick()
        AppStart.waitUntil { shadowOf(activity).lastIntentSenderRequest != null }
        // The system's write consent for the move
        val writeRequest = shadowOf(activity).lastIntentSenderRequest!!
        shadowOf(activity).callOnActivityResult(writeRequest.requestCode, Activity.RESULT_OK, null)
        AppStart.waitUntil { view<View?>(R.id.final_delete_content)?.isShown == true }
        view<View>(R.id.final_delete_button).performClick()
        AppStart.waitUntil { shadowOf(activity).lastIntentSenderRequest !== writeRequest }
        SystemDeleteDialog.answer(activity, consent = true)

        AppStart.waitUntil { nav.currentDestination!!.id == R.id.success }
        val left = activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.SIZE), null, null, null)!!
        val freed = sizes.sum() - left.use { generateSequence { if (it.moveToNext()) it.getInt(0) else null }.sum() }
        assertEquals(Formatter.formatShortFileSize(activity, freed.toLong()), view<TextView>(R.id.size).text.toString())
        assertEquals(activity.getString(R.string.chosen_items, 3), view<TextView>(R.id.description).text.toString())
        val db = AppStart.component.database.get()
        val session = runBlocking(Dispatchers.IO) { db.sessionDao().getSessionsByStatus(SessionStatus.COMPLETE) }.single()
        assertEquals(listOf(1, 1, 1, 1, freed), listOf(session.keepCount, session.deleteCount, session.skipCount, session.moveCount, session.deleteSize.toInt()))
        val reviews = runBlocking(Dispatchers.IO) { db.mediaReviewDao().getReviews(listOf(session.id), emptyList(), emptyList()) }
        assertEquals(List(4) { ActionStatus.COMPLETE }, reviews.map { it.actionStatus })

        // Done goes Home, which has no session left in progress; All time lists the session
        view<View>(R.id.button).performClick()
        AppStart.waitUntil { nav.currentDestination!!.id == R.id.home && view<RecyclerView?>(R.id.summaries)?.adapter?.itemCount == 0 }
        assertNull(nav.previousBackStackEntry)
        nav.navigate(R.id.completedSessions)
        AppStart.waitUntil { view<RecyclerView?>(R.id.homeRv)?.adapter?.itemCount == 1 }
    }

    @Test
    fun withNoMediaTheMediaTypeModeSaysThatNoCategoryWasFound() {
        AppStart.preferences.edit().putString("last_selected_cleaning_mode", "Media type").commit()
        val activity = AppStart.launchToHome().get()
        activity.findViewById<View>(R.id.start_button).performClick()
        AppStart.waitUntil { activity.findViewById<View?>(R.id.content_layout)?.isShown == true }
        val message = activity.findViewById<TextView>(R.id.empty_message_text)
        assertTrue(message.isShown)
        assertEquals(activity.getString(R.string.no_categories_found), message.text.toString())
    }

    @Test
    fun withMoveToTrashOnTheButtonThatSendsTheItemsIsLabelledForTheTrash() {
        val photo = MediaFolder.photos(folder, 1).single()
        AppStart.preferences.edit().putBoolean("move_to_trash_default", true).commit()
        val session = runBlocking(Dispatchers.IO) { AppStart.component.database.get().sessionDao().insert(Session(cleaningType = CleaningType.RANDOM)) }
        AppStart.review(photo, ActionStatus.PENDING, session)
        val activity = AppStart.launchToHome().get()
        AppStart.navController(activity).navigate(R.id.finalDelete, bundleOf("sessionId" to session))
        AppStart.waitUntil { activity.findViewById<View?>(R.id.final_delete_content)?.isShown == true }
        assertEquals(activity.getString(R.string.move_to_trash), activity.findViewById<TextView>(R.id.final_delete_button).text.toString())
        assertEquals(activity.getString(R.string.delete_more), activity.findViewById<TextView>(R.id.final_delete_secondary_button).text.toString())
    }
}
