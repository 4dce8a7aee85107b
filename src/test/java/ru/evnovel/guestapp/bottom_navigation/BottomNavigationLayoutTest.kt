/*
 * Inflates activity_main_x in a bare AppCompatActivity and records every switch
 * BottomNavigationLayout reports through initCallbacks. The tests expect the first tab to be
 * reported once as INIT and plain reselections of the shown tab to be dropped after that. A
 * reselection that carries data or force is still reported. The direction follows the tabs' order
 * in the menu, and an unknown tab falls back to the first one.
 */
package ru.evnovel.guestapp.bottom_navigation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.bottom_navigation.BottomNavigationLayout.Direction
import ru.platius.mobile.R

/** The main screen's bottom tabs (activity_main_x): which switch the layout reports for each selection. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationLayoutTest {

    /**
     * One record per callback call, so the list's size counts how many switches were reported.
     */
    private data class Switch(val oldId: Int, val newId: Int, val direction: Direction, val data: Bundle?, val force: Boolean)

    private lateinit var layout: BottomNavigationLayout
    private val switches = mutableListOf<Switch>()

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The app theme is set before the layout is inflated, because the AppCompat widgets in it
        // need the theme.
        activity.setTheme(R.style.AppTheme)
        activity.setContentView(R.layout.activity_main_x)
        layout = activity.findViewById(R.id.bottomNavigationLayout)
        // Registered after inflation, so nothing is recorded until the first selectMenuTab.
        layout.initCallbacks { oldId, newId, direction, data, isForce -> switches += Switch(oldId, newId, direction, data, isForce) }
    }

    @Test
    fun firstTabIsReportedOnceThenTabsSwitchWithTheirDirection() {
        // tab_feed is selected from the start but has not been reported yet.
        assertEquals(R.id.tab_feed, layout.selectedItemId)
        layout.selectMenuTab(R.id.tab_feed, null, false)
        // The first selection is reported with the same old and new id and the INIT direction.
        assertEquals(Switch(R.id.tab_feed, R.id.tab_feed, Direction.INIT, null, false), switches.single())

        // a plain reselection of the tab that is shown is ignored from now on
        layout.selectMenuTab(R.id.tab_feed, null, false)
        assertEquals(1, switches.size)

        val searchData = Bundle()
        layout.selectMenuTab(R.id.tab_search, searchData, false)
        assertEquals(R.id.tab_search, layout.selectedItemId)
        with(switches.last()) {
            assertEquals(R.id.tab_feed, oldId)
            assertEquals(R.id.tab_search, newId)
            // Moving from feed to search, a tab further along the menu, is RIGHT_TO_LEFT.
            assertEquals(Direction.RIGHT_TO_LEFT, direction)
            assertSame(searchData, data)
        }

        layout.selectMenuTab(R.id.tab_profile, null, false)
        layout.selectMenuTab(R.id.tab_feed, null, false)
        // switches[2] is search→profile, again further along, so RIGHT_TO_LEFT. Going back from
        // profile to feed is LEFT_TO_RIGHT.
        assertEquals(Direction.RIGHT_TO_LEFT, switches[2].direction)
        assertEquals(Switch(R.id.tab_profile, R.id.tab_feed, Direction.LEFT_TO_RIGHT, null, false), switches[3])
    }

    @Test
    fun dataAndForceGoWithOneSelectionOnly() {
        layout.selectMenuTab(R.id.tab_feed, null, false)
        // Reselecting the shown tab with force set is reported, unlike the plain reselection.
        layout.selectMenuTab(R.id.tab_feed, null, true)
        assertTrue(switches.last().force)

        val data = Bundle()
        layout.selectMenuTab(R.id.tab_feed, data, false)
        assertSame(data, switches.last().data)
        // INIT, the forced reselection and the reselection with data make three switches.
        assertEquals(3, switches.size)

        // a tap on another tab after that carries neither
        layout.navigationView.selectedItemId = R.id.tab_pay
        assertNull(switches.last().data)
        assertFalse(switches.last().force)
    }

    @Test
    fun unknownTabSelectsTheFirstOne() {
        layout.selectMenuTab(R.id.tab_profile, null, false)
        // tab_places is expected to be unknown to this layout, so tab_feed gets selected and the
        // move back from profile is LEFT_TO_RIGHT.
        layout.selectMenuTab(R.id.tab_places, null, false)
        assertEquals(R.id.tab_feed, layout.selectedItemId)
        assertEquals(Direction.LEFT_TO_RIGHT, switches.last().direction)
    }
}
