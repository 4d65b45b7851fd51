package ui.auth.age

import com.meltetia.sponge.ui.pages.auth.age.AuthAgeStatusFragment

/** The age-status screen's action button: runs [block] on the screen. */
class ContentAction(
    private val fragment: AuthAgeStatusFragment,
    private val block: (AuthAgeStatusFragment) -> Unit
) : () -> Unit {
    override fun invoke() = block(fragment)
}
