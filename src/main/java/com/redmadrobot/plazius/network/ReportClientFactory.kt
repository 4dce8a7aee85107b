/*
 * Builds the OkHttp client for report calls, with 5-second connect, read and write timeouts. Its
 * interceptor chain keeps the session and language interceptors but adds a request-id interceptor.
 * It leaves out ClientFactory's feature-header and status-code interceptors.
 */
package com.redmadrobot.plazius.network

import android.content.Context
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.network.interceptor.AcceptLanguageHeaderInterceptor
import com.redmadrobot.plazius.network.interceptor.MobileRequestIdInterceptor
import com.redmadrobot.plazius.network.interceptor.SessionInterceptor
import com.redmadrobot.plazius.network.utils.disableSSLOnDebug
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import ru.evnovel.guestapp.network.interceptor.loggingInterceptor
import java.util.concurrent.TimeUnit

class ReportClientFactory(val context: Context, val storage: PersistentStorage) {

    /**
     * Unlike ClientFactory's getter, this list is built once per factory, so repeated build calls
     * on one instance share the same interceptor objects.
     */
    private val interceptors: List<Interceptor> = listOf(
            SessionInterceptor(context, storage),
            AcceptLanguageHeaderInterceptor(),
            MobileRequestIdInterceptor(),
            loggingInterceptor
        )

    fun build(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            connectTimeout(REPORT_CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            readTimeout(REPORT_READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            writeTimeout(REPORT_WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            disableSSLOnDebug()
            // loggingInterceptor stays last, so it sees each request after the other three have
            // handled it.
            interceptors().addAll(interceptors)
        }.build()
    }

    companion object {
        private const val REPORT_CONNECT_TIMEOUT_MILLIS = 5000L
        private const val REPORT_READ_TIMEOUT_MILLIS = 5000L
        private const val REPORT_WRITE_TIMEOUT_MILLIS = 5000L
    }
}
