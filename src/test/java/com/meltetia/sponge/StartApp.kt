package com.meltetia.sponge

import com.meltetia.sponge.testing.AppStart
import com.meltetia.sponge.testing.MediaFolder
import com.meltetia.sponge.testing.ScreenPrinter
import androidx.navigation.fragment.FragmentNavigator
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): runs the app from its launcher activity with the phone's media taken
 * from the folder named by -Dmedia, and prints what the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        System.getProperty("media")?.takeIf { it.isNotEmpty() }?.let { MediaFolder.load(File(it)) }
        val activity = AppStart.launch().get()
        val screen = AppStart.navController(activity).currentDestination as? FragmentNavigator.Destination
        println("=== Screen: " + screen?.className?.substringAfterLast('.'))
        print(ScreenPrinter.describe(activity))
    }
}
