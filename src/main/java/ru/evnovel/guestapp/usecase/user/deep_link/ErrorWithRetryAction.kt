/*
 * Deep-link result carrying only an error text string.
 */
package ru.evnovel.guestapp.usecase.user.deep_link

class ErrorWithRetryAction(val error: String) : DeepLinkAction()
