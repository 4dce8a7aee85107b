/*
 * Follows one guest from the feed to a place's promo-code entry and on to that code's campaigns,
 * where a campaign is activated. Each screen is reached by awaiting the next started intent
 * through next and following it with a short quiet wait. The checks are the success label's text,
 * the title and back icon sitting above the list, and back finishing the screen.
 */
package ru.evnovel.guestapp.ui.features.start

import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.platius.mobile.R

/**
 * A promo code entered on a place's page shows its campaigns under their title and back button, the campaign
 * activated there says so, and a finger on back closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PromocodeRouteTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    /**
     * Each call takes the next intent the app started, so calls must follow the touches in order.
     */
    private fun next() = StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }

    @Test
    fun aPromoCodesCampaignActivatedShowsItIsActivatedAndBackClosesItsCampaigns() {
        StartRoute.signIn("+79990002101")
        val main = StartRoute.follow(StartRoute.launcherIntent()).last()

        var tapped = StartRoute.await { StartRoute.shownText(main.window.decorView, "Олива на Пушкинской") }
        while (!tapped.isClickable) tapped = tapped.parent as View
        tapped.performClick()
        val place = StartRoute.follow(next(), quietMillis = 1000).last()
        StartRoute.await { StartRoute.shownText(place.window.decorView, "Ввести промокод") }
        StartRoute.tap(place.window.decorView, "Ввести промокод")
        val enter = StartRoute.follow(next(), quietMillis = 500).last()
        // The code is put straight into the field rather than typed key by key.
        enter.findViewById<EditText>(R.id.enter_promocode_input).setText("OLIVA2026")
        StartRoute.tap(enter.window.decorView, "Далее")
        val campaigns = StartRoute.follow(next(), quietMillis = 1000).last()

        StartRoute.await { StartRoute.shownText(campaigns.window.decorView, "Активировать") }
        StartRoute.tap(campaigns.window.decorView, "Активировать")
        // The safe call covers a layout that lacks the label, and takeIf waits until it is
        // actually shown.
        val activated = StartRoute.await {
            campaigns.findViewById<TextView>(R.id.promocode_campaign_activate_success)?.takeIf { it.isShown }
        }
        assertEquals("Промокод активирован", activated.text.toString())

        // Compares the views' tops as vertical positions, where smaller means higher.
        val top = { id: Int -> StartRoute.top(campaigns.findViewById(id)) }
        assertTrue(top(R.id.tvPromocodeTitle) < top(R.id.rvCampaigns) && top(R.id.toolbar_left_icon) < top(R.id.rvCampaigns))
        StartRoute.touch(campaigns.findViewById(R.id.toolbar_left_icon))
        // isFinishing turning true is how the test sees the back touch closing the screen.
        StartRoute.await { campaigns.takeIf { it.isFinishing } }
    }
}
