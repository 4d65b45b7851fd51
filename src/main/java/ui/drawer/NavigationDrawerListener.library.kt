package ui.drawer

// Library internals that R8 merged into NavigationDrawerListener, taken out of it because they read the libraries'
// private members or classes that are not served; kept here, out of the build (README).

            0 -> {
                val navigationView = owner as NavigationView
                if (drawerView === navigationView) {
                    val runnable = navigationView.D
                    drawerView.post(DrawerRunnable(runnable, 13))
                }
            }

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
