/*
 * Walks a new user from the launcher through onboarding, the phone screen, the country list, the
 * SMS code screen and the name screen, with StartRoute driving the app against StubBackend. Each
 * screen opened is taken from the intents Robolectric records and followed until it is the one
 * waiting for the user. Results are handed back between activities by hand. StubBackend gives the
 * SMS code that was sent, so a wrong code can be typed first and then the right one.
 */
package ru.evnovel.guestapp.ui.activity.auth

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.ui.view.auth.DottedSmsView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity
import ru.evnovel.guestapp.ui.features.start.StartRoute
import ru.platius.mobile.R
import stubs.backend.StubBackend

/** A new user picks a country code, signs in by phone and SMS code (a wrong code refused first) and gives a name. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignInRouteTest {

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

    /** Idles the main looper while the stand-in answers, until [done] holds (at most 8 s). */
    private fun waitFor(done: () -> Boolean) {
        // The 8 seconds are wall-clock time. On timeout the loop just returns, and the assertions
        // after it report the failure.
        val end = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < end) StartRoute.idle(50)
    }

    @Test
    fun newUserSignsInThroughThePhoneCodeAndNameScreens() {
        val onboarding = StartRoute.follow(StartRoute.launcherIntent(), quietMillis = 1000).last()
        onboarding.findViewById<View>(R.id.skipButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val phoneScreen = StartRoute.follow(next(), quietMillis = 1000).last() as EnterPhoneActivity

        // the country list: every country of the list, one picked hands its code to the phone screen
        phoneScreen.findViewById<View>(R.id.countryCodeContainer).performClick()
        val countryIntent = next()
        val countries = StartRoute.follow(countryIntent, quietMillis = 1000).last() as ChooseCountryCodeActivity
        val rows = countries.findViewById<RecyclerView>(R.id.countries)
        // The list is measured and laid out at 1080 by 1920 so that its rows are bound as
        // children; without a layout, childCount is zero and no row can be found.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        // The adapter holds all nine countries, while the search below covers only the rows that
        // were laid out.
        assertEquals(9, rows.adapter!!.itemCount)
        val kazakhstan = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.countryCodeIso).text == "KZ" }
        kazakhstan.performClick()
        assertTrue(countries.isFinishing)
        // The choice is handed back to the phone screen with the intent that opened the list, as
        // when the list closes.
        shadowOf(phoneScreen).receiveResult(countryIntent, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        // The phone screen shows the picked country's code, which for the KZ row is "+7".
        assertEquals("+7", phoneScreen.findViewById<TextView>(R.id.countryCode).text.toString())

        phoneScreen.findViewById<EditText>(R.id.authorizationPhone).setText("7015551234")
        StartRoute.idle(300)
        phoneScreen.findViewById<View>(R.id.authorizationButtonSubmit).performClick()
        var started = next()
        // Submitting may start the code screen at once or only after the backend answers, so an
        // intent that was already found is kept.
        waitFor { started = started ?: next(); started != null }
        val codeScreen = StartRoute.follow(started!!, quietMillis = 500).last() as EnterCodeActivity
        // StubBackend looks up the code by the full number, which is the picked country code
        // joined to the typed digits.
        val code = StubBackend.lastSmsCode("+77015551234")!!
        val codeField = codeScreen.findViewById<EditText>(R.id.authorization_check_sms_edit_text_hidden)

        // The wrong code always differs from the real one: "2222" when the real code is "1111",
        // and "1111" otherwise.
        codeField.setText(if (code == "1111") "2222" else "1111")
        waitFor { codeScreen.findViewById<DottedSmsView>(R.id.smsView).erroneous }
        assertTrue(codeScreen.findViewById<DottedSmsView>(R.id.smsView).erroneous)
        // A refused code starts no screen.
        assertNull(next())

        codeField.setText(code)
        // started is cleared so the code screen's own intent is not taken for the next screen.
        started = null
        waitFor { started = next(); started != null }
        val nameScreen = StartRoute.follow(started!!, quietMillis = 500).last() as EnterNameActivity
        val nameField = nameScreen.findViewById<EditText>(R.id.enter_name_et)
        val nextButton = nameScreen.findViewById<TextView>(R.id.nextButton)
        assertTrue(nameField.isShown && nextButton.isShown)
        nameField.setText("Вера")
        StartRoute.idle(300)
        // Once a name is typed, the button reads the enter_name_next string.
        assertEquals(nameScreen.getString(R.string.enter_name_next), nextButton.text.toString())
        nextButton.performClick()
        started = null
        waitFor { started = next(); started != null }
        // the name saved at the stand-in, the start goes on
        assertEquals(PerformNavigationActivity::class.java.name, started!!.component!!.className)
    }
}
