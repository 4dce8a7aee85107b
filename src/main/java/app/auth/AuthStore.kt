/*
 * Holds the UserSession passed in at construction in a private field.
 */
package app.auth

import account.UserSession

class AuthStore(
    private val authHolder: UserSession
)
