package com.redmadrobot.evnovel.network.interceptor

import account.UserSession
import app.analytics.AnalyticsTracker
import app.data2.AnalyticsApi
import app.network.Environment
import app.placetag.storage.PersistentStorageImpl
import app.report.ReportBuilder
import app.resources2.ResourceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.GsonFactory
import crashreporting.CrashlyticsReporter
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter
import ru.platius.mobile.R
import stubs.backend.StubBackend

/** An error body of the backend reaches callers as the XException that StatusCodeInterceptor maps it to. */
@RunWith(RobolectricTestRunner::class)
class StatusCodeInterceptorTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Resolves only getString, through the application's resources; any other call throws.
     */
    private val resources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResourceManager::class.java)) { _, m, args ->
        if (m.name == "getString") app.getString(args[0] as Int) else throw UnsupportedOperationException(m.name)
    } as ResourceManager

    private val crashReporter = CrashlyticsReporter(FirebaseCrashlytics.getInstance())

    private val storage = PersistentStorageImpl(app, GsonFactory(), resources, crashReporter)

    /**
     * Counts calls to the session's logout, the side effect the interceptor is checked for.
     */
    private var logouts = 0

    /** Records what the tracker hands to the AnalyticsApi (ReportsRepository in the app). */
    private val reports = mutableListOf<String>()

    /**
     * Every method called on the API is recorded by name and answers null.
     */
    private val reportsApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsApi::class.java)) { _, m, _ ->
        reports += m.name; null
    } as AnalyticsApi

    /**
     * A signed-out session whose logout only counts.
     */
    private val session = object : UserSession {
        override val userId: String? get() = null
        override val hashedPhone: String? get() = null
        override fun isAuthorized() = false
        override fun logout(phone: String?) { logouts++ }
    }

    private lateinit var api: Api

    @Before
    fun startBackend() {
        System.setProperty(Environment.API_URL_PROPERTY, StubBackend.start())
        val analytics = AnalyticsTracker(app, reportsApi, ReportBuilder(app, resources, crashReporter),
            storage, resources, crashReporter)
        // The interceptor reads error bodies through InternalServerErrorConverter and reports to
        // the stub session and the recording tracker.
        val interceptor = StatusCodeInterceptor(app, InternalServerErrorConverter(GsonFactory().createNetwork(), resources, crashReporter),
            session, analytics)
        // Every Api call passes through the interceptor before its result reaches the test.
        api = retrofit(OkHttpClient.Builder().addInterceptor(interceptor).build()).create(Api::class.java)
    }

    /**
     * Gson with the network settings reads the bodies, and the RxJava2 adapter lets Api methods
     * return Single.
     */
    private fun retrofit(client: OkHttpClient) = Retrofit.Builder()
        .baseUrl(Environment.PROD.address)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(GsonFactory().createNetwork()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    @After
    fun stopBackend() {
        StubBackend.stop()
        System.clearProperty(Environment.API_URL_PROPERTY)
    }

    @Test
    fun unauthorisedCallEndsTheSessionWithWrongToken() {
        try {
            api.getUserInfo("nobody").blockingGet()
            fail("401 must throw")
        } catch (e: RuntimeException) {
            // blockingGet wraps the checked XException.
            val x = e.cause as XException.AuthException.WrongTokenException
            // The exception's message is the app's logout error text.
            assertEquals(app.getString(R.string.error_logout), x.message)
        }
        // There must be exactly one logout and at least one report sent to the analytics API.
        assertEquals(1, logouts)
        assertEquals(true, reports.isNotEmpty())
    }
}
