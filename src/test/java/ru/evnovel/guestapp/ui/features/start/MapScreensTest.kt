package ru.evnovel.guestapp.ui.features.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import ru.evnovel.guestapp.bottom_navigation.MenuTabFragmentCreator
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.features.place.PlaceScreenData
import ru.platius.mobile.R

/**
 * The map screens from the program's start over the stand-in map (stubs/robolectric), which attach their presenters
 * once the map is ready: J13, the favourites that the user keeps, in the favourites tab as the tab factory mounts it,
 * a row of which opens its place. The screens wait up to 10 s for a location fix, which Robolectric has not.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MapScreensTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    @Test
    fun favouritesTabListsTheFavourites() {
        StartRoute.signIn()
        val main = StartRoute.follow(StartRoute.launcherIntent()).last() as MainActivity
        // the heart of the first card of «Рядом с вами» on the feed
        val feed = main.requireViewById<RecyclerView>(R.id.feedList)
        feed.scrollToPosition(NEARBY_ROW)
        StartRoute.idle(300)
        val cards = feed.findViewHolderForAdapterPosition(NEARBY_ROW)!!.itemView.requireViewById<RecyclerView>(R.id.items_list)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.place_with_services_favorite_button).performClick()
        StartRoute.idle(1500)

        mountTab(main, R.id.tab_favorites)

        assertTrue(StartRoute.texts(main.window.decorView).contains("Олива на Пушкинской"))
        assertEquals(PlaceId.Afisha(1004), openedPlace(tapText(main, "Олива на Пушкинской")))
    }

    /** Puts the tab's fragment into the main screen as the tab factory gives it, and waits for its places. */
    private fun mountTab(main: MainActivity, tab: Int) {
        main.supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, MenuTabFragmentCreator.idToFragment(tab, null), tab.toString())
            .commitNow()
        StartRoute.idle(SCREEN_LOAD_MILLIS)
    }

    /** A tap on the shown view that holds [text], or on its nearest clickable parent; the screen that it starts. */
    private fun tapText(screen: Activity, text: String): Intent? {
        var view: View? = findText(screen.window.decorView, text)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        StartRoute.idle(500)
        return shadowOf(StartRoute.application()).nextStartedActivity
    }

    private fun openedPlace(intent: Intent?): PlaceId {
        assertEquals(PlaceActivity::class.java.name, intent?.component?.className)
        return (intent!!.getSerializableExtra("PlaceActivity.place_data") as PlaceScreenData).placeId
    }

    private fun findText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private companion object {
        /** The feed's «Рядом с вами» row. */
        const val NEARBY_ROW = 3
        /** The screens ask for a location fix first and give up on it after 10 s. */
        const val SCREEN_LOAD_MILLIS = 12000L
    }
}
