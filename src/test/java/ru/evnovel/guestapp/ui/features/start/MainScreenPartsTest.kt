/*
 * Checks the main screen's nested parts, with each test signing in under its own phone number. The
 * parts covered are the search tab's sheet, the brand tab's payment code and receipt input, the
 * payment code's retry after the backend fails, and the check-in screens that show a payment code.
 * Four tests reach the main screen through the launcher and wait on the main looper; one starts
 * the check-in screen from its intent alone.
 */
package ru.evnovel.guestapp.ui.features.start

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import app.checkin5.createIntent as createCheckInIntent
import com.google.android.material.snackbar.Snackbar
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode.RPK_CODE
import java.net.URL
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
import pay.fragment.PayRpkFragment
import ru.evnovel.guestapp.bottom_navigation.MenuTabFragmentCreator
import ru.evnovel.guestapp.ui.activity.pay.CheckInByCodeActivity
import ru.evnovel.guestapp.ui.behavior.CustomBottomSheetBehavior
import ru.evnovel.guestapp.ui.fragment.search.SearchFragment
import ru.platius.mobile.R
import stubs.backend.StubBackend

/**
 * The parts of the main screen that sit in the layouts' containers, for a signed-in user from the launcher: the search
 * tab's list sheet, the brand tab's payment code and receipt input with a wrong code's error, the
 * payment code's retry after a failure, the feed's pay-by-code sheet that a finger on its card opens (a
 * bottom-sheet screen); and the code that the check-in by code (the screen a place's page opens for it) shows
 * once loaded.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainScreenPartsTest {

    /**
     * Two groups of three digits with a space between, matched against the whole text: 123 456
     * passes, 123456 does not.
     */
    private val paymentCode = Regex("\\d{3} \\d{3}")

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    private fun mainScreen(phone: String): FragmentActivity {
        StartRoute.signIn(phone)
        return StartRoute.follow(StartRoute.launcherIntent()).last() as FragmentActivity
    }

    private fun tab(main: Activity, id: Int) {
        // The tab item is found inside the bottom navigation and clicked; two seconds let its
        // fragment load.
        main.findViewById<View>(R.id.bottomNavigationLayout)!!.findViewById<View>(id)!!.performClick()
        StartRoute.idle(2000)
    }

    @Test
    fun theSearchTabSetsUpItsListSheet() {
        val main = mainScreen("+79990004001")

        tab(main, R.id.tab_search)

        val search = main.supportFragmentManager.findFragmentById(R.id.main_container) as SearchFragment
        val sheet = search.requireView().findViewById<CardView>(R.id.places_list_bottom_sheet)
        // A peek height above zero shows that the behavior was set up for the sheet.
        assertTrue(CustomBottomSheetBehavior.from(sheet).peekHeight > 0)
    }

    @Test
    fun theBrandTabMountsThePaymentCodeAndTheReceiptInputThatTellsAWrongCode() {
        val main = mainScreen("+79990004002")

        val brand = MenuTabFragmentCreator.idToFragment(R.id.tab_cofix_main, null)
        main.supportFragmentManager.beginTransaction().replace(R.id.main_container, brand).commitNow()
        StartRoute.idle(2000)

        // The code and the receipt input sit in the brand fragment's child fragment manager, not
        // the activity's.
        val code = brand.childFragmentManager.findFragmentById(R.id.pay_rpk_fragment) as PayRpkFragment
        assertTrue(paymentCode.matches(code.requireView().findViewById<TextView>(R.id.rpk_pay_code_text).text))
        assertTrue(brand.childFragmentManager.findFragmentById(R.id.pay_cheque_code_fragment)!!.isAdded)

        // a receipt code that no order has: the tab's snackbar tells so
        main.findViewById<EditText>(R.id.fragment_input_cheque_code_edit_text)!!.setText("11112222")
        val message = StartRoute.await { StartRoute.shownText(main.window.decorView, "Неверный код чека") }
        // Walks the message's parents up to the root to show that it came in a snackbar.
        assertTrue(generateSequence(message.parent) { it.parent }.any { it is Snackbar.SnackbarLayout })
    }

    @Test
    fun thePaymentCodeOffersItsRetryAfterAFailure() {
        // The port is kept before the backend stops, so it restarts at the address the app already
        // uses.
        val port = URL(StubBackend.baseUrl()).port
        val main = mainScreen("+79990004003")
        // Stopped after sign-in and before the tab opens, so only the payment code's load fails.
        StubBackend.stop()

        tab(main, R.id.tab_pay)
        val retry = main.findViewById<View>(R.id.rpk_pay_stub_retry_button)!!
        val code = main.findViewById<TextView>(R.id.rpk_pay_code_text)!!
        assertTrue(retry.isShown)
        assertFalse(code.isShown)

        StubBackend.start(port)
        // The user signs in again against the restarted backend before the retry is tapped.
        StartRoute.signIn("+79990004003")
        retry.performClick()
        StartRoute.idle(2000)
        assertFalse(retry.isShown)
        // After the retry the code takes the retry button's place and has the code's form.
        assertTrue(code.isShown && paymentCode.matches(code.text))
    }

    @Test
    fun theFeedsPayByCodeOpensItsSheet() {
        val main = mainScreen("+79990004004")

        StartRoute.touch(main.findViewById(R.id.check_in_by_code_card)!!)
        StartRoute.idle(500)
        // The card's touch starts the pay-by-code screen through the application; it is followed
        // until 1.5 seconds pass with no new screen.
        val sheet = StartRoute.follow(shadowOf(StartRoute.application()).nextStartedActivity, quietMillis = 1500).last()

        assertEquals(CheckInByCodeActivity::class.java, sheet.javaClass)
        assertTrue(paymentCode.matches(sheet.findViewById<TextView>(R.id.rpk_pay_code_text)!!.text))
        assertTrue(StartRoute.texts(sheet.window.decorView).contains(sheet.getString(R.string.p8a_show_code_to_waiter)))
    }

    @Test
    fun theCheckInByCodeShowsTheLoadedCode() {
        StartRoute.signIn("+79990004005")
        // A place whose features hold the payment-code feature, built directly so that the
        // check-in screen starts without a place page.
        val place = OrganizationCheckInInfo("org-1", "Зерно на Тверской", null, CurrencyInfo("RUB", "руб.", "₽", 100), listOf(RPK_CODE))
        val checkIn = StartRoute.follow(createCheckInIntent(StartRoute.application(), place, type = CheckInType.RPK)).last()

        val code = checkIn.findViewById<TextView>(R.id.check_in_rpk_barcode_number)!!
        assertTrue(code.isShown && paymentCode.matches(code.text))
    }
}
