package com.redmadrobot.plazius.network.interceptor

import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the backend the device's language (e.g. "ru-RU"), so that its texts come in that language.
 */
class AcceptLanguageHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header(HEADER_ACCEPT_LANGUAGE, Locale.getDefault().toLanguageTag())
            .build()

        return chain.proceed(request)
    }

    companion object {
        private const val HEADER_ACCEPT_LANGUAGE = "Accept-Language"
    }
}
