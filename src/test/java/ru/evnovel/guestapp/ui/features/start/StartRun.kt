/*
 * Walks a fresh install's start on StubBackend and reports it on standard output: the screens'
 * simple class names joined by arrows, the last screen's texts one per line, and the picture's
 * absolute path. Native graphics mode draws real pixels. The qualifiers fix a 360×640 dp screen at
 * xhdpi, twice the base density, so the picture is 720×1280 px on every run.
 */
package ru.evnovel.guestapp.ui.features.start

import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The start command (`mvn -B -Pstart test`, app/pom.xml; the tests leave it out): the program as a fresh install
 * meets it, on the backend stand-in. Prints the route of screens, the texts of the first screen that waits for the
 * user, and the path of its picture (the system property `start.png`, else target/start/first-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRun {

    @After
    fun stop() = StartRoute.stopBackend()

    @Test
    fun start() {
        println("backend stand-in: ${StartRoute.startBackend()}")
        val route = StartRoute.follow(StartRoute.launcherIntent())
        val screen = route.last()
        println("route: " + route.joinToString(" -> ") { it.javaClass.simpleName })
        println("first screen: ${screen.javaClass.name}")
        StartRoute.texts(screen.window.decorView).forEach { println("  | $it") }
        // A relative path resolves against the working directory.
        val png = StartRoute.picture(screen, File(System.getProperty("start.png") ?: "target/start/first-screen.png"))
        println("picture: $png")
    }
}
