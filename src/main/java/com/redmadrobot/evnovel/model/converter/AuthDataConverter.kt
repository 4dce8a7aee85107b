/*
 * Maps auth data between the network form NWAuthData and the app form AuthData in both directions,
 * converting each parameter with AuthParamConverter. Reading from the network requires the uri.
 * Params and redirectHost pass through as they are, null included.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.AuthData
import com.redmadrobot.evnovel.model.app.AuthParam
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.network.NWAuthData
import ru.evnovel.guestapp.exception.XException
import timber.log.Timber

internal object AuthDataConverter {

    private const val TAG = "AuthDataConverter"

    fun fromNetwork(source: NWAuthData): AuthData {
        val uri: Url = getOrDie(source.uri, "uri")
        // A null params list stays null. A parameter whose conversion throws ConvertException is
        // logged at debug level and dropped, so the remaining parameters still arrive.
        val params: List<AuthParam>? = source.params?.mapNotNull {
            try {
                AuthParamConverter.fromNetwork(it)
            } catch (ex: XException.ConvertException) {
                Timber.tag(TAG).d(ex)
                null
            }
        }
        val redirectHost: Url? = source.redirectHost

        return AuthData(
            uri = uri,
            params = params,
            redirectHost = redirectHost
        )
    }

    fun toNetwork(source: AuthData): NWAuthData {
        val uri = source.uri
        // Uses the same skip-on-failure rule as fromNetwork, so a list of three where one fails
        // yields two.
        val params = source.params?.mapNotNull {
            try {
                AuthParamConverter.toNetwork(it)
            } catch (ex: XException.ConvertException) {
                Timber.tag(TAG).d(ex)
                null
            }
        }
        val redirectHost = source.redirectHost

        return NWAuthData(
            uri = uri,
            params = params,
            redirectHost = redirectHost
        )
    }
}
