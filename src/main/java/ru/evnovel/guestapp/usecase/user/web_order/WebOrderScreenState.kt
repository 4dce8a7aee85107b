/*
 * Sealed root for web-order screen states; it declares no states or members itself.
 */
package ru.evnovel.guestapp.usecase.user.web_order

sealed class WebOrderScreenState {

}
