/*
 * Holds the token and the two URLs returned when a web order starts.
 */
package ru.evnovel.guestapp.model.web_order

data class WebOrderInitResult(
    val token: String,
    val webOrderUrl: String,
    val cancelUrl: String,
)
