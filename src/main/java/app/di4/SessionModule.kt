/*
 * Builds an AuthStore around the given UserSession on every call.
 */
package app.di4

import account.UserSession
import app.auth.AuthStore

class SessionModule {
    fun provideAuthStore(
        authHolder: UserSession
    ): AuthStore {
        return AuthStore(authHolder)
    }
}
