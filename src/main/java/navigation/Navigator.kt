package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Moves [fragment]'s navigation back to the previous screen. */
class Navigator(private val fragment: Fragment) {
    fun back() = fragment.findNavController().navigateUp()
}

/** The navigator of [fragment]. */
fun navigatorOf(fragment: Fragment) = Navigator(fragment)
