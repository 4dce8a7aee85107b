/*
 * Signs in, then takes PaymentMethodRepository through linking a card, reading the offered methods
 * and deleting the card, against StubBackend. offered() reduces each method to its type,
 * description and selected flag, so each step is compared as a list of triples.
 */
package app.data

import app.network.BackendChain
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentCardBindingStatus
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend

/** A card is linked through the bank's form and then offered as the payment method, and removed again. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodRepositoryTest {

    private val chain = BackendChain()

    @Before
    fun startBackend() {
        chain.start()
        // the result poll waits on the computation scheduler: run it on the test's thread, so that a pool thread
        // interrupted by an earlier chain's disposal can't cut the poll's read short
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stopBackend() {
        // The scheduler handler is reset before the chain stops, so the next test starts with the
        // real computation scheduler.
        RxJavaPlugins.reset()
        chain.stop()
    }

    @Test
    fun aLinkedCardIsOfferedFirstAndSelectedUntilItIsRemoved() {
        val api = chain.api
        val phone = "+79990001122"
        AuthRepository(api, chain.storage, chain.analytics, chain.session).apply {
            signIn(phone, "").blockingAwait()
            confirmPhone(phone, StubBackend.lastSmsCode(phone)!!).blockingAwait()
        }
        val payments = PaymentMethodRepository(api, chain.storage, chain.resources, chain.session)
        fun offered() = payments.getPaymentMethods().blockingGet().list.map { Triple(it.paymentMethod, it.description, it.selected) }

        // With no card, only the option to add a new one is offered, and it is not selected.
        assertEquals(listOf(Triple(PaymentMethod.NEW_BANK_CARD, "Добавить карту", false)), offered())

        // The result URL comes back as passed, and the start URL points at the card form with a
        // request id.
        val urls = payments.bindCardUrls("/card/bound", "org-1").blockingGet()
        assertEquals("/card/bound", urls.resultUrl)
        assertTrue(urls.startUrl, urls.startUrl.contains("stub/card-form?requestId="))
        assertEquals(PaymentCardBindingStatus.SUCCESS, payments.getBindCardResult(0, "org-1").blockingGet().paymentState)

        val (card, other) = offered()
        assertEquals(PaymentMethod.BANK_CARD, card.first)
        // The linked card is offered first, shown as four bullets, a space and four digits, and it
        // is selected.
        assertTrue(card.second!!, card.second!!.matches(Regex("\u2022{4} \\d{4}")) && card.third)
        assertEquals(Triple(PaymentMethod.NEW_BANK_CARD, "Другая карта", false), other)

        // After deletion only the new-card option is left again.
        payments.deletePaymentCard(null).blockingAwait()
        assertEquals(PaymentMethod.NEW_BANK_CARD, offered().single().first)
    }
}
