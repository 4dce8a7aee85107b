package ru.evnovel.guestapp.ui.features.city_select

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.network.BackendChain
import org.junit.After
import org.junit.Assert.assertEquals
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

/** J5: a signed-in user without a city, who lets no location be read, picks the country and a city from the list. */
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

        rows(choose.findViewById(R.id.country_selection_list)).first { "Россия" in StartRoute.texts(it) }.performClick()
        StartRoute.idle(1000)
        val cities = rows(choose.findViewById(R.id.cities_recycler))
        assertEquals(listOf("Москва", "Санкт-Петербург", "Казань"), cities.flatMap { StartRoute.texts(it) })
        cities.last().performClick()
        val done = choose.findViewById<View>(R.id.done_button)
        assertEquals(View.VISIBLE, done.visibility)
        done.performClick()

        assertEquals(MainActivity::class.java, StartRoute.follow(next(), quietMillis = 1000).last().javaClass)
        assertEquals("Казань", BackendChain().apply { start() }.storage.storage().getCurrentCity()?.name)
    }
}
