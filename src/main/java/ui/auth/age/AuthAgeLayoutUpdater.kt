/*
 * Hands the bound loading layout to c_2.C and the header and status layouts to c_2.n, on the main
 * dispatcher.
 */
package ui.auth.age

import com.bumptech.glide.c_2
import com.meltetia.sponge.ui.pages.auth.age.AuthAgeStatusFragment

class AuthAgeLayoutUpdater(private val fragment: AuthAgeStatusFragment) {
    suspend fun update() {
        fragment.binding.run {
            c_2.C(loadingLayout)
            c_2.n(headerView)
            c_2.n(statusLayout)
        }
    }
}
