/*
 * Implements sign-in and logout on top of network calls and persistent storage. signIn asks the
 * server to send an SMS, and confirmPhone exchanges the SMS code for a token and user id.
 * confirmPhone then saves that token, the user id and the formatted phone in secure storage and
 * reports the id to analytics. clear wipes the stored auth data and several cached values.
 */
package app.data

import account.UserSession
import app.analytics.AnalyticsTracker
import app.data2.UserSessionApi
import app.rx2.ExceptionFactory
import com.redmadrobot.evnovel.model.converter.UserIdAndTokenConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.CheckSmsRequest
import com.redmadrobot.evnovel.network.request.SendSmsRequest

class AuthRepository(
    private val api: ApiHolder<Api>,
    val storage: PersistentStorage,
    private val analytics: AnalyticsTracker,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), UserSessionApi {

    /**
     * Removes the auth data and also the stored rate info, last search results and organization
     * map cache date, so no cached state outlives the session.
     */
    override fun clear() {
        storage.secureStorage().clearAuthData()
        storage.storage().clearRateInfo()
        storage.storage().clearLastSearchResults()
        storage.storage().clearOrganizationMapInfoCacheDate()
    }

    /**
     * With no stored user id, this triggers the logout path and returns an empty string instead of
     * throwing.
     */
    override fun getUserId(): String =
        storage.secureStorage().getUserId()
            ?: run {
                processAuthorizationError()
                ""
            }

    override fun confirmPhone(phone: String, password: String) =
        api.provide().checkSms(CheckSmsRequest(phone, password))
            .map(UserIdAndTokenConverter::fromNetwork)
            .map { token ->
                val userId = token.userId
                // The id is written to secure storage before analytics is updated, so later
                // storage-based calls such as PosNfcRepository.cancelOrder can find it.
                storage.secureStorage().setAuthData(
                    token.token,
                    userId,
                    ExceptionFactory.formatPhone(phone)
                )
                analytics.setUserId2(userId)
            }
            .ignoreElement()

    /**
     * The response body is dropped, so callers only learn success or failure.
     */
    override fun signIn(phone: String, reCaptchaToken: String) =
        api.provide().sendSms(SendSmsRequest(phone, reCaptchaToken)).ignoreElement()
}
