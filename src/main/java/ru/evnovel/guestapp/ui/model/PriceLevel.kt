package ru.evnovel.guestapp.ui.model

/**
 * A price category filter: id is the id of the price tag, title its symbols; isSelected is
 * toggled by the filter view.
 */
data class PriceLevel(
    val id: Int,
    val title: String,
    var isSelected: Boolean = false
)
