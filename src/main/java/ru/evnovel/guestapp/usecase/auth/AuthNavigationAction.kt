/*
 * Navigation targets for auth; the only one opens code entry, carrying the phone number and an
 * optional external action.
 */
package ru.evnovel.guestapp.usecase.auth

import com.redmadrobot.evnovel.model.app.ExternalAction

sealed class AuthNavigationAction {
    class SwitchToEnterCodeAction(
        val phoneNumber: String,
        val externalAction: ExternalAction? = null
    ) : AuthNavigationAction()
}
