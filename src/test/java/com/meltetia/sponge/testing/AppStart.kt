package com.meltetia.sponge.testing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import app.media.review.ActionStatus
import app.media.review.CleanupAction
import app.media.review.MediaReview
import app.mediastore.ImageSource
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import com.meltetia.sponge.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import di.AppComponent

/** Starts the app as the launcher would: the activity that the manifest names for MAIN/LAUNCHER. */
object AppStart {
    val context: Context get() = RuntimeEnvironment.getApplication()

    val preferences: SharedPreferences
        get() = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The app's one Hilt component, which holds its database and preferences. */
    val component: AppComponent get() = (context as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    /** Records a delete decision with [status] for [mediaId] in [sessionId], as a swipe would. */
    fun review(mediaId: Long, status: ActionStatus, sessionId: Long) = runBlocking(Dispatchers.IO) {
        component.database.get().mediaReviewDao().insert(
            MediaReview(0, mediaId, status, CleanupAction.DELETE, sessionId, 100, ImageSource.IMAGE, null)
        )
    }

    fun launch(): ActivityController<out Activity> =
        start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)

    /** Starts the activity that [intent] names, as the system would. */
    fun start(intent: Intent): ActivityController<out Activity> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets [seconds] of the main thread's time pass, running what falls due. */
    fun waitSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds))

    /** Runs the main thread until [done] holds, while background work (database, media) finishes. */
    fun waitUntil(done: () -> Boolean) {
        repeat(200) {
            idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("Timed out waiting")
    }

    /** Grants the phone's media permissions, as the user would in the system dialog. */
    fun grantMedia() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"
    )

    /** Starts the app as a returning user who has granted the media permissions, and waits for Home. */
    fun launchToHome(): ActivityController<out Activity> {
        preferences.edit().putBoolean("onboarding_completed", true).commit()
        grantMedia()
        return launch().also { waitSeconds(10) }
    }

    fun navController(activity: Activity): NavController =
        ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
}
