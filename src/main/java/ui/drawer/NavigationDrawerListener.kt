package ui.drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.meltetia.sponge.ui.pages.home.HomeFragment

/**
 * Drawer listener shared by two owners: kind 0 served a NavigationView (the library's own
 * bookkeeping, which the library does itself), any other kind tracks the drawer state of a [HomeFragment].
 */
class NavigationDrawerListener(
    val owner: Any,
    val kind: Int,
) : DrawerLayout.SimpleDrawerListener() {
    fun a(drawerView: View) {
        when (kind) {
            0 -> ignoreDrawerEvent(drawerView)
            else -> ignoreDrawerEvent(drawerView)
        }
    }

    override fun onDrawerOpened(drawerView: View) {
        when (kind) {
            else -> {
                val listener = (owner as HomeFragment).backStackListener
                listener.isOpen = true
                listener.callback?.invoke()
            }
        }
    }

    override fun onDrawerClosed(drawerView: View) {
        when (kind) {
            else -> {
                val listener = (owner as HomeFragment).backStackListener
                listener.isOpen = false
                listener.callback?.invoke()
            }
        }
    }

    private fun ignoreDrawerEvent(view: View) {
    }
}
