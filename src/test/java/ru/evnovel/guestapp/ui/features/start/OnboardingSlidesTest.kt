/*
 * Plays the onboarding from a fresh launch with no sign-in, tapping each slide's button with a
 * finger and checking where the titles come to rest. frames drives the slides' MotionLayout
 * animations: it advances the main looper's clock and draws the window into a bitmap until a
 * condition holds, plus one more second. left reads a view's drawn position, so a title still
 * moving by its translation shows up in the comparisons. Each step must finish its frames before
 * the next tap, or the buttons may not yet be in place.
 */
package ru.evnovel.guestapp.ui.features.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity
import ru.platius.mobile.R

/**
 * A fresh install's three onboarding slides, each passed by a finger's tap on its button, lead to the sign-in; the
 * slides' titles come to rest inside the screen, the first slide's at its margin.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OnboardingSlidesTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    @Test
    fun theSlidesShowTheirButtonsAndTheLastLeadsToTheSignIn() {
        // With no sign-in, the launcher route ends on the onboarding screen.
        val onboarding = StartRoute.follow(StartRoute.launcherIntent()).last()
        val title = onboarding.findViewById<View>(R.id.onboarding_activity_first_scene_title)!!
        // Runs the frames until the first title's translation drops below zero, then one more
        // second for its motion to settle.
        frames(onboarding) { title.translationX < 0 }
        // The first button's left edge is the margin that the title and text are compared with.
        val margin = left(onboarding, R.id.onboarding_activity_button_first)
        assertEquals("slide 1's title rests at its margin", margin, left(onboarding, R.id.onboarding_activity_first_scene_title))
        assertEquals("slide 1's text rests at its margin", margin, left(onboarding, R.id.onboarding_activity_first_scene_text))

        tap(onboarding, R.id.onboarding_activity_button_first)
        // Passing the first slide must start no activity; a started one would mean the tap reached
        // another button.
        assertNull("slide 1's tap went to another button", shadowOf(StartRoute.application()).nextStartedActivity)
        val second = onboarding.findViewById<View>(R.id.onboarding_activity_button_second)!!
        // The second button turns enabled as its slide comes in, and its alpha must then be fully
        // opaque.
        frames(onboarding) { second.isEnabled }
        assertEquals(1f, second.alpha)
        // A left edge of zero or more means the title came to rest inside the window.
        assertTrue("slide 2's title starts off the screen", left(onboarding, R.id.onboarding_activity_second_scene_title) >= 0)

        tap(onboarding, R.id.onboarding_activity_button_second)
        val third = listOf(R.id.onboarding_activity_third_scene_title, R.id.onboarding_activity_third_scene_text,
            R.id.onboarding_activity_button_start).map { onboarding.findViewById<View>(it)!! }
        // The frames run until the third slide's title, text and start button have all faded in.
        frames(onboarding) { third.all { it.alpha == 1f } }
        assertEquals(listOf(1f, 1f, 1f), third.map { it.alpha })
        assertTrue("slide 3's title starts off the screen", left(onboarding, R.id.onboarding_activity_third_scene_title) >= 0)

        tap(onboarding, R.id.onboarding_activity_button_start)
        StartRoute.idle(300)
        // The start button leads to the phone entry screen of the sign-in.
        val signIn = StartRoute.follow(shadowOf(StartRoute.application()).nextStartedActivity).last()
        assertEquals(EnterPhoneActivity::class.java, signIn.javaClass)
    }

    private fun tap(activity: Activity, id: Int) = StartRoute.touch(activity.findViewById<View>(id)!!)

    /** Where the view's left edge is in the window, as it is drawn (moved by its translation). */
    private fun left(activity: Activity, id: Int) = IntArray(2).also { activity.findViewById<View>(id)!!.getLocationInWindow(it) }[0]

    /**
     * The window drawn frame by frame as the clock moves on (MotionLayout moves as it draws), until [done] or for ten
     * seconds, and a second more for the animations that end with it.
     */
    private fun frames(activity: Activity, done: () -> Boolean) {
        val view = activity.window.decorView
        // The window is drawn into a bitmap of its own size, because drawing is what moves
        // MotionLayout forward.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The deadline is counted on the wall clock, ten seconds from the first pass.
        var end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            // Once done holds, the deadline is pulled in to one second from now, but only while
            // more than a second remains, so it is never pushed later. If done first holds at 3 s,
            // the end becomes 4 s; if it first holds at 9.5 s, the end stays at 10 s.
            if (done() && end - System.currentTimeMillis() > 1000) end = System.currentTimeMillis() + 1000
            // Each pass moves the looper's clock 32 ms and runs what falls due in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(32))
            view.draw(Canvas(bitmap))
            // Each pass also takes at least 16 ms of real time, so the looper's clock can run up
            // to about twice as fast as the wall clock.
            Thread.sleep(16)
        }
    }
}
