package ui.drawer

import android.view.View
import callbacks.ViewCallback
import com.google.android.material.navigation.NavigationView
import com.meltetia.sponge.ui.pages.home.HomeFragment
import tasks.DrawerRunnable

/**
 * Drawer listener shared by two owners: kind 0 serves a [NavigationView],
 * any other kind tracks the drawer state of a [HomeFragment].
 */
class NavigationDrawerListener(
    val owner: Any,
    val kind: Int,
) : h0.b_2 {
    override fun a(drawerView: View) {
        when (kind) {
            0 -> ignoreDrawerEvent(drawerView)
            else -> ignoreDrawerEvent(drawerView)
        }
    }

    override fun b(drawerView: View) {
        when (kind) {
            0 -> {
                val navigationView = owner as NavigationView
                if (drawerView === navigationView) {
                    val runnable = navigationView.D
                    drawerView.post(DrawerRunnable(runnable, 13))
                }
            }
            else -> {
                val listener = (owner as HomeFragment).backStackListener
                listener.isOpen = true
                listener.callback?.invoke()
            }
        }
    }

    override fun c(drawerView: View) {
        when (kind) {
            0 -> {
                val navigationView = owner as NavigationView
                if (drawerView === navigationView) {
                    val runnable = navigationView.D
                    (runnable.callback as ViewCallback?)?.onViewClosed(runnable.view as View?)
                    if (navigationView.z && navigationView.y != 0) {
                        navigationView.y = 0
                        navigationView.g(
                            navigationView.width,
                            navigationView.height,
                        )
                    }
                }
            }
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
