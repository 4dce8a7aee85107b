/*
 * Declines every authentication challenge, so OkHttp passes a 401 response to the caller without
 * retrying.
 */
package ru.evnovel.guestapp.network.authenticator

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class JwtAuthenticatator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        return null
    }

}
