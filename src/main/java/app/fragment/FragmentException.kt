/*
 * Runtime exception that carries the Fragment it concerns alongside an optional message.
 */
package app.fragment

import androidx.fragment.app.Fragment

class FragmentException(val fragment: Fragment, message: String?) : RuntimeException(message)
