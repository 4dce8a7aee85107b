/*
 * Wraps a WebOrderInitResult in a single data property, one nesting level above it.
 */
package ru.evnovel.guestapp.model.web_order

class WebOrderInitResultData(
    val data: WebOrderInitResult,
)
