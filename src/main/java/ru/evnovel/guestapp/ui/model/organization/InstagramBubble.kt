/*
 * An active bubble that also carries an Instagram account name.
 */
package ru.evnovel.guestapp.ui.model.organization

class InstagramBubble(
    icon: Int,
    text: String,
    val accountName: String
) : PlaceActiveBubble(icon, text)
