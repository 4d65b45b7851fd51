package com.meltetia.sponge.ui.pages.auth

import android.os.Bundle
import androidx.navigation.NavArgs

/** Argument of the sign-in screens that follow the start screen: the e-mail address entered there. */
class AuthEmailArgs(val email: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AuthEmailArgs(bundle.getString("email")!!)
    }
}
