/*
 * An active bubble that carries a list of phone numbers.
 */
package ru.evnovel.guestapp.ui.model.organization

class PhoneBubble(
    icon: Int,
    text: String,
    val phones: List<String>
) : PlaceActiveBubble(icon, text)
