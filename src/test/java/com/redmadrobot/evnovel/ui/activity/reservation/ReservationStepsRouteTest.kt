/*
 * Drives a table booking through the booking screen's steps against the local backend. A shared
 * helper signs in, opens the main screen, fetches the place and starts the booking screen over it,
 * then fills the start step and moves on to the details step. One test books and checks the
 * success step; the other presses back on the details step and checks that the screen finishes.
 */
package com.redmadrobot.evnovel.ui.activity.reservation

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.OrganizationRepository
import app.network.BackendChain
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.ui.dialog.DatePickerDialogFragment
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.ui.features.start.StartRoute
import ru.platius.mobile.R

/**
 * A signed-in user books a table at a place through the three steps (the screen has no caller in the program: it
 * is started by its own newIntent, over the main screen).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReservationStepsRouteTest {

    /**
     * The backend is started before and stopped after every test, so each test runs against a
     * backend of its own start.
     */
    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    @Test
    fun tableBookedThroughTheStartDetailsAndSuccessSteps() {
        val (booking, place) = detailsStep()
        booking.findViewById<EditText>(R.id.etName).setText("Ольга")
        // Taps the nearest clickable view above the button's text, after the name has been typed
        // into its field.
        StartRoute.tap(booking.window.decorView, "Забронировать")
        StartRoute.idle(2000)

        // the success step: the place and the booking
        assertEquals(place.name, booking.findViewById<TextView>(R.id.vOrganizationName).text.toString())
        assertTrue(booking.findViewById<TextView>(R.id.vReservationInfo).text.contains("12:30"))
    }

    @Test
    fun backOnTheDetailsStepLeavesWithoutBooking() {
        val (booking, _) = detailsStep()
        StartRoute.tap(booking.window.decorView, "Назад")
        StartRoute.idle(2000)

        // Back on the details step finishes the screen, and no success step was shown.
        assertTrue(booking.isFinishing)
        assertNull(booking.findViewById<View>(R.id.vOrganizationName))
    }

    /** From the start to the details step of a booking at org-4, tomorrow at 12:30 for two. */
    private fun detailsStep(): Pair<ReservationActivity, OrganizationInfo> {
        StartRoute.signIn()
        val main = StartRoute.follow(StartRoute.launcherIntent(), quietMillis = 1000).last()
        val chain = BackendChain().apply { start() }
        var place: OrganizationInfo? = null
        // The place is fetched on its own thread with blockingGet while this thread idles the main
        // looper in 50 ms steps for up to eight seconds; if it never arrives, place!! below
        // throws.
        Thread { place = OrganizationRepository(chain.api, chain.session).getOrganizationInfo("org-4").blockingGet() }.start()
        val end = System.currentTimeMillis() + 8000
        while (place == null && System.currentTimeMillis() < end) StartRoute.idle(50)
        val booking = StartRoute.follow(ReservationActivity.newIntent(main, place!!), quietMillis = 1000).last() as ReservationActivity

        // the start step: the guests, the date; tomorrow's times once tomorrow is picked
        assertEquals("2 гостя", booking.findViewById<TextView>(R.id.vGuestsCount).text.toString())
        booking.findViewById<View>(R.id.vReservationDate).performClick()
        StartRoute.idle(300)
        val picker = booking.supportFragmentManager.findFragmentByTag(DatePickerDialogFragment.getTag()) as DatePickerDialogFragment
        val tomorrow = LocalDate.now().plusDays(1)
        // Joda's months run from 1, the picker's from 0, so a date in May passes 4.
        picker.onDayOfMonthSelected(tomorrow.year, tomorrow.monthOfYear - 1, tomorrow.dayOfMonth)
        // The OK button's id is resolved by name at run time from the picker's layout.
        picker.requireView().findViewById<View>(booking.resources.getIdentifier("mdtp_ok", "id", booking.packageName)).performClick()
        StartRoute.idle(1500)
        val times = booking.findViewById<RecyclerView>(R.id.vTimes)
        // Measured and laid out at a phone's 1080 by 1920 pixels, the list binds its rows; without
        // a layout it has no children to click.
        times.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        times.layout(0, 0, 1080, 1920)
        assertTrue(times.childCount > 0)
        // The second time row is picked, and the details check below expects it to read 12:30.
        times.getChildAt(1).performClick()
        StartRoute.idle(300)
        booking.findViewById<View>(R.id.vButtonNext).performClick()
        StartRoute.idle(1000)

        // the details step: what was chosen, the user's phone
        val info = booking.findViewById<EditText>(R.id.etInfo).text.toString()
        // The field's text is the failure message, so a mismatch shows what the step holds.
        assertTrue(info, info.contains("12:30") && info.contains("2 гостя"))
        return booking to place!!
    }
}
