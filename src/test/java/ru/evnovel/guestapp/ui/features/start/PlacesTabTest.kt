/*
 * Tests the places tab by mounting the fragment that the tab factory builds straight into
 * MainActivity's container, without going through the bottom bar. It reads the place names from
 * the panel, then clicks the front card's clickable ancestor. The started intent is checked for
 * its class and organization id before follow launches it and waits for the page's texts.
 */
package ru.evnovel.guestapp.ui.features.start

import android.view.View
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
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
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.platius.mobile.R

/**
 * From the program's start: the places tab, as the tab factory mounts it, lists in its carousel the places that
 * the backend stand-in gives near the city's centre (no location permission), and a tap on a card opens that place's
 * page with the guest's gifts there.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlacesTabTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    @Test
    fun placesTabListsTheCityPlaces() {
        StartRoute.signIn()
        val main = StartRoute.follow(StartRoute.launcherIntent()).last() as MainActivity
        // commitNow runs the replace at once, so the 2 s idle after it only waits for the places
        // to load.
        main.supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, MenuTabFragmentCreator.idToFragment(R.id.tab_places, null), R.id.tab_places.toString())
            .commitNow()
        StartRoute.idle(2000)

        val panel = main.requireViewById<View>(R.id.places_map_container)
        assertTrue(StartRoute.texts(panel).containsAll(listOf("Зерно на Тверской", "Олива на Пушкинской", "Олива на Покровке")))
        // the card in front, the place nearest to the centre: a tap on its name
        var view: View? = StartRoute.shownText(panel, "Зерно на Тверской")
        // Climbs from the name to its clickable ancestor. The safe cast yields null at the top of
        // the tree, and the !! below then fails.
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        StartRoute.idle(300)

        // The queue is read once after a 300 ms idle with no await, so the click must have started
        // the activity by then.
        val opened = shadowOf(StartRoute.application()).nextStartedActivity
        assertEquals(OrganizationInfoActivity::class.java.name, opened?.component?.className)
        // The card passes its place's id in this extra.
        assertEquals("org-1", opened!!.getStringExtra("OrganizationInfoActivity.bundle_organization_id"))
        // the place's page loads, with the guest's welcome gift and the address
        val place = StartRoute.follow(opened).last()
        // await returns the texts only once the gift's title is among them, so the address check
        // runs against a loaded page.
        val shown = StartRoute.await { StartRoute.texts(place.window.decorView).takeIf { "Капучино в подарок" in it } }
        assertTrue(shown.toString(), "Москва, Тверская ул., 7" in shown)
    }
}
