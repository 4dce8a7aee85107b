/*
 * Adds session and client identification headers to each request: access token, app key, platform,
 * a composed User-Agent, app version, Android device id and user id. Stored values are read from
 * secure storage on every request, so a token or user id saved later applies to the next call
 * without rebuilding the client. Optional values are added only when present.
 */
package com.redmadrobot.plazius.network.interceptor

import ru.platius.mobile.R
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.network.utils.NetworkConstants
import extensions.withSuffix
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SessionInterceptor(
    private val context: Context,
    private val storage: PersistentStorage,
) : Interceptor {

    companion object {
        private const val HEADER_LABEL_TOKEN = "Token"

        private const val HEADER_LABEL_APP_EY = "AppKey"
        private const val HEADER_LABEL_APP_PLATFORM = "AppPlatform"
        private const val HEADER_LABEL_USER_AGENT = "User-Agent"
        private const val HEADER_LABEL_APP_VERSION = "AppVersion"
        private const val HEADER_LABEL_DEVICE_ID = "DeviceId"
        private const val HEADER_LABEL_USER_ID = "userid"
    }

    private fun buildUserAgentStr(context: Context, versionName: String): String {
        val platform = NetworkConstants.PLATFORM
        val appName =
            "${context.getString(R.string.analytics_app_name).withSuffix({ false }, " Beta")}/$versionName"
        val osVersion = "(build:592; Android ${Build.VERSION.RELEASE})"

        // The result has the form "PLATFORM AppName/versionName (build:592; Android release)".
        return "$platform $appName $osVersion"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()

        // A Token header set by the caller wins; the stored token is added only when the request
        // has none, and nothing is added when storage holds no token.
        if (chain.request().header(HEADER_LABEL_TOKEN) == null) {
            storage.secureStorage().getAccessToken()?.also {
                requestBuilder.addHeader(HEADER_LABEL_TOKEN, it)
            }
        }

        with(requestBuilder) {
            addHeader(HEADER_LABEL_APP_EY, NetworkConstants.API_KEY)
            addHeader(HEADER_LABEL_APP_PLATFORM, NetworkConstants.PLATFORM)

            // Looked up on every request rather than cached.
            val versionName = context.packageManager
                .getPackageInfo(context.packageName, 0).versionName

            addHeader(
                HEADER_LABEL_USER_AGENT,
                buildUserAgentStr(context, versionName)
            )
            // Like every header here, this is appended with addHeader, so a same-named header
            // already on the request stays and gains a second value.
            addHeader(HEADER_LABEL_APP_VERSION, versionName)
            // ANDROID_ID can be null, in which case DeviceId is left out.
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.also {
                addHeader(HEADER_LABEL_DEVICE_ID, it)
            }
            // The userid header is omitted when no user id is stored, e.g. before login.
            storage.secureStorage().getUserId()?.also {
                addHeader(HEADER_LABEL_USER_ID, it)
            }
        }

        return chain.proceed(requestBuilder.build())
    }
}
