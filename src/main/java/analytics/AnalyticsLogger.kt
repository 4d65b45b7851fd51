package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Sends the app's analytics events. */
class AnalyticsLogger(context: Context) {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logEvent(params: Bundle, name: String) {
        firebaseAnalytics.logEvent(name, params)
    }

    fun logException(e: Throwable) {
        android.util.Log.e("AnalyticsLogger", "exception", e)
    }
}
