/*
 * An OkHttp interceptor that tags every outgoing request with a Features header naming the
 * client's features.
 */
package com.redmadrobot.plazius.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class FeaturesHeaderInterceptor : Interceptor {

    companion object {
        private const val FEATURE_VALUE_AFISHA = "Afisha"
        private const val FEATURE_VALUE_SPLIT_ORDER_2 = "SplitOrder2"
        private const val FEATURE_VALUE_REFERRAL_CAMPAIGN = "ReferralCampaign"
        private const val HEADER_LABEL_FEATURES = "Features"
    }

    /**
     * Joined with comma and space, so the header value is "Afisha, SplitOrder2, ReferralCampaign".
     * addHeader appends, so a Features header already on the request is kept alongside it.
     */
    private val features = listOf(
        FEATURE_VALUE_AFISHA,
        FEATURE_VALUE_SPLIT_ORDER_2,
        FEATURE_VALUE_REFERRAL_CAMPAIGN,
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
            .addHeader(HEADER_LABEL_FEATURES, features.joinToString(", "))

        return chain.proceed(requestBuilder.build())
    }
}
