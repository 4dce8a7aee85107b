/*
 * Checks under Robolectric that skipping onboarding on a fresh install starts the phone sign-in.
 * The next launch then goes straight to sign-in, so skipping is remembered between starts.
 */
package ru.evnovel.guestapp.ui.activity.onboarding

import android.os.Looper
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity
import ru.evnovel.guestapp.ui.features.start.StartRoute
import ru.platius.mobile.R

/** The onboarding of a fresh install, skipped, hands on to the sign-in and is not shown on the next start. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnboardingRouteTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    @Test
    fun skippingTheOnboardingLeadsToTheSignInOnceAndForAll() {
        val onboarding = StartRoute.follow(StartRoute.launcherIntent()).last() as OnboardingActivity

        onboarding.findViewById<View>(R.id.skipButton).performClick()
        // The main looper is idled so that the skip's work runs and the next activity is started.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(StartRoute.application()).nextStartedActivity
        assertEquals(EnterPhoneActivity::class.java, StartRoute.follow(next).last().javaClass)

        // A second launch from the launcher intent ends on the phone screen, so onboarding is not
        // shown again.
        assertEquals(EnterPhoneActivity::class.java, StartRoute.follow(StartRoute.launcherIntent()).last().javaClass)
    }
}
