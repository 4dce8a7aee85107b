package ru.evnovel.guestapp.ui.features.city_select

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.BackendChain
import java.net.URL
import java.time.Duration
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
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.features.start.StartRoute
import ru.platius.mobile.R
import stubs.backend.StubBackend

/**
 * A signed-in user without a city, who lets no location be read, picks the country (the loaded list shows no retry)
 * and a city from the list; on the main screen that follows, the feed that failed to load offers «Повторить», and a
 * pull on its list starts its refresh.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CityChoiceRouteTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    private fun next() = shadowOf(StartRoute.application()).nextStartedActivity

    /** The rows of a list, laid out on a phone's screen. */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun cityPickedFromTheListLeadsToTheMainScreen() {
        StartRoute.signIn(city = null)
        val detect = StartRoute.follow(StartRoute.launcherIntent(), quietMillis = 1000).last() as AutoLocationDetectActivity
        val question = detect.supportFragmentManager.findFragmentByTag("LocationPermissionsDialog") as DialogFragment
        question.requireView().findViewById<View>(R.id.buttonLeft).performClick()
        val choose = StartRoute.follow(next(), quietMillis = 1000).last() as ChooseUserLocationActivity
        assertFalse(choose.findViewById<View>(R.id.country_selection_retry_button).isShown)

        rows(choose.findViewById(R.id.country_selection_list)).first { "Россия" in StartRoute.texts(it) }.performClick()
        StartRoute.idle(1000)
        val cities = rows(choose.findViewById(R.id.cities_recycler))
        assertEquals(listOf("Москва", "Санкт-Петербург", "Казань"), cities.flatMap { StartRoute.texts(it) })
        cities.last().performClick()
        // a second tap clears the choice, and a third, while the button still shrinks, picks the city again
        cities.last().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        cities.last().performClick()
        val done = choose.findViewById<View>(R.id.done_button)
        assertEquals(View.VISIBLE, done.visibility)
        val port = URL(StubBackend.baseUrl()).port
        StubBackend.stop()
        done.performClick()

        val main = StartRoute.follow(next(), quietMillis = 1000).last()
        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals("Казань", BackendChain().apply { start() }.storage.storage().getCurrentCity()?.name)
        // the feed's load failed: its «Повторить», once the backend answers again, loads the feed in the list's place
        val retry = StartRoute.await { main.findViewById<View>(R.id.retryButton).takeIf { it.isShown } }
        StubBackend.start(port)
        StartRoute.signIn(city = null)
        StartRoute.touch(retry)
        val feed = StartRoute.await { main.findViewById<View>(R.id.feedList).takeIf { it.isShown } }
        assertFalse(retry.isShown)
        // a finger pulling the list down starts the feed's refresh
        pull(feed)
        assertTrue(main.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
    }

    /** A finger dragging [view] down by half the screen from near its top. */
    private fun pull(view: View) {
        StartRoute.laidOut(view)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + 50f
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..10) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, x, y + step * 60f, 0))
        }
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 250, MotionEvent.ACTION_UP, x, y + 600f, 0))
        StartRoute.idle(300)
    }
}
