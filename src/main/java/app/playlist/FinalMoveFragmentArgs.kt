/*
 * Holds the one required navigation argument, a Long session id, and rebuilds it from a Bundle
 * through fromBundle. Equality, hash and text form all depend only on that id.
 */
package app.playlist

import android.os.Bundle
import androidx.navigation.NavArgs

data class FinalMoveFragmentArgs(
    val sessionId: Long
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FinalMoveFragmentArgs {
            bundle.classLoader = FinalMoveFragmentArgs::class.java.classLoader
            // Without this check, getLong would quietly return 0L for a missing key, so an absent
            // id is rejected with IllegalArgumentException instead.
            if (!bundle.containsKey("sessionId")) {
                throw IllegalArgumentException("Required argument \"sessionId\" is missing and does not have an android:defaultValue")
            }

            return FinalMoveFragmentArgs(
                sessionId = bundle.getLong("sessionId")
            )
        }
    }

    override fun toString(): String {
        return "FinalMoveFragmentArgs(sessionId=$sessionId)"
    }

    override fun hashCode(): Int {
        return sessionId.hashCode()
    }

    /**
     * Matches hashCode by comparing only sessionId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FinalMoveFragmentArgs) return false
        return this.sessionId == other.sessionId
    }
}
