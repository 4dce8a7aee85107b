package ru.evnovel.guestapp.ui.model.organization

/**
 * Неактивный бабл.
 */
data class PlaceInactiveBubble(
    val icon: Int,
    val text: String
)
