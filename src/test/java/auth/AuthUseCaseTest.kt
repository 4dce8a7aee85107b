package auth

import app.analytics.DurationTracker
import app.data.AuthRepository
import app.data.InfoDataRepository
import app.data.ReCaptchaRepository
import app.data.UserRepository
import app.network.BackendChain
import app.rx2.normalizePhone
import com.redmadrobot.evnovel.network.UploadApi
import com.redmadrobot.plazius.model.app.RemoteConfigManager
import com.redmadrobot.plazius.network.UploadApiHolder
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.exception.XException
import stubs.backend.StubBackend

/**
 * Sign in by phone: the SMS step of AuthUseCase against the backend stand-in, with the number as the phone
 * screen sends it: a wrong code is refused and leaves the user signed out, the code from the SMS signs in and the
 * profile then loads.
 */
@RunWith(RobolectricTestRunner::class)
class AuthUseCaseTest {

    private val chain = BackendChain()

    /**
     * Each test gets a fresh backend and stops it afterwards, so codes and sign-ins don't carry
     * over between tests.
     */
    @Before
    fun startBackend() = chain.start()

    @After
    fun stopBackend() = chain.stop()

    @Test
    fun aWrongCodeIsRefusedAndTheCodeFromTheSmsSignsIn() {
        val profiles = UserRepository(chain.api, UploadApiHolder(chain.binding, UploadApi::class.java, chain.apiFactory),
            chain.storage, chain.session, chain.resources)
        val useCase = AuthUseCase(
            AuthRepository(chain.api, chain.storage, chain.analytics, chain.session),
            ReCaptchaRepository(chain.app),
            DurationTracker(chain.analytics),
            InfoDataRepository(chain.session, chain.api, chain.storage, RemoteConfigManager()),
            chain.analytics,
            profiles
        )
        val phone = "+7 999 000-11-33".normalizePhone()

        // Sending the SMS first is what gives StubBackend.lastSmsCode a code to read below.
        useCase.sendSms(phone).blockingAwait()
        try {
            // The wrong code is "0000" unless that happens to be the real one, in which case
            // "0001" is used, so the attempt is wrong either way.
            useCase.checkSms(phone, "0000".takeIf { it != StubBackend.lastSmsCode(phone) } ?: "0001").blockingAwait()
            fail("a wrong code must be refused")
        } catch (e: RuntimeException) {
            // blockingAwait may rethrow the checked exception wrapped in a RuntimeException, so
            // the cause is checked, falling back to the exception itself.
            assertTrue((e.cause ?: e) is XException.AuthException.WrongPassWordException)
        }
        assertFalse(chain.session.isAuthorized())

        // as CheckSmsPresenter asks: the profile only once the code is confirmed
        val user = useCase.checkSms(phone, StubBackend.lastSmsCode(phone)!!)
            .andThen(Single.defer { useCase.getUserInfo() })
            .blockingGet()
        // Only the right code, followed by the deferred profile request, leaves the session signed
        // in with the normalized number.
        assertTrue(chain.session.isAuthorized())
        assertTrue(user.phone.endsWith("9990001133"))
    }
}
