package app.order2

import account.UserSession
import app.analytics.AnalyticsTracker
import app.auth3.ValidateCodeRepository
import app.data.VisitRepository
import app.data2.AnalyticsApi
import app.data2.SplitOrderApi
import app.location3.Addressable
import app.network.Environment
import app.placetag.storage.PersistentStorageImpl
import app.report.ReportBuilder
import app.resources2.ResourceManager
import app.server.ServerUrlHolder
import binding.StateBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.evnovel.model.app.ValidateCodeData
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.evnovel.network.request.CheckSmsRequest
import com.redmadrobot.evnovel.network.request.SendSmsRequest
import com.redmadrobot.plazius.model.enum_to_splitt.CodeStatus
import com.redmadrobot.plazius.network.ApiFactory
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.ClientFactory
import com.redmadrobot.plazius.network.GsonFactory
import crashreporting.CrashlyticsReporter
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter
import stubs.backend.StubBackend

/** The order's code check and its completion, and the split order, through the app's network chain, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderRepositoriesTest {

    private val app = RuntimeEnvironment.getApplication()

    private val resources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResourceManager::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as ResourceManager

    private val crashReporter = CrashlyticsReporter(FirebaseCrashlytics.getInstance())

    private val storage = PersistentStorageImpl(app, GsonFactory(), resources, crashReporter)

    private val session = object : UserSession {
        override val userId: String? get() = storage.secureStorage().getUserId()
        override val hashedPhone: String? get() = storage.secureStorage().getHashedPhone()
        override fun isAuthorized() = storage.secureStorage().hasAccessToken()
        override fun logout(phone: String?) {}
    }

    private val binding = object : StateBinding {
        override val state: Addressable get() = Environment.PROD
        override fun bindState(serverUrlHolder: ServerUrlHolder) = serverUrlHolder.apply(state)
    }

    private lateinit var api: ApiHolder<Api>

    @Before
    fun startBackend() {
        System.setProperty(Environment.API_URL_PROPERTY, StubBackend.start())
        val analyticsApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsApi::class.java)) { _, _, _ -> null } as AnalyticsApi
        val analytics = AnalyticsTracker(app, analyticsApi, ReportBuilder(app, resources, crashReporter), storage, resources, crashReporter)
        val clientFactory = ClientFactory(app, storage,
            InternalServerErrorConverter(GsonFactory().createNetwork(), resources, crashReporter), session, analytics)
        api = ApiHolder(binding, Api::class.java, ApiFactory(clientFactory, GsonFactory()))
    }

    @After
    fun stopBackend() {
        StubBackend.stop()
        System.clearProperty(Environment.API_URL_PROPERTY)
    }

    @Test
    fun aWrongWaitersCodeCostsAnAttemptAndAnUnpaidOrderIsNotCompleted() {
        val phone = "+79990001133"
        api.provide().sendSms(SendSmsRequest(phone, "")).blockingGet()
        val auth = api.provide().checkSms(CheckSmsRequest(phone, StubBackend.lastSmsCode(phone)!!)).blockingGet()
        storage.secureStorage().setAuthData(auth.token!!, auth.userId!!, "hash")
        val orderId = VisitRepository(api, storage, session)
            .createVisit2("org-1", TableNumber("2", TableNumberSource.TABLE)).blockingGet().order!!.id

        val codes = ValidateCodeRepository(api, session)
        assertEquals(ValidateCodeData(CodeStatus.INVALID_CODE, 2), codes.validateCode("wrong", orderId).blockingGet())
        assertEquals(ValidateCodeData(CodeStatus.INVALID_CODE, 1), codes.validateCode("wrong", orderId).blockingGet())
        assertEquals(ValidateCodeData(CodeStatus.TRY_COUNT_EXCEEDED, 0), codes.validateCode("wrong", orderId).blockingGet())

        try {
            CompleteOrderRepository(api, session).completeOrder(orderId, "Вкусно", true).blockingAwait()
            fail("an unpaid order must not be completed")
        } catch (e: RuntimeException) {
            assertEquals("Заказ ещё не оплачен", (e.cause as XException.WrongParamsException).message)
        }
    }

    @Test
    fun theSplitsInviteLinkParticipantsAndABoundItemComeBackThroughSplitOrderApi() {
        val phone = "+79990001134"
        api.provide().sendSms(SendSmsRequest(phone, "")).blockingGet()
        val auth = api.provide().checkSms(CheckSmsRequest(phone, StubBackend.lastSmsCode(phone)!!)).blockingGet()
        storage.secureStorage().setAuthData(auth.token!!, auth.userId!!, "hash")
        val orderId = VisitRepository(api, storage, session)
            .createVisit2("org-1", TableNumber("5", TableNumberSource.TABLE)).blockingGet().order!!.id

        val split: SplitOrderApi = SplitOrderDataRepository(api, session)
        val order = split.createSplitOrder(orderId).blockingGet()
        assertNull(split.getSplitInviteLinkCached())
        val link = split.getSplitInviteLink(orderId).blockingGet()
        assertSame(link, split.getSplitInviteLinkCached())
        val me = split.getSplitUsers(orderId, order.users).blockingGet().single()
        assertTrue(me.isCurrentUser)

        val item = order.items.first().id
        assertEquals(me.id, split.joinSplitOrder(item, orderId).blockingGet().items.first { it.id == item }.userId)
        assertFalse(split.isSplitOrderOwner(item))
        assertEquals(me.id, split.getSplitOrderStatus(orderId).blockingGet().items.first { it.id == item }.userId)
    }
}
