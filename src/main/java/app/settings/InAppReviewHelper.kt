package app.settings

import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import di.CurrentActivityTracker

/** Asks Play for the in-app review card over the activity in front. */
class InAppReviewHelper(private val context: Context, private val activityTracker: CurrentActivityTracker) {
    fun requestReview() {
        val manager = ReviewManagerFactory.create(context)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            val activity = activityTracker.current
            if (task.isSuccessful && activity != null) {
                manager.launchReviewFlow(activity, task.result)
            }
        }
    }
}
