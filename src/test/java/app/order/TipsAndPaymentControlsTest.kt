/*
 * Tests the functions createTipsState and buildPaymentStateForMethod on PaymentData built by bill.
 * The resources proxy resolves strings through the Robolectric application, so the labels and
 * subtitles compared are the real texts. blank makes PaymentData and OrganizationInfo without
 * constructors and sets only the fields it is given. Each case changes one input from bill's
 * defaults: the place's features, the tips info, the linked card, the order status or the payable
 * methods.
 */
package app.order

import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.SelectedTipsData
import com.redmadrobot.evnovel.model.app_logic.order.order_state.TipsViewState
import com.redmadrobot.evnovel.model.ui_data.payment.PaymentControlState
import com.redmadrobot.evnovel.model.ui_data.payment.PaymentControlType
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.Order
import com.redmadrobot.plazius.model.app.TipsInfo
import com.redmadrobot.plazius.model.app.TipsVariant
import com.redmadrobot.plazius.model.app.WalletPayment
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.evnovel.guestapp.model.payment.PaymentLimitState
import ru.platius.mobile.R

/**
 * Paying the bill: the tips the guest adds (a preset share of the bill or a sum of their own, paid the way the
 * bill is) and the payment method offered with it.
 */
@RunWith(RobolectricTestRunner::class)
class TipsAndPaymentControlsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * getString and formatString use the real resources, and formatString spreads its argument
     * array into Context.getString. Any other call throws UnsupportedOperationException, so a rule
     * that reads another resource fails the test loudly.
     */
    private val resources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResourceManager::class.java)) { _, m, args ->
        when (m.name) {
            "getString" -> app.getString(args[0] as Int)
            "formatString" -> app.getString(args[0] as Int, *(args[1] as Array<*>))
            else -> throw UnsupportedOperationException(m.name)
        }
    } as ResourceManager

    private val rub = CurrencyInfo("RUB", "руб.", "₽", 2)

    // PaymentData and OrganizationInfo carry many screen fields the rules never read; only the read ones are filled.
    private fun <T> blank(type: Class<T>, vararg fields: Pair<String, Any?>): T {
        // Reads the Unsafe singleton by reflection. allocateInstance creates the object without
        // running any constructor or initializer, so every field not named stays null, 0 or false.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        // Each name must be a field declared by the type itself, because getDeclaredField does not
        // see superclass fields; a wrong name throws NoSuchFieldException.
        return type.cast(unsafe.allocateInstance(type)).also { obj ->
            fields.forEach { (name, value) ->
                type.getDeclaredField(name).apply { isAccessible = true }.set(obj, value)
            }
        }
    }

    /**
     * The variants are picked by index: index 1 is 10 with 100 and index 2 is 15 with 150, as a
     * 1000 bill's tips.
     */
    private val tips = TipsInfo(listOf(TipsVariant(0, 0), TipsVariant(10, 100), TipsVariant(15, 150)), 1, 1000, 0)

    /**
     * A payable method in the AVAILABLE state.
     */
    private fun limit(code: PaymentTypeCode) = PaymentLimit(code, code.name, PaymentLimitState.AVAILABLE, null, null, 5000, 1)

    /**
     * By default the bill has tips, no linked card, an order in PAYMENT status, and only
     * EVNOVEL_CARD to pay with.
     */
    private fun bill(
        features: List<OrganizationFeatureCode>,
        tipsInfo: TipsInfo? = tips,
        card: PaymentCard? = null,
        status: OrderStatus = OrderStatus.PAYMENT,
        limits: List<PaymentLimit> = listOf(limit(PaymentTypeCode.EVNOVEL_CARD))
    ): PaymentData {
        val organization = blank(OrganizationInfo::class.java, "id" to "org-1", "supportedFeatures" to features, "currency" to rub)
        // A 1000 bill; the name given here is the one the tips subtitle shows.
        val order = Order("1", "org-1", "Анна", 5, emptyList(), 1000, 1000, status)
        return blank(PaymentData::class.java, "organization" to organization, "order" to order, "tipsInfo" to tipsInfo,
            "paymentCard" to card, "limits" to limits, "orderType" to OrderType.REGULAR)
    }

    /**
     * Card payments together with tips by card, the features every tips case needs.
     */
    private val withTips = listOf(OrganizationFeatureCode.MOBILE_PAYMENT_CARD, OrganizationFeatureCode.MOBILE_PAYMENT_CARD_TIPS)

    @Test
    fun aPresetShareOrAnOwnSumIsAddedAndPaidTheWayTheBillIs() {
        // the 10% preset of a 1000 bill, paid with Google Pay along with the bill
        val preset = createTipsState(SelectedTipsData.Predefined(1), bill(withTips), hasTipsViaCard = false,
            hasMobilePayments = true, resourceManager = resources)
        // Predefined(1) takes the variant at index 1, which is 10 with 100, so percentage is 10
        // and the sum is 100; with mobile payments the wallet entry is EVNOVEL_GPAY.
        assertEquals(TipsViewState.Available, preset.tipsViewState)
        assertEquals(100, preset.tipsSum)
        assertEquals(10, preset.percentage)
        assertEquals(false, preset.manual)
        assertEquals(listOf(WalletPayment(PaymentTypeCode.EVNOVEL_GPAY, 100)), preset.walletPaymentList)
        // The subtitle is formatted through formatString with the name from the order.
        assertEquals("Официант Анна", preset.subtitle)

        // a sum of the guest's own, paid by card
        val own = createTipsState(SelectedTipsData.Custom(250), bill(withTips), hasTipsViaCard = false,
            hasMobilePayments = false, resourceManager = resources)
        // Custom(250) uses the sum as given with no percentage and marks it manual; without mobile
        // payments it is paid as EVNOVEL_CARD.
        assertEquals(250, own.tipsSum)
        assertNull(own.percentage)
        assertEquals(true, own.manual)
        assertEquals(listOf(WalletPayment(PaymentTypeCode.EVNOVEL_CARD, 250)), own.walletPaymentList)
    }

    @Test
    fun noTipsWhereThePlaceTakesNoneOrTheyArePaidAlready() {
        // the place takes card payments but no tips by card: nothing is added, whatever was chosen
        val none = createTipsState(SelectedTipsData.Predefined(2), bill(listOf(OrganizationFeatureCode.MOBILE_PAYMENT_CARD)),
            hasTipsViaCard = false, hasMobilePayments = false, resourceManager = resources)
        // Without MOBILE_PAYMENT_CARD_TIPS the Predefined(2) choice is ignored: sum 0, no wallet
        // entries and no subtitle.
        assertEquals(TipsViewState.Unavailable(R.string.tips_unavailable_type_order_label), none.tipsViewState)
        assertEquals(0, none.tipsSum)
        assertTrue(none.walletPaymentList.isEmpty())
        assertNull(none.subtitle)

        // tips already paid by card on this bill
        val paid = createTipsState(SelectedTipsData.Predefined(1), bill(withTips), hasTipsViaCard = true,
            hasMobilePayments = false, resourceManager = resources)
        // hasTipsViaCard makes tips unavailable even though the features allow them.
        assertEquals(TipsViewState.Unavailable(R.string.tips_unavailable_tips_already_added_label), paid.tipsViewState)
        assertEquals(0, paid.tipsSum)

        // a place without card payments at all
        val noCard = createTipsState(SelectedTipsData.Predefined(1), bill(emptyList()), hasTipsViaCard = false,
            hasMobilePayments = false, resourceManager = resources)
        // With no features at all the label differs from the case where only tips by card are
        // missing.
        assertEquals(TipsViewState.Unavailable(R.string.tips_unavailable_no_mobile_payments_label), noCard.tipsViewState)
    }

    @Test
    fun theLinkedCardIsOfferedForAnOpenBillAndCashOrAnotherCardOtherwise() {
        val card = PaymentCard("VISA", "xxxx xxxx xxxx 1234")
        val open = buildPaymentStateForMethod(PaymentMethod.BANK_CARD, bill(withTips, card = card), false, resources)
        assertTrue(open.isVisible)
        // The masked number keeps the last four digits behind four bullets, and the brand is the
        // third field.
        assertEquals(PaymentControlState(PaymentControlType.CARD, "\u2022\u2022\u2022\u2022 1234", "VISA"), open.controlState)

        // no card linked: the method comes from what the bill can be paid with
        val cashToo = bill(withTips, limits = listOf(limit(PaymentTypeCode.EVNOVEL_CARD), limit(PaymentTypeCode.CASH)))
        // With no linked card and CASH among the limits, both BANK_CARD and CASH give a CASH
        // control.
        assertEquals(PaymentControlType.CASH, buildPaymentStateForMethod(PaymentMethod.BANK_CARD, cashToo, false, resources).controlState.type)
        assertEquals(PaymentControlType.CASH, buildPaymentStateForMethod(PaymentMethod.CASH, cashToo, false, resources).controlState.type)

        // a closed bill with no tips to pay asks for no payment
        val closed = bill(withTips, tipsInfo = null, card = card, status = OrderStatus.CLOSED)
        // A CLOSED order with null tipsInfo hides the control even though a card is linked.
        assertFalse(buildPaymentStateForMethod(PaymentMethod.BANK_CARD, closed, false, resources).isVisible)
    }
}
