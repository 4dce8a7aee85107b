/*
 * Sets a receipt code in the pay tab's field and checks that the app opens the check screen with
 * the order's sum. No button is touched, so setting the text alone must start the check.
 */
package ru.evnovel.guestapp.ui.features.start

import android.view.View
import android.widget.EditText
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.platius.mobile.R

/** The receipt code typed on the pay tab opens the check of its order. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ReceiptCodeCheckTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    @Test
    fun aReceiptCodeTypedOnThePayTabOpensItsCheck() {
        StartRoute.signIn("+79990002701")
        val main = StartRoute.follow(StartRoute.launcherIntent()).last()
        // The click switches to the pay tab, whose code field the next line waits for.
        main.findViewById<View>(R.id.tab_pay).performClick()

        // the receipt of table 5 at «Зерно на Тверской»: 7429-3061 as the field's mask shows it
        StartRoute.await { main.findViewById<EditText>(R.id.fragment_input_cheque_code_edit_text)?.takeIf { it.isShown } }.setText("74293061")
        // The eight digits are set without the mask's dash, and the check opens from that text
        // alone.
        val check = StartRoute.follow(StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }).last()

        assertSame(CheckActivity::class.java, check.javaClass)
        // Non-breaking spaces become plain ones, so the sum matches «1 020 ₽» with a plain space
        // as the group separator.
        val texts = StartRoute.texts(check.window.decorView).map { it.replace('\u00a0', ' ') }
        assertTrue(texts.toString(), texts.containsAll(listOf("Сумма заказа", "1 020 ₽")))
    }
}
