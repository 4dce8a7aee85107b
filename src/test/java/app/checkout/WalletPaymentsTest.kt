/*
 * Calls buildWalletPayments with a PaymentData that holds a 1000 order and three payment limits,
 * and with an OrderState whose selected bonus type is the bonus limit. Bonuses are capped at 300.
 * The card and Google Pay get the same minimum and maximum in each case, so only the chosen
 * PaymentMethod decides which of them pays the rest.
 */
package app.checkout

import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app_logic.order.OrderState
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OverallState
import com.redmadrobot.plazius.model.app.Order
import com.redmadrobot.plazius.model.app.WalletPayment
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.evnovel.guestapp.model.payment.PaymentLimitState

/**
 * The wallet payments the payment request sends: the chosen bonuses first, then the card or
 * Google Pay for the rest, kept within that method's limits.
 */
class WalletPaymentsTest {

    // The states carry many screen fields the rule never reads; only the read ones are filled.
    private fun <T> blank(type: Class<T>, vararg fields: Pair<String, Any?>): T {
        // Allocates without a constructor and sets only the named fields declared on that class;
        // everything else stays null or zero.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        return type.cast(unsafe.allocateInstance(type)).also { obj ->
            fields.forEach { (name, value) ->
                type.getDeclaredField(name).apply { isAccessible = true }.set(obj, value)
            }
        }
    }

    /**
     * PaymentLimit takes the maximum before the minimum, the reverse of this helper's order; the
     * state is always AVAILABLE.
     */
    private fun limit(code: PaymentTypeCode, min: Int, max: Int) =
        PaymentLimit(code, code.name, PaymentLimitState.AVAILABLE, null, null, max, min)

    private val bonus = limit(PaymentTypeCode.EVNOVEL_BONUS, 0, 300)

    private fun payments(status: OrderStatus, cardMin: Int, cardMax: Int, method: PaymentMethod): List<WalletPayment> {
        val order = Order("1", "2", null, null, emptyList(), 1000, 1000, status)
        val data = blank(PaymentData::class.java, "order" to order,
            "limits" to listOf(bonus, limit(PaymentTypeCode.EVNOVEL_CARD, cardMin, cardMax),
                limit(PaymentTypeCode.EVNOVEL_GPAY, cardMin, cardMax)))
        // The selected bonus type is the same bonus instance that sits in the limits list.
        val state = blank(OrderState::class.java,
            "overallState" to blank(OverallState::class.java, "selectedPaymentBonusType" to bonus))
        // No Google Pay data is given, so the Google Pay case has nothing to send with the
        // payment.
        return buildWalletPayments(state, data, method, googlePayData = null)
    }

    @Test
    fun bonusesGoFirstAndTheCardPaysTheRestUpToItsMaximum() {
        // 1000 less the bonus maximum of 300 leaves 700, capped to the card's 500
        assertEquals(
            listOf(WalletPayment(PaymentTypeCode.EVNOVEL_BONUS, 300), WalletPayment(PaymentTypeCode.EVNOVEL_CARD, 500)),
            payments(OrderStatus.PAYMENT, 100, 500, PaymentMethod.BANK_CARD)
        )
        // 700 is below the card's minimum: only the bonuses are sent
        assertEquals(
            listOf(WalletPayment(PaymentTypeCode.EVNOVEL_BONUS, 300)),
            payments(OrderStatus.PAYMENT, 800, 2000, PaymentMethod.BANK_CARD)
        )
        // a completed order needs no payment at all
        assertEquals(emptyList<WalletPayment>(), payments(OrderStatus.CLOSED, 100, 500, PaymentMethod.BANK_CARD))
    }

    /**
     * With GOOGLE_PAY chosen and no googlePayData, buildWalletPayments throws
     * IllegalStateException instead of returning a list.
     */
    @Test(expected = IllegalStateException::class)
    fun googlePayWithoutItsTokenIsRefused() {
        payments(OrderStatus.PAYMENT, 100, 500, PaymentMethod.GOOGLE_PAY)
    }
}
