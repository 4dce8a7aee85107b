/*
 * Closed set of contact kinds, each holding one string, so a when over Contact can be exhaustive.
 */
package ru.evnovel.guestapp.model.place

sealed class Contact {

    data class Phone(val phone: String) : Contact()

    data class Website(val url: String) : Contact()

    data class Instagram(val accountName: String) : Contact()

    data class ShareUrl(val url: String) : Contact()
}
