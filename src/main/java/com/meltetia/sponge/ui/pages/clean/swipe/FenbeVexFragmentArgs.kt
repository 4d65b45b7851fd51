package com.meltetia.sponge.ui.pages.clean.swipe

import android.os.Bundle
import androidx.navigation.NavArgs

/** Argument of the swipe screen: the id of the session to review ("session_id"). */
data class FenbeVexFragmentArgs(val sessionId: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FenbeVexFragmentArgs {
            require(bundle.containsKey("session_id")) { "Required argument \"session_id\" is missing" }
            return FenbeVexFragmentArgs(bundle.getLong("session_id"))
        }
    }
}
