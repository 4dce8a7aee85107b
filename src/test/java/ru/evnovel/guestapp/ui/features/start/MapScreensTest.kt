/*
 * Covers the screens that show places both as a list and on a map: the search tab, a campaign's
 * places and a network's places. The markers are read from ShadowMapView, which keeps the markers
 * added to the map and a GoogleMap whose projection turns a marker's position into a screen point.
 * After each tap helper, the next started intent is taken from Robolectric, and openedPlace checks
 * that it targets PlaceActivity before returning its PlaceId. Every screen gets SCREEN_LOAD_MILLIS
 * of idle time before its places are read.
 */
package ru.evnovel.guestapp.ui.features.start

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.Marker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import ru.evnovel.guestapp.bottom_navigation.BottomNavigationLayout
import ru.evnovel.guestapp.bottom_navigation.MenuTabFragmentCreator
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.map.PlacesListMapActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.features.place.PlaceScreenData
import ru.evnovel.guestapp.ui.model.MarkerState
import ru.evnovel.guestapp.utils.state
import ru.platius.mobile.R
import stubs.maps.ShadowMapView

/**
 * The map screens from the program's start over the stand-in map (stubs/robolectric): the places that the
 * backend stand-in serves in the screen's list and as the map's markers, a tap that opens a place, and the places
 * screen's back button that a finger closes it with. The screens wait up to 10 s for a location fix, which Robolectric
 * has not.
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
    fun searchTabShowsThePlacesInItsListAndOnItsMap() {
        StartRoute.signIn()
        val main = StartRoute.follow(StartRoute.launcherIntent()).last() as MainActivity

        main.requireViewById<BottomNavigationLayout>(R.id.bottomNavigationLayout).navigationView
            .requireViewById<View>(R.id.tab_search).performClick()
        // Idles long enough for the search screen to give up waiting for a location and load its
        // places.
        StartRoute.idle(SCREEN_LOAD_MILLIS)

        // The marker tags are sorted by their text, so the order in which the screen added the
        // markers doesn't matter.
        assertEquals(listOf("1001", "1002", "1004", "1005"), markers(main).map { it.tag }.sortedBy { it.toString() })
        assertTrue(StartRoute.texts(main.window.decorView).contains("Зерно на Тверской"))
        // the card's rating is its ring, not a band across the card
        val ring = StartRoute.shownText(main.window.decorView, "4.6")!!
        // A ring is as wide as it is tall; a band across the card would be wider.
        assertEquals(ring.height, ring.width)
        // The marker is tapped at its projected screen point, not through the marker object, so
        // the map's own touch handling selects it.
        tapMarker(main, markers(main).first { it.tag == "1004" })
        assertEquals(MarkerState.SELECTED, markers(main).first { it.tag == "1004" }.state)
        // tapText returns the intent started by the tap, and openedPlace checks that it opens
        // place 1004.
        assertEquals(PlaceId.Afisha(1004), openedPlace(tapText(main, "Олива на Пушкинской")))
    }

    @Test
    fun campaignPlacesOpenWithTheirListAndMap() {
        StartRoute.signIn()
        StartRoute.follow(StartRoute.launcherIntent())

        // The launcher route runs first so the app is started; the campaign's places are then
        // opened through Router's intent for "camp-2".
        val places = StartRoute.follow(Router.getMarketingCampaignPlacesIntent(StartRoute.application(), "camp-2")).last()
        StartRoute.idle(SCREEN_LOAD_MILLIS)

        assertSame(PlacesListMapActivity::class.java, places.javaClass)
        assertTrue(StartRoute.texts(places.window.decorView).contains("Олива на Пушкинской"))
        // Only the campaign's two places appear as markers.
        assertEquals(listOf("1004", "1005"), markers(places).map { it.tag }.sortedBy { it.toString() })
        // the card of a place with booking shows its name in the window, where a finger opens the place
        assertEquals(PlaceId.Afisha(1004), openedPlace(touchText(places, "Олива на Пушкинской")))

        // A finger's touch on the back button has to finish the screen.
        StartRoute.touch(places.requireViewById(R.id.places_list_back_button))
        StartRoute.idle(300)
        assertTrue(places.isFinishing)
    }

    @Test
    fun networkPlacesOpenFromTheirEntryOnAPlacePage() {
        StartRoute.signIn()
        val main = StartRoute.follow(StartRoute.launcherIntent()).last()
        // Waits until the feed shows the place before the tap.
        StartRoute.await { StartRoute.shownText(main.window.decorView, "Олива на Пушкинской") }
        val place = StartRoute.follow(tapText(main, "Олива на Пушкинской")!!).last()
        // the network's entry closes the page's info: the page's lists scrolled to their ends
        fun toEnds(v: View): Unit = if (v is RecyclerView) v.scrollToPosition(v.adapter!!.itemCount - 1)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { toEnds(g.getChildAt(it)) } } ?: Unit
        // The scroll is repeated on every poll, because the page's lists may fill only after their
        // loads finish.
        StartRoute.await { toEnds(place.window.decorView); StartRoute.shownText(place.window.decorView, "Все заведения сети") }

        val places = StartRoute.follow(tapText(place, "Все заведения сети")!!).last()
        StartRoute.idle(SCREEN_LOAD_MILLIS)

        assertSame(PlacesListMapActivity::class.java, places.javaClass)
        // The network's list must hold both of its places, found by their names.
        assertTrue(StartRoute.texts(places.window.decorView).containsAll(listOf("Траттория «Олива»", "Олива на Пушкинской")))
        assertEquals(listOf("1004", "1005"), markers(places).map { it.tag }.sortedBy { it.toString() })
    }

    @Test
    fun favouritesTabListsTheFavourites() {
        StartRoute.signIn()
        val main = StartRoute.follow(StartRoute.launcherIntent()).last() as MainActivity
        // the heart of the first card of «Рядом с вами» on the feed
        val feed = main.requireViewById<RecyclerView>(R.id.feedList)
        // Scrolling to the row makes the feed bind its view holder; without it,
        // findViewHolderForAdapterPosition returns null and the !! fails.
        feed.scrollToPosition(NEARBY_ROW)
        StartRoute.idle(300)
        val cards = feed.findViewHolderForAdapterPosition(NEARBY_ROW)!!.itemView.requireViewById<RecyclerView>(R.id.items_list)
        // The heart of the first card in the row's own horizontal list.
        cards.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.place_with_services_favorite_button).performClick()
        // Gives the favourite's request time to reach the backend before the favourites tab asks
        // for its list.
        StartRoute.idle(1500)

        mountTab(main, R.id.tab_favorites)

        assertEquals(PlaceId.Afisha(1004), openedPlace(touchText(main, "Олива на Пушкинской")))
    }

    /** Puts the tab's fragment into the main screen as the tab factory gives it, and waits for its places. */
    private fun mountTab(main: MainActivity, tab: Int) {
        // commitNow mounts the fragment at once, under the tab's id turned into text as its tag.
        main.supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, MenuTabFragmentCreator.idToFragment(tab, null), tab.toString())
            .commitNow()
        StartRoute.idle(SCREEN_LOAD_MILLIS)
    }

    /**
     * Reads the markers from the map view's shadow, in the order the screen added them.
     */
    private fun markers(screen: Activity): List<Marker> =
        Shadow.extract<ShadowMapView>(screen.requireViewById<MapView>(R.id.map_view)).markers

    /** A tap on the shown view that holds [text], or on its nearest clickable parent; the screen that it starts. */
    private fun tapText(screen: Activity, text: String): Intent? {
        var view: View? = StartRoute.shownText(screen.window.decorView, text)
        // Climbs from the text's view to the nearest clickable ancestor; if none is clickable,
        // view ends as null and the !! fails.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        StartRoute.idle(500)
        // Null when the tap started no activity.
        return shadowOf(StartRoute.application()).nextStartedActivity
    }

    /** A finger's touch on the shown view that holds [text]; the screen that it starts. */
    private fun touchText(screen: Activity, text: String): Intent? {
        // touch sends a finger's events through the window, unlike performClick, so the view must
        // really receive touches where it is drawn.
        StartRoute.touch(StartRoute.shownText(screen.window.decorView, text)!!)
        StartRoute.idle(500)
        return shadowOf(StartRoute.application()).nextStartedActivity
    }

    /** A finger's tap on the map view at the marker's place. */
    private fun tapMarker(screen: Activity, marker: Marker) {
        val mapView = screen.requireViewById<MapView>(R.id.map_view)
        // The projection turns the marker's position into the map view's pixel coordinates.
        val point = Shadow.extract<ShadowMapView>(mapView).googleMap.projection.toScreenLocation(marker.position)
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same time and point make a tap with no movement.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, point.x.toFloat(), point.y.toFloat(), 0))
        }
        StartRoute.idle(500)
    }

    private fun openedPlace(intent: Intent?): PlaceId {
        // The target class is checked before the extra is read, so a wrong screen fails here with
        // a clear message.
        assertEquals(PlaceActivity::class.java.name, intent?.component?.className)
        return (intent!!.getSerializableExtra("PlaceActivity.place_data") as PlaceScreenData).placeId
    }

    private companion object {
        /** The feed's «Рядом с вами» row. */
        const val NEARBY_ROW = 3
        /** The screens ask for a location fix first and give up on it after 10 s. */
        const val SCREEN_LOAD_MILLIS = 12000L
    }
}
