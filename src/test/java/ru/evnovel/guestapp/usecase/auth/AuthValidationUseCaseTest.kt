/*
 * Exercises AuthValidationUseCase with an InformationApi that reports nothing loaded and completes
 * every call at once. The state and events streams are subscribed after setup, so every update and
 * submit is recorded in order. Warnings arrive on state, and the move to the SMS step arrives on
 * events.
 */
package ru.evnovel.guestapp.usecase.auth

import app.data2.InformationApi
import com.redmadrobot.evnovel.model.app.InformationUrl
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import ru.evnovel.guestapp.model.auth.AuthValidationState.WarningMessageType

/**
 * Sign in by phone: the phone screen's validation. A submit before the number is complete only
 * raises the warning; once it is complete, the submit opens the SMS step with that number.
 */
class AuthValidationUseCaseTest {

    private val noInformation = object : InformationApi {
        override fun hasInformation() = false
        override fun reloadInformation() = Unit
        override fun isInformationLoaded() = false
        override fun refreshInformation(): Completable = Completable.complete()
        override fun getInformationUrls(): Single<List<InformationUrl>> = Single.just(emptyList())
        override fun markAgreementsAccepted(): Completable = Completable.complete()
    }

    @Before
    fun runOnTheCallingThread() {
        // IO work runs on the calling thread, so each call's states and events are recorded before
        // the next line reads them; reset afterwards keeps the handler from reaching other tests.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
    }

    @Test
    fun submitWarnsUntilThePhoneIsCompleteThenOpensTheSmsStep() {
        val useCase = AuthValidationUseCase(noInformation)
        useCase.setup()
        val states = useCase.state.test()
        val events = useCase.events.test()

        // An incomplete number with the completeness flag false; submitting it must only set the
        // phone warning.
        useCase.updateValidationByPhone("+7 999", false)
        useCase.submitValidation()

        assertEquals(WarningMessageType.PHONE_ERROR, states.values().last().warningMessageType)
        events.assertNoValues()

        // Completing the number clears the warning before any submit, and the phone passed on is
        // the string as typed, space included.
        useCase.updateValidationByPhone("+7 9991234567", true)
        assertEquals(WarningMessageType.NONE, states.values().last().warningMessageType)
        useCase.submitValidation()

        events.assertValueCount(1)
        assertEquals(
            "+7 9991234567",
            (events.values().single() as AuthValidationUseCase.Event.ShowSmsValidation).phone
        )
    }
}
