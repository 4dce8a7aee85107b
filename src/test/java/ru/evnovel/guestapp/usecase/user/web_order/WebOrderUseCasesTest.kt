/*
 * Runs the web order use cases over GoodsUrlsUseCase, which turns a WebOrderRepository answer into
 * an InitWebOrderState. PaymentApi is a proxy that records each CheckInData passed to
 * getOrderElements and answers with one shared orderElements object, or with failure once that is
 * set. Tests then check both what was requested and what reaches the check parameters. Guests sign
 * in through AuthRepository with the code read back from StubBackend; the not-signed-in test skips
 * this step. The chain is started and stopped around every test.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import app.analytics.DurationTracker
import app.data.AuthRepository
import app.data2.PaymentApi
import app.network.BackendChain
import com.redmadrobot.evnovel.model.app_logic.order.CheckInData
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PaymentData
import com.redmadrobot.evnovel.model.app_logic.order.VitrinaOrder
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.OrderElements
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.business_logic.WebOrderDataRepository
import ru.evnovel.guestapp.model.web_order.WebOrderInitResult
import ru.evnovel.guestapp.repository.WebOrderRepository
import ru.platius.mobile.R
import stubs.backend.StubBackend

/**
 * Ordering online from a place: the place's web order page is opened at the urls the backend gives for its
 * section (v3/goods/urls); urls that don't parse close the page with a message; once the guest orders, the order is
 * paid on the check (a delivery needs no payment in the app).
 */
@RunWith(RobolectricTestRunner::class)
class WebOrderUseCasesTest {

    private val chain = BackendChain()

    @Before
    fun startBackend() = chain.start()

    @After
    fun stopBackend() = chain.stop()

    private val rub = CurrencyInfo("RUB", "руб.", "₽", 2)

    /** The check-in data each order elements request was made with; [failure] fails them. */
    private val requested = mutableListOf<CheckInData>()
    /**
     * While null, every request succeeds. Once set, every later request in the test fails with it.
     */
    private var failure: Throwable? = null
    /**
     * One blank instance is shared by all answers, so the check parameters can be compared against
     * it.
     */
    private val orderElements = OrderElements(blank(PaymentData::class.java))

    /**
     * Any method other than getOrderElements throws.
     */
    private val payments = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentApi::class.java)) { _, m, args ->
        if (m.name != "getOrderElements") throw UnsupportedOperationException(m.name)
        // The request is recorded before the answer is chosen, so a failing request is recorded
        // too.
        requested += args[0] as CheckInData
        failure?.let { Single.error<OrderElements>(it) } ?: Single.just(orderElements)
    } as PaymentApi

    // The payment data carries many screen fields the web order never reads.
    private fun <T> blank(type: Class<T>): T {
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        return type.cast(unsafe.allocateInstance(type))
    }

    /**
     * The default repository talks to the chain; a test passes its own repository to supply broken
     * urls.
     */
    private fun urls(repository: WebOrderRepository = WebOrderDataRepository(chain.api, chain.session)) =
        GoodsUrlsUseCase(repository, chain.resources)

    private fun signIn() {
        val phone = "+79990001122"
        // apply keeps signIn and confirmPhone on one repository.
        AuthRepository(chain.api, chain.storage, chain.analytics, chain.session).apply {
            signIn(phone, "").blockingAwait()
            confirmPhone(phone, StubBackend.lastSmsCode(phone)!!).blockingAwait()
        }
    }

    @Test
    fun thePageOpensAtTheUrlsTheBackendGivesForTheSection() {
        signIn()
        val preorder = PreOrderUseCase(urls(), payments, DurationTracker(chain.analytics), chain.analytics)
            .initWebOrder("org-1").blockingGet() as InitWebOrderState.InitWebOrderSuccess
        val page = preorder.webOrderInitResult
        // The page url must carry the token returned in the same result.
        assertTrue(page.webOrderUrl, page.webOrderUrl.startsWith("https://zerno.service.example/preorder?token=${page.token}"))
        assertEquals("https://zerno.service.example/cancel", page.cancelUrl)

        val delivery = DeliveryUseCase(urls(), payments, chain.analytics)
            .initWebOrder("org-4").blockingGet() as InitWebOrderState.InitWebOrderSuccess
        assertTrue(delivery.webOrderInitResult.webOrderUrl.startsWith("https://oliva.service.example/delivery?token="))

        // a place the backend doesn't know
        assertTrue(urls().initWebOrder("org-404", WebOrderSection.VITRINA.section).blockingGet() is InitWebOrderState.InitWebOrderError)
    }

    @Test
    fun noPageForAGuestWhoIsNotSignedInOrWithUrlsThatDontParse() {
        // Without sign-in the result is InitWebOrderError, distinct from the url error below.
        assertTrue(urls().initWebOrder("org-1", WebOrderSection.PREORDER.section).blockingGet() is InitWebOrderState.InitWebOrderError)

        // The url has no scheme or host, so GoodsUrlsUseCase reports it as a url error rather than
        // opening a page.
        val broken = object : WebOrderRepository {
            override fun initWebOrder(organizationId: String, section: String) =
                Single.just(WebOrderInitResult("t", "zerno/$section", "https://zerno.service.example/cancel"))
        }
        val state = urls(broken).initWebOrder("org-1", WebOrderSection.ABONEMENT.section).blockingGet()
        // The message is the webOrderUrlError resource text.
        assertEquals(chain.app.getString(R.string.webOrderUrlError), (state as InitWebOrderState.InitWebOrderUrlError).message)
    }

    @Test
    fun theOrderIsPaidOnTheCheckExceptADelivery() {
        val created = VitrinaOrderUseCase(urls(), payments, chain.analytics)
            .loadPaymentData("w-7", "org-1", rub).blockingGet() as FinishWebOrderState.OrderCreated
        // Exactly one request was made, carrying the web order id as a VitrinaOrder.
        assertEquals(listOf<CheckInData>(VitrinaOrder("w-7")), requested)
        with(created.checkParams) {
            assertEquals(OrderType.VITRINA, orderType)
            assertEquals("org-1", organizationId)
            assertEquals(VitrinaOrder("w-7"), checkInData)
            // Inside with(), a bare orderElements would resolve to the check parameters' own
            // property; the qualifier picks the test's field instead.
            assertEquals(this@WebOrderUseCasesTest.orderElements, orderElements)
        }

        failure = IllegalStateException("no such order")
        val failed = AbonementOrderUseCase(urls(), payments, chain.analytics).loadPaymentData("w-8", "org-1", rub).blockingGet()
        // The request's error reaches the state unchanged, with the same message.
        assertEquals("no such order", (failed as FinishWebOrderState.OrderError).error.message)

        // Cleared so the next assertion sees only the delivery's requests.
        requested.clear()
        assertEquals(FinishWebOrderState.OrderSubmitted,
            DeliveryUseCase(urls(), payments, chain.analytics).loadPaymentData("w-9", "org-4", rub).blockingGet())
        // A delivery finishes as submitted without requesting any order elements.
        assertTrue(requested.isEmpty())
    }
}
