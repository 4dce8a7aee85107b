package app.data

import account.UserSession
import app.analytics.AnalyticsTracker
import app.data2.AnalyticsApi
import app.location3.Addressable
import app.network.Environment
import app.placetag.storage.PersistentStorageImpl
import app.report.ReportBuilder
import app.resources2.ResourceManager
import app.server.ServerUrlHolder
import binding.StateBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentCardBindingStatus
import com.redmadrobot.plazius.network.ApiFactory
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.ClientFactory
import com.redmadrobot.plazius.network.GsonFactory
import crashreporting.CrashlyticsReporter
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter
import stubs.backend.StubBackend

/** J32: a card is linked through the bank's form and then offered as the payment method, and removed again. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val resources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResourceManager::class.java)) { _, _, args ->
        app.getString(args[0] as Int)
    } as ResourceManager
    private val crashReporter = CrashlyticsReporter(FirebaseCrashlytics.getInstance())
    private val storage = PersistentStorageImpl(app, GsonFactory(), resources, crashReporter)
    private val session = object : UserSession {
        override val userId: String? get() = storage.secureStorage().getUserId()
        override val hashedPhone: String? get() = storage.secureStorage().getHashedPhone()
        override fun isAuthorized() = storage.secureStorage().hasAccessToken()
        override fun logout(phone: String?) = Unit
    }
    private val analyticsApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsApi::class.java)) { _, _, _ -> null } as AnalyticsApi
    private val analytics = AnalyticsTracker(app, analyticsApi, ReportBuilder(app, resources, crashReporter), storage, resources, crashReporter)
    private val binding = object : StateBinding {
        override val state: Addressable get() = Environment.PROD
        override fun bindState(serverUrlHolder: ServerUrlHolder) = serverUrlHolder.apply(state)
    }

    @After
    fun stopBackend() {
        StubBackend.stop()
        System.clearProperty(Environment.API_URL_PROPERTY)
    }

    @Test
    fun aLinkedCardIsOfferedFirstAndSelectedUntilItIsRemoved() {
        System.setProperty(Environment.API_URL_PROPERTY, StubBackend.start())
        val clientFactory = ClientFactory(app, storage,
            InternalServerErrorConverter(GsonFactory().createNetwork(), resources, crashReporter), session, analytics)
        val api = ApiHolder(binding, Api::class.java, ApiFactory(clientFactory, GsonFactory()))
        val phone = "+79990001122"
        AuthRepository(api, storage, analytics, session).apply {
            signIn(phone, "").blockingAwait()
            confirmPhone(phone, StubBackend.lastSmsCode(phone)!!).blockingAwait()
        }
        val payments = PaymentMethodRepository(api, storage, resources, session)
        fun offered() = payments.getPaymentMethods().blockingGet().list.map { Triple(it.paymentMethod, it.description, it.selected) }

        assertEquals(listOf(Triple(PaymentMethod.NEW_BANK_CARD, "Добавить карту", false)), offered())

        val urls = payments.bindCardUrls("/card/bound", "org-1").blockingGet()
        assertEquals("/card/bound", urls.resultUrl)
        assertTrue(urls.startUrl, urls.startUrl.contains("stub/card-form?requestId="))
        assertEquals(PaymentCardBindingStatus.SUCCESS, payments.getBindCardResult(0, "org-1").blockingGet().paymentState)

        val (card, other) = offered()
        assertEquals(PaymentMethod.BANK_CARD, card.first)
        assertTrue(card.second!!, card.second!!.matches(Regex("\u2022{4} \\d{4}")) && card.third)
        assertEquals(Triple(PaymentMethod.NEW_BANK_CARD, "Другая карта", false), other)

        payments.deletePaymentCard(null).blockingAwait()
        assertEquals(PaymentMethod.NEW_BANK_CARD, offered().single().first)
    }
}
