/*
 * Builds the OkHttp clients used by ApiFactory. Both variants share a 15-second connect timeout, a
 * 30-second read timeout and one interceptor chain. Only the write timeout differs: 15 seconds for
 * create and 30 seconds for createUpload. Every call makes a fresh client, and because
 * interceptors is a getter, each client also gets its own newly constructed interceptor objects.
 */
package com.redmadrobot.plazius.network

import account.UserSession
import app.analytics.AnalyticsTracker
import android.content.Context
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.network.interceptor.AcceptLanguageHeaderInterceptor
import com.redmadrobot.plazius.network.interceptor.FeaturesHeaderInterceptor
import com.redmadrobot.plazius.network.interceptor.SessionInterceptor
import com.redmadrobot.evnovel.network.interceptor.StatusCodeInterceptor
import com.redmadrobot.plazius.network.utils.disableSSLOnDebug
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter
import ru.evnovel.guestapp.network.interceptor.loggingInterceptor
import java.util.concurrent.TimeUnit

class ClientFactory(
    private val context: Context,
    private val storage: PersistentStorage,
    private val internalServerErrorConverter: InternalServerErrorConverter,
    private val authHolder: UserSession,
    private val analytics: AnalyticsTracker
) {

    private fun buildClientWith(writeTimeoutMillis: Long = WRITE_TIMEOUT_MILLIS): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            readTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            writeTimeout(writeTimeoutMillis, TimeUnit.MILLISECONDS)
            disableSSLOnDebug()
            // Application interceptors run in list order on the request. loggingInterceptor, being
            // last, sees the request after the other four have handled it, and sees the response
            // before they do.
            interceptors().addAll(interceptors)
        }.build()
    }

    private val interceptors: List<Interceptor>
        get() = listOf(
            SessionInterceptor(context, storage),
            FeaturesHeaderInterceptor(),
            AcceptLanguageHeaderInterceptor(),
            StatusCodeInterceptor(
                context,
                internalServerErrorConverter,
                authHolder,
                analytics,
            ),
            loggingInterceptor
        )

    fun create() = buildClientWith()
    fun createUpload() = buildClientWith(UPLOAD_WRITE_TIMEOUT_MILLIS)

    companion object {
        // Values are in milliseconds, so 15000L is 15 seconds and 30000L is 30 seconds.
        private const val CONNECT_TIMEOUT_MILLIS = 15000L
        private const val READ_TIMEOUT_MILLIS = 30000L
        private const val WRITE_TIMEOUT_MILLIS = 15000L
        private const val UPLOAD_WRITE_TIMEOUT_MILLIS = 30000L
    }

}
