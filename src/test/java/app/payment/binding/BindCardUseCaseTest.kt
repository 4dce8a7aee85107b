/*
 * Runs BindCardUseCase on BackendChain against StubBackend, signing a guest in with the SMS code
 * the backend last sent. It checks the whole form-open-and-poll path and also resolveResult's
 * mapping of each binding status to a BindingResult. Each test starts a fresh chain first, swaps
 * the computation scheduler, and undoes both afterwards.
 */
package app.payment.binding

import android.util.Base64
import app.analytics.DurationTracker
import app.data.AuthRepository
import app.data.PaymentMethodRepository
import app.network.BackendChain
import com.redmadrobot.evnovel.model.app.AuthData
import com.redmadrobot.evnovel.model.app.AuthParam
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app.PaymentCardBindResult
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentCardBindingStatus
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend

/**
 * Linking a card from the check: the bank's form is opened, the binding's result is polled until the bank
 * answers, then the card is linked; a bank that asks for 3-D Secure gets its form posted, and a refusal or an answer
 * that never comes ends in an error or in a retry.
 */
@RunWith(RobolectricTestRunner::class)
class BindCardUseCaseTest {

    /**
     * JUnit builds a new instance for every test, so every test gets its own chain.
     */
    private val chain = BackendChain()

    @Before
    fun startBackend() {
        chain.start()
        // the result polls wait on the computation scheduler: run them on the test's thread, so that a pool thread
        // interrupted by an earlier chain's disposal can't cut a poll's read short
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stopBackend() {
        RxJavaPlugins.reset()
        chain.stop()
    }

    /**
     * Every use case built here gets the chain's analytics twice: directly and wrapped in a
     * DurationTracker. It also gets the screen source "check".
     */
    private fun useCase(payments: PaymentMethodRepository) =
        BindCardUseCase(payments, chain.resources, chain.analytics, DurationTracker(chain.analytics), chain.crashReporter)
            .apply { screenSource = "check" }

    @Test
    fun anotherCardIsLinkedThroughTheBanksFormInPlaceOfTheLinkedOne() {
        val phone = "+79990001122"
        AuthRepository(chain.api, chain.storage, chain.analytics, chain.session).apply {
            signIn(phone, "").blockingAwait()
            confirmPhone(phone, StubBackend.lastSmsCode(phone)!!).blockingAwait()
        }
        val payments = PaymentMethodRepository(chain.api, chain.storage, chain.resources, chain.session)
        // Gives the first payment method's description only when that method is a bank card. A
        // null result means no card is listed first.
        fun linkedCard() = payments.getPaymentMethods().blockingGet().list.first()
            .takeIf { it.paymentMethod == PaymentMethod.BANK_CARD }?.description
        // a card linked before (the stand-in refuses to unlink a card that isn't there, and the use case unlinks first)
        payments.bindCardUrls("/card/bound", null).blockingGet()
        // This pair links the first card directly through the repository, without the use case.
        payments.getBindCardResult(0, null).blockingGet()
        val first = linkedCard()!!

        val binding = useCase(payments)
        // The cast fails the test if a signed-in guest gets any state other than StartCardBinding.
        val start = binding.getStartBindCardUrl(null).blockingGet() as BindCardState.StartCardBinding
        assertTrue(start.startUrl, start.startUrl.contains("stub/card-form?requestId="))
        assertTrue(start.resultUrl, start.resultUrl.endsWith("android_card_bind/result"))
        // the previous card is gone until the bank answers for the new one
        assertEquals(null, linkedCard())
        // checkBindingSuccess polls the result URL. With the computation scheduler on the
        // trampoline, its waits run on this thread.
        assertEquals(BindingResult.Success, binding.checkBindingSuccess(start.resultUrl, null).blockingGet())
        // The new card's description must be four bullets, a space and four digits. The first
        // card's description is only the failure message.
        assertTrue(first, linkedCard()!!.matches(Regex("\u2022{4} \\d{4}")))
    }

    @Test
    fun withoutASignedInGuestTheFormIsNotOpened() {
        // No sign-in happens in this test, so the session has no user.
        val binding = useCase(PaymentMethodRepository(chain.api, chain.storage, chain.resources, chain.session))
        assertTrue(binding.getStartBindCardUrl(null).blockingGet() is BindCardState.ShowStubAndError)
    }

    @Test
    fun theBanksAnswerDecidesWhatFollows() {
        val binding = useCase(PaymentMethodRepository(chain.api, chain.storage, chain.resources, chain.session))
        // Builds a PaymentCardBindResult with zero in its third field and hands it straight to
        // resolveResult, so these cases need no polling.
        fun answer(state: PaymentCardBindingStatus, auth: AuthData? = null, error: String? = null) =
            binding.resolveResult(PaymentCardBindResult(auth, error, 0, state), "app://card/result")

        assertEquals(BindingResult.Success, answer(PaymentCardBindingStatus.SUCCESS))
        assertEquals(BindingResult.Failure, answer(PaymentCardBindingStatus.ERROR, error = "Карта отклонена"))
        // no answer yet after the polls: the guest may check again
        assertEquals(BindingResult.ShowErrorWithCheckRetry("app://card/result"), answer(PaymentCardBindingStatus.IN_PROGRESS))
        // 3-D Secure without the bank's form to open
        assertEquals(BindingResult.Failure, answer(PaymentCardBindingStatus.AUTH_REQUIRED))

        // 3-D Secure: the bank's form is posted its fields, as a Base64 "name=value&..." body
        val secure = answer(PaymentCardBindingStatus.AUTH_REQUIRED,
            AuthData(Url("https://bank.example/3ds"), listOf(AuthParam("PaReq", "abc"), AuthParam("MD", "42")), null))
            as BindingResult.Start3DSecure
        assertEquals("https://bank.example/3ds", secure.startUrl)
        assertEquals("app://card/result", secure.resultUrl)
        // The fields are joined in list order as name=value pairs separated by "&" and then
        // Base64-encoded.
        assertEquals("PaReq=abc&MD=42", String(Base64.decode(secure.encodedPayload, Base64.DEFAULT), Charsets.UTF_8))
    }
}
