package ru.evnovel.guestapp.ui.model

/**
 * A price filter of the search: the price tag's id, its title and whether the user chose it.
 */
data class PriceLevel(
    val id: Int,
    val title: String,
    var isSelected: Boolean = false
)
