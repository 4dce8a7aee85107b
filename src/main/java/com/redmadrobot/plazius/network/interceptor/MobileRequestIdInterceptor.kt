/*
 * Adds a new random UUID under the mrid header to each request passing through OkHttp, so every
 * call gets its own identifier.
 */
package com.redmadrobot.plazius.network.interceptor

import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class MobileRequestIdInterceptor : Interceptor {

    companion object {
        const val HEADER_MOBILE_REQUEST_ID = "mrid"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
            .addHeader(HEADER_MOBILE_REQUEST_ID, getMobileRequestId())

        return chain.proceed(requestBuilder.build())
    }
}

/**
 * Top-level so other code can produce the same kind of id; each call returns a fresh random
 * version 4 UUID string.
 */
fun getMobileRequestId(): String {
    return UUID.randomUUID().toString()
}
