/*
 * Drives the search tab's filters under Robolectric, from the main screen of a signed-in user. A
 * price level is picked on the filter row before all filters are opened. There one tag is tapped,
 * and another is picked on the screen that lists a group's further tags, whose result is handed
 * back by hand. Applying the filters must return the ids of all three picks.
 */
package ru.evnovel.guestapp.ui.activity.tagselection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.ui.activity.main_search.TagGroupsActivity
import ru.evnovel.guestapp.ui.features.start.StartRoute
import ru.platius.mobile.R

/**
 * On the search tab's filter row, a price level that a finger taps, and on all filters a tapped tag and a tag picked
 * among a group's further tags, applied, come back as the filter.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SelectTagRouteTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    /**
     * Pops the next intent started through the application, or null when none is left.
     */
    private fun next() = shadowOf(StartRoute.application()).nextStartedActivity

    /** Taps the shown text [text] where the user would. */
    private fun tap(root: View, text: String) {
        // Idling after each tap gives the screen time to react before the next step.
        StartRoute.tap(root, text)
        StartRoute.idle(300)
    }

    @Test
    fun aTappedTagAndOnePickedAmongAGroupsFurtherTagsAreApplied() {
        StartRoute.signIn()
        val main = StartRoute.follow(StartRoute.launcherIntent()).last()
        main.requireViewById<View>(R.id.bottomNavigationLayout).requireViewById<View>(R.id.tab_search).performClick()
        StartRoute.idle(2000)
        // the filter row: «Цены» opens the price levels, «₽» (the cheap places' tag 8) is chosen, then «Фильтры»
        for (text in listOf("Цены", "₽", "Фильтры")) {
            StartRoute.touch(StartRoute.shownText(main.window.decorView, text)!!)
            StartRoute.idle(1000)
        }
        // «Фильтры» starts the tag groups screen, which is followed until it settles.
        val tagGroups = StartRoute.follow(next(), quietMillis = 1000).last() as TagGroupsActivity
        StartRoute.touch(StartRoute.shownText(tagGroups.window.decorView, "Кофейня")!!)
        StartRoute.idle(300)
        // «Услуги» has more tags than the filters show; the rest sit behind the group's last item, near the list's end
        tagGroups.requireViewById<RecyclerView>(R.id.tags_recycler).run { scrollToPosition(adapter!!.itemCount - 1) }
        StartRoute.idle(300)

        // tagMoreContainer is bound only after the list has been scrolled to its end.
        tagGroups.requireViewById<View>(R.id.tagMoreContainer).performClick()
        val selectIntent = next()
        val selectTag = StartRoute.follow(selectIntent, quietMillis = 500).last() as SelectTagActivity
        tap(selectTag.window.decorView, "Живая музыка")
        tap(selectTag.window.decorView, "Применить")
        // The picked tag is handed back to the tag groups screen with the intent that opened the
        // select tag screen.
        shadowOf(tagGroups).receiveResult(selectIntent, shadowOf(selectTag).resultCode, shadowOf(selectTag).resultIntent)
        tagGroups.requireViewById<View>(R.id.tags_apply_button).performClick()

        // The returned ids are compared as a set, so their order does not matter; there is one id
        // for each of the three picks.
        assertEquals(setOf(8, 16, 15), shadowOf(tagGroups).resultIntent.getIntegerArrayListExtra(TagGroupsActivity.KEY_SELECTED_TAG_IDS)!!.toSet())
    }
}
