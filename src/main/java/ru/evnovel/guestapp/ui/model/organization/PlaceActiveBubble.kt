/*
 * Sealed base for icon-and-text bubbles, so a when over its subclasses can be exhaustive.
 */
package ru.evnovel.guestapp.ui.model.organization

sealed class PlaceActiveBubble(val icon: Int, val text: String)
