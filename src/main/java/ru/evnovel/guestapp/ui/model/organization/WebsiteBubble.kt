/*
 * A PlaceActiveBubble that forwards id and text and adds a url.
 */
package ru.evnovel.guestapp.ui.model.organization

class WebsiteBubble(
        id: Int,
        text: String,
        val url: String
) : PlaceActiveBubble(id, text)
