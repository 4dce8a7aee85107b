/*
 * Builds analytics events for the card-linking screen through Events.build, each under the
 * CardLink category with its own event name and a "source" parameter; the two constants supply the
 * source values "profile" and "order".
 */
package com.redmadrobot.evnovel.model.analytics.event

import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.Events

const val BIND_CARD_SOURCE_PROFILE = "profile"
const val BIND_CARD_SOURCE_ORDER = "order"

fun cardLinkOpen(source: String): AnalyticEvent = Events.build(
    Events.Category.CardLink,
    "card_register_screen",
    mapOf("source" to source)
)

fun cardLinkSuccess(source: String): AnalyticEvent = Events.build(
    Events.Category.CardLink,
    "card_register_screen_ok",
    mapOf("source" to source)
)

fun cardLinkCancel(source: String): AnalyticEvent = Events.build(
    Events.Category.CardLink,
    "card_register_screen_cancel",
    mapOf("source" to source)
)

/**
 * A null code becomes the string "0" and a null message "unknown error", so the map always has all
 * three keys; a given code stays an Int.
 */
fun cardLinkError(source: String, code: Int? = null, message: String? = null): AnalyticEvent = Events.build(
    Events.Category.CardLink,
    "card_register_screen_error",
    mapOf(
        "source" to source,
        "code" to (code ?: "0"),
        "message" to (message ?: "unknown error")
    )
)
