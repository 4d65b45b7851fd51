/*
 * Holds the required sessionId navigation argument and rebuilds it from a Bundle, throwing when
 * the key is absent.
 */
package app.delete

import android.os.Bundle
import androidx.navigation.NavArgs

data class FinalDeleteArgs(
    val sessionId: Long
) : NavArgs {
    override fun toString(): String = "FinalDeleteFragmentArgs(sessionId=$sessionId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FinalDeleteArgs {
            // The class loader is set before any value is read, so the bundle can unparcel its
            // contents.
            bundle.setClassLoader(FinalDeleteArgs::class.java.classLoader)
            val __sessionId : Long
            // containsKey is checked first because getLong returns 0 for a missing key, which
            // would otherwise pass silently as a session id.
            if (bundle.containsKey("sessionId")) {
                __sessionId = bundle.getLong("sessionId")
            } else {
                throw IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue")
            }
            return FinalDeleteArgs(__sessionId)
        }
    }
}
