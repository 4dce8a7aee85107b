/*
 * Opens the list of compilations from the feed of a signed-in user under Robolectric, with
 * StartRoute driving the app. Each position of the list is scrolled to, so that its card is bound
 * and its title can be read. The second card then opens a compilation screen. There the test
 * checks the rating ring's shape, the heart's picture and size, and that a touch selects the
 * heart.
 */
package ru.evnovel.guestapp.ui.activity.feed

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity
import ru.evnovel.guestapp.ui.features.start.StartRoute
import ru.platius.mobile.R

/**
 * A signed-in user, once on the main screen, opens the list of compilations by a finger on the feed's «all
 * compilations» title: it shows the compilations of the user's city, with no retry or empty state's action beside
 * them, and a compilation opens its own screen, whose places show their rating rings and hearts that a finger toggles.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CompilationsListRouteTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    @Test
    fun theListShowsTheCompilationsOfTheCity() {
        StartRoute.signIn()
        val feed = StartRoute.follow(StartRoute.launcherIntent()).last().findViewById<RecyclerView>(R.id.feedList)
        // The «Все подборки» title is looked up inside the feed row that shows it, then touched at
        // its own position.
        StartRoute.touch(StartRoute.shownText(StartRoute.rowShowing(feed, "Все подборки"), "Все подборки")!!)

        val screen = StartRoute.followNext() as CompilationsListActivity
        val list = screen.findViewById<RecyclerView>(R.id.compilations_recycler)
        // A holder exists only for a bound position, so each position is scrolled to and idled
        // before findViewHolderForAdapterPosition is read.
        val names = (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            StartRoute.idle(100)
            val card = list.findViewHolderForAdapterPosition(position)!!.itemView
            card.findViewById<TextView>(R.id.compilation_title).text.toString()
        }
        // The titles are compared in the adapter's order.
        assertEquals(listOf("Кофе рядом с Кремлём", "Паста и вино"), names)
        assertFalse(screen.findViewById<View>(R.id.error_stub_retry).isShown)
        assertFalse(screen.findViewById<View>(R.id.empty_stub_action).isShown)

        // The second card opens its compilation; the started intent is read from the list screen's
        // shadow.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        StartRoute.idle(200)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(CompilationActivity::class.java.name, opened.component!!.className)
        // its places' ratings are rings, not bands across the cards
        val compilation = StartRoute.follow(opened).last()
        val ring = StartRoute.await { compilation.findViewById<View>(R.id.large_place_rating)?.takeIf { it.isShown } }
        // A ring is square, so its height equals its width.
        assertEquals(ring.height, ring.width)
        // and their hearts are pictures a heart's size, which a finger makes the place a favourite with
        val heart = compilation.findViewById<ImageButton>(R.id.large_place_favorite_button)
        // The heart must have a picture, be square and be less than twice the ring's width.
        assertTrue(heart.drawable != null && heart.width == heart.height && heart.width < ring.width * 2)
        StartRoute.touch(heart)
        // The test passes once the touched heart is shown selected.
        StartRoute.await { heart.takeIf { it.isShown && it.isSelected } }
    }
}
