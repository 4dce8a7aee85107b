/*
 * Follows a signed-in user from the main screen's feed to a place page and on to its web order.
 * The feed list is scrolled to its end, where the place's row is. The place's title is tapped only
 * inside the two title views it may use, and each started screen is awaited and followed. The
 * checks read the WebView's last loaded URL from its shadow and compare the state view's size with
 * the decor view's.
 */
package ru.evnovel.guestapp.ui.features.start

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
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
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity
import ru.platius.mobile.R

/**
 * The place page of a place that takes pre-orders offers the web order, and its entry opens the web order screen,
 * whose page fills the window.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WebOrderEntryTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    /**
     * Waits up to ten seconds for a shown TextView with exactly this text, limited to ids when
     * they are given, then clicks its first clickable ancestor.
     */
    private fun tap(v: View, text: String, ids: Set<Int>? = null) {
        fun shown(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text && (ids == null || v.id in ids) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { shown(v.getChildAt(it)) }
            else -> null
        }
        var tapped = StartRoute.await { shown(v) }
        while (!tapped.isClickable) tapped = tapped.parent as View
        tapped.performClick()
    }

    @Test
    fun thePlacePageOffersThePreOrder() {
        StartRoute.signIn("+79990003301")
        val main = StartRoute.follow(StartRoute.launcherIntent()).last()
        // the place in the feed's list of all places, at its end
        main.findViewById<RecyclerView>(R.id.feedList).run { scrollToPosition(adapter!!.itemCount - 1) }
        // Gives the list time to bind the scrolled-to row before its title is searched.
        StartRoute.idle(500)
        tap(main.window.decorView, "Зерно на Тверской", setOf(R.id.short_place_title, R.id.place_with_services_title))
        val place = StartRoute.follow(StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }).last()

        tap(place.window.decorView, "Предзаказ")

        // the web order's page, the content of its state view, fills the window with no button beside it (Robolectric's
        // WebView measures nothing: its place is the state view's)
        val web = StartRoute.follow(StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }).last()
        assertEquals(WebOrderActivity::class.java, web.javaClass)
        val page = web.findViewById<WebView>(R.id.webView)
        assertTrue(page.isShown && shadowOf(page).lastLoadedUrl.contains("/preorder"))
        val state = web.findViewById<View>(R.id.stateViewGroup)
        // Equal sizes mean the state view, and the page in it, takes the whole window.
        assertEquals(listOf(web.window.decorView.width, web.window.decorView.height), listOf(state.width, state.height))
        // No shown text at all: no button or message over the page.
        assertEquals(emptyList<String>(), StartRoute.texts(web.window.decorView))
    }
}
