/*
 * Drives PaymentResultUseCase.submitFeedback against a recording OrderCompletionApi and checks the
 * list of states it emits. RateInfoRepository over the chain's storage keeps the asked-once state
 * between calls, so the order of reviews in the first test matters. Dependencies the feedback path
 * must not reach are proxies that throw on any call. ResourceManager answers only getString and
 * getCount, and FeatureFlags answers only isInviteFriendsEnabled.
 */
package app.checkout

import account.FeatureFlags
import app.analytics.DurationTracker
import app.data.RateInfoRepository
import ru.evnovel.guestapp.repository.CurrencyRepository
import app.data2.InformationApi
import app.data2.OrderCompletionApi
import app.network.BackendChain
import app.resources2.ResourceManager
import app.resources2.ViewStateCallbacks
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.plazius.model.app.Order
import com.redmadrobot.plazius.model.app.OrderPaymentResult
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import io.reactivex.Completable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.exception.XException
import ru.platius.mobile.R

/**
 * The payment result: the guest's rating and review close the order on the server (the comment carries the
 * chosen categories as tags); a good rating is thanked for and asks once per app version to rate the app; a failure
 * shows the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentResultFeedbackTest {

    private val chain = BackendChain()
    private val app = chain.app

    /**
     * getCount answers 7 whatever its argument; the once-per-version rule is kept against that
     * value.
     */
    private val resources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResourceManager::class.java)) { _, m, args ->
        when (m.name) {
            "getString" -> app.getString(args[0] as Int)
            "getCount" -> 7 // the app's version code
            else -> throw UnsupportedOperationException(m.name)
        }
    } as ResourceManager

    /**
     * Any call on the returned proxy throws UnsupportedOperationException naming the method, so an
     * unexpected use fails the test at once.
     */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw UnsupportedOperationException(m.name)
    } as T

    private val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureFlags::class.java)) { _, m, _ ->
        if (m.name == "isInviteFriendsEnabled") true else throw UnsupportedOperationException(m.name)
    } as FeatureFlags

    /** The completions sent: the order, the comment and whether the review was good. */
    private val completions = mutableListOf<Triple<String, String?, Boolean?>>()
    /**
     * When set, every later completion fails with it; the first test leaves it null, so its
     * completions succeed.
     */
    private var failure: Throwable? = null

    /**
     * Records each call before answering, so tests read what was sent from completions.last().
     */
    private val completion = object : OrderCompletionApi {
        override fun completeOrder(orderId: String, feedback: String?, tryAgainFirst: Boolean?): Completable {
            completions += Triple(orderId, feedback, tryAgainFirst)
            return failure?.let { Completable.error(it) } ?: Completable.complete()
        }
    }

    // PaymentData and OrderPaymentResult carry many screen fields the feedback never reads; only the read ones are filled.
    private fun <T> blank(type: Class<T>, vararg fields: Pair<String, Any?>): T {
        // Unsafe.allocateInstance creates the object without running any constructor, so every
        // field starts as null, zero or false and only the named fields are then written by
        // reflection. getDeclaredField looks only at the class itself, so each name must be
        // declared there and not in a superclass.
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        return type.cast(unsafe.allocateInstance(type)).also { obj ->
            fields.forEach { (name, value) ->
                type.getDeclaredField(name).apply { isAccessible = true }.set(obj, value)
            }
        }
    }

    private val useCase = run {
        // A paid order with id order-7 at org-1; that id is what every completion carries.
        val order = Order("order-7", "org-1", null, null, emptyList(), 0, 1000, OrderStatus.PAID)
        val paymentData = blank(PaymentData::class.java,
            "order" to order, "organization" to blank(OrganizationInfo::class.java, "id" to "org-1"))
        PaymentResultUseCase(
            PaymentResultData(paymentData, 0, emptyList(), blank(OrderPaymentResult::class.java)),
            completion,
            RateInfoRepository(chain.storage),
            unused<InformationApi>(),
            unused<CurrencyRepository>(),
            flags,
            chain.analytics,
            DurationTracker(chain.analytics),
            unused<ViewStateCallbacks>(),
            resources,
            chain.crashReporter
        )
    }

    /**
     * Passes shouldCloseScreen = false, which shows up as ScreenCloseAction.Close(false) in the
     * expected lists, and blocks for the emitted list.
     */
    private fun review(state: DialogButton, text: String? = null, tags: Set<RatingCategory>? = null) =
        useCase.submitFeedback(state, tags, text, shouldCloseScreen = false).blockingGet()

    @Test
    fun aReviewClosesTheOrderAndAGoodOneAsksToRateTheAppOncePerVersion() {
        val food = app.getString(R.string.category_food)
        assertEquals(listOf(CheckViewState.HiddenState, CheckViewState.ShownState),
            review(DialogButton.POSITIVE, "Вкусно", setOf(RatingCategory.FOOD)))
        // The comment is the text, a "#" and the chosen category's title from resources; true
        // marks a good review.
        assertEquals(Triple("order-7", "Вкусно#$food", true), completions.last())

        // asked once for this version: the next good review just closes
        assertEquals(listOf(CheckViewState.HiddenState, ScreenCloseAction.Close(false)), review(DialogButton.POSITIVE))

        // a bad review is sent as not good
        assertEquals(listOf(CheckViewState.HiddenState, ScreenCloseAction.Close(false)), review(DialogButton.NEGATIVE, "Долго"))
        assertEquals(Triple("order-7", "Долго", false), completions.last())

        // no review: the order is closed without a comment, nothing to thank for
        assertEquals(listOf(ScreenCloseAction.Close(false)), review(DialogButton.NEUTRAL, "ignored"))
        // NEUTRAL drops both the text and the good flag, so only the order id is sent, with null
        // and null.
        assertEquals(Triple<String, String?, Boolean?>("order-7", null, null), completions.last())
    }

    @Test
    fun aFailedCompletionShowsTheServersMessageOrAGenericOne() {
        // The business exception's own message is shown to the guest as is.
        failure = XException.CustomException.CustomBusinessException(560, "Заказ уже закрыт")
        assertEquals(listOf(CheckViewState.ShowError("Заказ уже закрыт")), review(DialogButton.NEGATIVE))

        failure = IllegalStateException("broken")
        // Any other failure falls back to the generic unexpectedError text, whatever its message.
        assertEquals(listOf(CheckViewState.ShowError(app.getString(R.string.unexpectedError))), review(DialogButton.NEGATIVE))
    }
}
