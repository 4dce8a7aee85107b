/*
 * Checks the three routes the launcher can take, each on its own StubBackend started before and
 * stopped after every test. A fresh install passes through StartActivity, which finishes, to the
 * onboarding. A user signed in without agreements or city stops on the agreements, where two quick
 * touches start exactly one screen. A fully signed-in user lands on MainActivity. LazyApplication
 * keeps App unmade until the first application() call, after the backend's address is set.
 */
package ru.evnovel.guestapp.ui.features.start

import android.view.View
import android.widget.TextView
import com.redmadrobot.evnovel.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.bottom_navigation.BottomNavigationLayout
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity
import ru.platius.mobile.R

/**
 * The launcher through App's own DI graph against the backend stand-in, to the first screen that waits;
 * on the agreements, a double tap on «Принять» accepts them once.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartRouteTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    @Test
    fun freshInstallStartsOnTheOnboarding() {
        val route = StartRoute.follow(StartRoute.launcherIntent())

        assertSame(App::class.java, StartRoute.application().javaClass)
        assertEquals(listOf(StartActivity::class.java, OnboardingActivity::class.java), route.map { it.javaClass })
        // The start screen has called finish after handing on to the onboarding.
        assertTrue(route.first().isFinishing)
    }

    @Test
    fun signedInUserWithoutTheAgreementsStartsOnThemReadsTheirLineAndADoubleTapAcceptsThemOnce() {
        StartRoute.signIn(acceptAgreements = false, city = null)

        val agreements = StartRoute.follow(StartRoute.launcherIntent()).last()

        assertSame(SignAgreementsActivity::class.java, agreements.javaClass)
        val line = agreements.findViewById<TextView>(R.id.sign_agreements_info)
        assertEquals("Продолжая, вы принимаете условия и соглашения сервиса", line.text.toString())
        // The 24 dp margin in pixels, for example 48 at a density of 2; the line's x in its window
        // must equal it.
        val margin = (24 * agreements.resources.displayMetrics.density).toInt()
        assertEquals("the line keeps its margin", margin, IntArray(2).also { line.getLocationInWindow(it) }[0])

        val accept = agreements.findViewById<View>(R.id.sign_agreements_bonuses_button)
        // Two touches with no idle between them, so the second arrives before the first one's work
        // runs.
        StartRoute.touch(accept)
        StartRoute.touch(accept)
        // Three seconds let both touches' work finish; draining the started queue must then find
        // exactly one screen.
        StartRoute.idle(3000)
        val started = generateSequence { shadowOf(StartRoute.application()).nextStartedActivity }.toList()
        assertEquals(1, started.size)
        // With no current city stored, the started screen leads to the city detection screen.
        assertSame(AutoLocationDetectActivity::class.java, StartRoute.follow(started.single()).last().javaClass)
    }

    @Test
    fun signedInUserStartsOnTheMainScreenWithItsTabs() {
        StartRoute.signIn()

        val main = StartRoute.follow(StartRoute.launcherIntent()).last()

        assertSame(MainActivity::class.java, main.javaClass)
        assertNull("the main screen draws its own header", (main as MainActivity).supportActionBar)
        val tabs = main.findViewById<BottomNavigationLayout>(R.id.bottomNavigationLayout).navigationView
        assertEquals(
            listOf(R.id.tab_feed, R.id.tab_search, R.id.tab_campaigns, R.id.tab_pay, R.id.tab_profile),
            (0 until tabs.menu.size()).map { tabs.menu.getItem(it).itemId }
        )
        assertEquals(R.id.tab_feed, tabs.selectedItemId)
        // A fragment sits in main_container, so the selected tab's content was attached.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_container) != null)
    }
}
