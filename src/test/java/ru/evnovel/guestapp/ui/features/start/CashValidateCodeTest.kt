/*
 * Walks a cash payment from the pay tab to the payment result. A receipt code typed on the pay tab
 * opens the check, whose order button must read «Оплачу наличными». Tapping it starts the
 * validate-code screen, where the test types the code that StubBackend issued for that order.
 * Robolectric does not pass results between activities on its own, so the validate screen's result
 * is handed back to the check by hand before the result screen is looked for. The qualifiers give
 * a phone-sized screen for the layouts.
 */
package ru.evnovel.guestapp.ui.features.start

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.checkout2.ValidateCodeParams
import app.payment.PaymentResultParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.ui.activity.payment.PaymentResultActivity
import ru.evnovel.guestapp.ui.activity.payment.ValidateCodeActivity
import ru.platius.mobile.R
import stubs.backend.StubBackend

/** A bill paid in cash: the check offers cash, the waiter's code confirms it on the validate-code screen, the bill is paid. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CashValidateCodeTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    @Test
    fun aBillIsPaidInCashThroughTheWaitersCode() {
        StartRoute.signIn("+79990002801")
        val app = StartRoute.application()
        val main = StartRoute.follow(StartRoute.launcherIntent()).last()
        main.findViewById<View>(R.id.tab_pay).performClick()
        // the receipt of table 2 at «Олива на Пушкинской», which takes cash
        StartRoute.await { main.findViewById<EditText>(R.id.fragment_input_cheque_code_edit_text)?.takeIf { it.isShown } }.setText("51832740")
        val check = StartRoute.follow(StartRoute.await { shadowOf(app).nextStartedActivity }, quietMillis = 2000).last()

        // cash is what the check offers a guest without a card here
        val pay = StartRoute.await { check.findViewById<TextView>(R.id.layout_check_button_order)?.takeIf { it.text.toString() == "Оплачу наличными" } }
        pay.performClick()
        // The request intent is kept: its extras hold the order id, and receiveResult below needs
        // the same intent to match the result to the request.
        val asked = StartRoute.await { shadowOf(app).nextStartedActivity }
        val validate = StartRoute.follow(asked, quietMillis = 1000).last()
        assertSame(ValidateCodeActivity::class.java, validate.javaClass)

        // the code the waiter was told, typed as its eight digits
        val orderId = (asked.extras!!.keySet().map { asked.extras!!.get(it) }.single { it is ValidateCodeParams } as ValidateCodeParams).orderId
        // await polls until the backend has issued a code for that order; the '#' characters are
        // removed before the code is typed.
        validate.findViewById<EditText>(R.id.validate_code_input).setText(StartRoute.await { StubBackend.waiterCode(orderId) }.replace("#", ""))
        // The screen finishes once the code is accepted, and only then are its result code and
        // result intent final.
        StartRoute.await { validate.takeIf { it.isFinishing } }
        // Hands the validate screen's result back to the check, which is what makes the check move
        // on to the result screen.
        shadowOf(check).receiveResult(asked, shadowOf(validate).resultCode, shadowOf(validate).resultIntent)

        // the payment result screen is opened with the cash payment of the whole bill (2 200 ₽)
        val result = StartRoute.await { shadowOf(app).nextStartedActivity }
        assertEquals(PaymentResultActivity::class.java.name, result.component!!.className)
        val paid = (result.extras!!.keySet().map { result.extras!!.get(it) }.single { it is PaymentResultParams } as PaymentResultParams).data.paymentResult
        // The sum is in hundredths of a ruble: 2 200 × 100 = 220000.
        assertEquals(220000, paid.requiredCashPaymentSum)
    }
}
