/*
 * Drives the app through StartRoute from a signed-in launch to the feed list, then checks the feed
 * by what its views show. Each test gets a backend from startBackend and releases it in
 * stopBackend. signIn must come before the launcher intent is followed, because the feed is read
 * from the last activity that following reaches. The campaign test then walks from a shown title
 * up to its clickable card and follows the activity the click starts.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.ui.features.start.StartRoute
import ru.platius.mobile.R

/**
 * The stamps campaign's card in a Moscow user's feed opens the campaign for the place that the card names; the
 * feed's sections of filters, places, compilations and campaigns stand under their titles.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FeedCampaignRouteTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    @Test
    fun theFeedsCampaignCardOpensTheCampaignOfThePlaceItNames() {
        StartRoute.signIn()
        val main = StartRoute.follow(StartRoute.launcherIntent()).last()
        val feed = main.findViewById<RecyclerView>(R.id.feedList)

        val title = StartRoute.shownText(StartRoute.rowShowing(feed, "Шестой кофе в подарок"), "Шестой кофе в подарок")!!
        // Walks up from the title's view through its parents to the first one with a click
        // listener, which is the card the user taps; if no ancestor has one, first throws and the
        // test fails.
        val card = generateSequence<View>(title) { it.parent as? View }.first { it.hasOnClickListeners() }
        // The failure message lists every text in the card, so a missing place name shows what was
        // there instead.
        assertTrue(StartRoute.texts(card).toString(), "Зерно на Тверской" in StartRoute.texts(card))
        card.performClick()
        val campaign = StartRoute.follow(StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }, 1500).last()

        val texts = StartRoute.texts(campaign.window.decorView)
        assertTrue(texts.toString(), "Акция в Зерно на Тверской" in texts)
    }

    @Test
    fun theFeedsSectionsStandUnderTheirTitles() {
        StartRoute.signIn()
        val feed = StartRoute.follow(StartRoute.launcherIntent()).last().findViewById<RecyclerView>(R.id.feedList)

        val sections = listOf("Что ищем?" to "Кофе", "Рядом с вами" to "Олива на Пушкинской", "Подборки" to "Паста и вино",
            "Акции" to "Шестой кофе в подарок")
        for ((title, first) in sections) {
            val section = StartRoute.rowShowing(feed, title)
            // A smaller top means higher on screen, so each title must be drawn above its
            // section's first item within the same row.
            assertTrue(title, StartRoute.top(StartRoute.shownText(section, title)!!) < StartRoute.top(StartRoute.shownText(section, first)!!))
        }
    }
}
