/*
 * Builds a Retrofit Api whose OkHttp client has SessionInterceptor as its only interceptor, aimed
 * at StubBackend through the API URL system property. The test gets a real token by SMS code,
 * writes it to secure storage, and expects the user's info. It then overwrites the token and
 * expects a 401. The property is set in startBackend before Retrofit is built and cleared after
 * the test.
 */
package com.redmadrobot.plazius.network.interceptor

import app.network.Environment
import app.placetag.storage.PersistentStorageImpl
import app.resources2.ResourceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.evnovel.network.request.CheckSmsRequest
import com.redmadrobot.evnovel.network.request.SendSmsRequest
import com.redmadrobot.plazius.network.GsonFactory
import crashreporting.CrashlyticsReporter
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.StubBackend

/** The backend knows the caller by the token SessionInterceptor takes from the secure storage. */
@RunWith(RobolectricTestRunner::class)
class SessionInterceptorTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * A ResourceManager whose every method throws, so any use of resources by the storage on these
     * paths fails the test at once.
     */
    private val resources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResourceManager::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as ResourceManager

    private val storage = PersistentStorageImpl(app, GsonFactory(), resources, CrashlyticsReporter(FirebaseCrashlytics.getInstance()))

    private lateinit var api: Api

    @Before
    fun startBackend() {
        // Set before the builder below reads Environment.PROD.address; the test relies on that
        // address following this property.
        System.setProperty(Environment.API_URL_PROPERTY, StubBackend.start())
        api = Retrofit.Builder()
            .baseUrl(Environment.PROD.address)
            .client(OkHttpClient.Builder().addInterceptor(SessionInterceptor(app, storage)).build())
            .addConverterFactory(GsonConverterFactory.create(GsonFactory().createNetwork()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(Api::class.java)
    }

    @After
    fun stopBackend() {
        StubBackend.stop()
        // Cleared so the URL of this run's backend doesn't leak into later tests in the same JVM.
        System.clearProperty(Environment.API_URL_PROPERTY)
    }

    @Test
    fun requestsCarryTheStoredTokenAndAStaleOneIsRefused() {
        val phone = "+79990001122"
        api.sendSms(SendSmsRequest(phone, "")).blockingGet()
        // sendSms must come first so StubBackend holds a code for the phone; the !! fails if none
        // was issued.
        val auth = api.checkSms(CheckSmsRequest(phone, StubBackend.lastSmsCode(phone)!!)).blockingGet()

        storage.secureStorage().setAuthData(auth.token!!, auth.userId!!, "hash")
        // Only the last ten digits are compared, so the test doesn't depend on how the backend
        // formats the country prefix.
        assertTrue(api.getUserInfo(auth.userId!!).blockingGet().phone!!.endsWith("9990001122"))

        // Same userId and hash, only the token changes, so a refusal can only come from the token
        // the interceptor sends.
        storage.secureStorage().setAuthData("stale-token", auth.userId!!, "hash")
        try {
            api.getUserInfo(auth.userId!!).blockingGet()
            // fail throws an AssertionError, not an HttpException, so the catch below does not
            // swallow it.
            fail("a stale token must be refused")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
    }
}
