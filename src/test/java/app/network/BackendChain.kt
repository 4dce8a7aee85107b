/*
 * Builds one set of the app's storage, session, analytics and network factories over the
 * Robolectric application. start must run before api or apiFactory is read, and stop undoes what
 * start set. The binding always resolves to Environment.PROD, whose address follows the system
 * property that start points at the stub. The default session reads the secure storage on every
 * access, so the auth data signIn stores becomes the session's user right away.
 */
package app.network

import account.UserSession
import app.analytics.AnalyticsTracker
import app.data2.AnalyticsApi
import app.location3.Addressable
import app.placetag.storage.PersistentStorageImpl
import app.report.ReportBuilder
import app.resources2.ResourceManager
import app.server.ServerUrlHolder
import binding.StateBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.evnovel.network.request.CheckSmsRequest
import com.redmadrobot.evnovel.network.request.SendSmsRequest
import com.redmadrobot.plazius.network.ApiFactory
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.ClientFactory
import com.redmadrobot.plazius.network.GsonFactory
import crashreporting.CrashlyticsReporter
import java.lang.reflect.Proxy
import org.robolectric.RuntimeEnvironment
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter
import stubs.backend.StubBackend

/**
 * The app's own network chain (ClientFactory with its interceptors, ApiFactory, ApiHolder) pointed at StubBackend,
 * shared by the repository tests. [sessionOf] gives the signed-in user; by default the one the secure storage holds,
 * counting logouts in [logouts].
 */
internal class BackendChain(sessionOf: ((PersistentStorageImpl) -> UserSession)? = null) {

    val app = RuntimeEnvironment.getApplication()

    /**
     * Supports only getString; any other call throws UnsupportedOperationException naming the
     * method, so an unexpected resource use in the chain fails the test.
     */
    val resources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResourceManager::class.java)) { _, m, args ->
        if (m.name == "getString") app.getString(args[0] as Int) else throw UnsupportedOperationException(m.name)
    } as ResourceManager

    val crashReporter = CrashlyticsReporter(FirebaseCrashlytics.getInstance())

    /**
     * The same instance goes to the session, the analytics tracker and the client factory, and
     * signIn writes the auth data into it.
     */
    val storage = PersistentStorageImpl(app, GsonFactory(), resources, crashReporter)

    /**
     * Only the default session's logout increments this; a session from sessionOf leaves it at 0.
     */
    var logouts = 0

    /**
     * The getters read the storage on every access instead of caching, so auth data written after
     * construction is seen at once.
     */
    val session: UserSession = sessionOf?.invoke(storage) ?: object : UserSession {
        override val userId: String? get() = storage.secureStorage().getUserId()
        override val hashedPhone: String? get() = storage.secureStorage().getHashedPhone()
        override fun isAuthorized() = storage.secureStorage().hasAccessToken()
        override fun logout(phone: String?) { logouts++ }
    }

    /**
     * Answers every call with null.
     */
    private val analyticsApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsApi::class.java)) { _, _, _ -> null } as AnalyticsApi

    val analytics = AnalyticsTracker(app, analyticsApi, ReportBuilder(app, resources, crashReporter), storage, resources, crashReporter)

    /**
     * The state is always PROD, and bindState applies it to the server URL holder it is given.
     */
    val binding = object : StateBinding {
        override val state: Addressable get() = Environment.PROD
        override fun bindState(serverUrlHolder: ServerUrlHolder) = serverUrlHolder.apply(state)
    }

    /**
     * Both are assigned only in start; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apiFactory: ApiFactory
    lateinit var api: ApiHolder<Api>

    /** Starts the backend on a free port (or takes the one running) and points the app's address setting at it. */
    fun start() {
        // A test before this one may have disposed a request running on the trampoline scheduler, which interrupts
        // the test thread itself; the flag would fail this test's first blocking call.
        Thread.interrupted()
        // Reuses the stub's address when it is already running and starts it otherwise. The
        // property is set before the client factory and ApiHolder are built.
        System.setProperty(Environment.API_URL_PROPERTY, StubBackend.baseUrl() ?: StubBackend.start())
        val clientFactory = ClientFactory(app, storage,
            InternalServerErrorConverter(GsonFactory().createNetwork(), resources, crashReporter), session, analytics)
        apiFactory = ApiFactory(clientFactory, GsonFactory())
        api = ApiHolder(binding, Api::class.java, apiFactory)
    }

    /** Signs [phone] in by the code of its SMS, as the sign-in screens do, and stores the session; the user's id. */
    fun signIn(phone: String): String {
        api.provide().sendSms(SendSmsRequest(phone, "")).blockingGet()
        // Uses the code the stub recorded for this phone's SMS; if none was recorded, the !!
        // throws.
        val auth = api.provide().checkSms(CheckSmsRequest(phone, StubBackend.lastSmsCode(phone)!!)).blockingGet()
        // Stores the token and user id the stub returned, which the default session then reports.
        storage.secureStorage().setAuthData(auth.token!!, auth.userId!!, "hash")
        return auth.userId!!
    }

    fun stop() {
        // Clearing the property returns Environment.PROD to its production address for any test
        // that runs after.
        StubBackend.stop()
        System.clearProperty(Environment.API_URL_PROPERTY)
    }
}
