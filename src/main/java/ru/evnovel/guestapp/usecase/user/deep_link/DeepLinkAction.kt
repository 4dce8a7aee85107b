/*
 * Sealed root shared by the results of handling a deep link.
 */
package ru.evnovel.guestapp.usecase.user.deep_link

sealed class DeepLinkAction
