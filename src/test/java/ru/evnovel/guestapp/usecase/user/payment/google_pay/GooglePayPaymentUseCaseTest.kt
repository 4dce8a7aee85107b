/*
 * Builds GooglePayPaymentUseCase from the real gateway and use cases, but gives it proxy feature
 * flags, a proxy payment repository that must never be called, and check objects allocated without
 * constructors. pay() subscribes, idles the main looper so the gateway's answer is delivered, and
 * returns the one action emitted. The crash reporter keeps every recorded throwable so the test
 * can inspect its message and cause. The chain is never started; it only supplies the app,
 * resources and analytics.
 */
package ru.evnovel.guestapp.usecase.user.payment.google_pay

import account.FeatureFlags
import android.os.Looper
import app.analytics.DurationTracker
import app.checkout.CheckContext
import app.network.BackendChain
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.GooglePayData
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.plazius.model.app.CurrencyInfo
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evnovel.guestapp.business_logic.payment.GooglePayGatewayImpl
import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository
import ru.platius.mobile.R

/**
 * Paying with Google Pay: on this build Google Pay is never ready (the wallet's stand-in says so), and with the
 * feature switched off it is not asked at all; either way the payment ends at once with an error and the check
 * closes, the cause reported.
 */
@RunWith(RobolectricTestRunner::class)
class GooglePayPaymentUseCaseTest {

    private val chain = BackendChain()
    private val app = chain.app

    /**
     * recordException appends here, and the test clears the list before each pass.
     */
    private val reported = mutableListOf<Throwable>()
    private val crashReporter = object : CrashReporter {
        override fun logMessage(message: String) = Unit
        override fun recordException(throwable: Throwable) { reported += throwable }
        override fun setCustomKey(name: String, value: String) = Unit
    }

    /**
     * Only isGooglePayEnabled is answered; any other flag read throws, so the test fails loudly if
     * the use case asks for another flag.
     */
    private fun flags(googlePay: Boolean) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureFlags::class.java)) { _, m, _ ->
        if (m.name == "isGooglePayEnabled") googlePay else throw UnsupportedOperationException(m.name)
    } as FeatureFlags

    /**
     * Every method throws AssertionError, so any attempt to send a payment fails the test.
     */
    private val noPayments = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GooglePayOrderPaymentRepository::class.java)) { _, m, _ ->
        throw AssertionError("no payment is sent: ${m.name}")
    } as GooglePayOrderPaymentRepository

    // CheckContext and PaymentData carry many screen fields the payment never reads; only the read ones are filled.
    private fun <T> blank(type: Class<T>, vararg fields: Pair<String, Any?>): T {
        // Unsafe is reached through reflection on its private singleton field.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        // allocateInstance runs no constructor, so every field keeps its default (null, 0 or
        // false) except the named ones. getDeclaredField only finds fields declared on the type
        // itself.
        return type.cast(unsafe.allocateInstance(type)).also { obj ->
            fields.forEach { (name, value) ->
                type.getDeclaredField(name).apply { isAccessible = true }.set(obj, value)
            }
        }
    }

    private fun pay(googlePayEnabled: Boolean): GooglePayPaymentAction {
        val gateway = GooglePayGatewayImpl(app, crashReporter)
        val useCase = GooglePayPaymentUseCase(
            GooglePayUseCase(gateway, flags(googlePayEnabled), crashReporter),
            GooglePayOrderPaymentUseCase(noPayments, chain.resources, chain.analytics),
            GooglePayMonitoringUseCase(DurationTracker(chain.analytics)),
            chain.resources,
            chain.analytics,
            crashReporter
        )
        val organization = blank(OrganizationInfo::class.java, "id" to "org-1")
        // The organization id is the only value filled along the path
        // check.paymentData.organization.
        val check = blank(CheckContext::class.java, "paymentData" to blank(PaymentData::class.java, "organization" to organization))
        val rub = CurrencyInfo("RUB", "руб.", "₽", 2)
        // test() subscribes at once; the wallet's reply is still queued on the main looper at this
        // point.
        val result = useCase.initGooglePayPayment(GooglePayData(rub, orderSumToPay = 1000), check).test()
        // the wallet answers on the main thread
        shadowOf(Looper.getMainLooper()).idle()
        // single() also fails if the payment emits nothing or more than one action.
        return result.values().single()
    }

    @Test
    fun googlePayThatIsNotReadyEndsThePaymentWithAnErrorAndItsCause() {
        // Both flag values must give the same closing error and the same reported cause.
        for (enabled in listOf(true, false)) {
            // Cleared so that last() reads this pass's report, not the previous one's.
            reported.clear()
            assertEquals(
                GooglePayPaymentAction.ShowPaymentErrorAndClose(app.getString(R.string.errorDefault)),
                pay(googlePayEnabled = enabled)
            )
            val error = reported.last()
            assertEquals(app.getString(R.string.googlePayError), error.message)
            // The reported cause carries the unavailable text, while the guest is shown only the
            // default error.
            assertEquals(app.getString(R.string.googlePayUnavailable), error.cause?.message)
        }
    }
}
