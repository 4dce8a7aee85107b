/*
 * Walks the whole app under Robolectric against the backend started by StartRoute, from sign-in to
 * an active search that finds nothing. The main screen's search tab is opened and its bar touched.
 * The activity this starts is followed to ActiveSearchActivity, where a query is typed. Its
 * «Ничего не найдено» row is checked there and again on the main screen, after the search's result
 * is handed back to it.
 */
package ru.evnovel.guestapp.ui.activity.active_search

import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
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
 * A search with no result («суши»), typed on the active search that a finger on the search tab's bar opens,
 * answers «Ничего не найдено», whose words stand whole in their row there and, once searched, on the search tab.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ActiveSearchNothingFoundTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    /** The shown «Ничего не найдено» of [root], drawn (with its rise) inside its row. */
    private fun assertWholeInItsRow(root: View) {
        // The title is found through StartRoute.await, so the check waits for it to be shown.
        val title = StartRoute.await { StartRoute.shownText(root, "Ничего не найдено") }
        val row = title.parent as View
        // The title's bounds, shifted by translationY, must lie within 0 and the row's height; a
        // top of 10 with a translationY of -12 gives -2 and fails.
        assertTrue("${title.top} + ${title.translationY} in ${row.height}",
            title.top + title.translationY >= 0 && title.bottom + title.translationY <= row.height)
    }

    @Test
    fun nothingFoundReadsWholeOnTheActiveSearchAndTheSearchTab() {
        StartRoute.signIn()
        val main = StartRoute.follow(StartRoute.launcherIntent()).last()
        // the system's question on notifications, which the main screen asks, is answered «Deny»
        shadowOf(main).lastRequestedPermission?.let { question ->
            main.onRequestPermissionsResult(question.requestCode, question.requestedPermissions,
                IntArray(question.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }
        // The tab is clicked inside the bottom navigation so that the search tab's own view is the
        // one used.
        main.requireViewById<View>(R.id.bottomNavigationLayout).requireViewById<View>(R.id.tab_search).performClick()
        StartRoute.idle(4000)
        StartRoute.touch(main.requireViewById(R.id.bar_container))
        // The bar's touch starts the active search through the application context, so the intent
        // is read from the application's shadow.
        val opened = StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }
        val search = StartRoute.follow(opened, quietMillis = 1000).last() as ActiveSearchActivity
        val field = search.requireViewById<EditText>(R.id.active_search_edit_text)
        field.setText("суши")
        // with no location, the search first waits the ten seconds that a location fix is given
        StartRoute.idle(10000)
        assertWholeInItsRow(search.window.decorView)

        // The keyboard's search action sends the typed query as a search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        StartRoute.idle(1500)
        // The main screen gets the search's result code and intent with the same intent that
        // opened the search, as Robolectric requires when it delivers a result.
        shadowOf(main).receiveResult(opened, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertWholeInItsRow(main.window.decorView)
    }
}
