/*
 * Ranks tab title row, carrying only its title text.
 */
package ru.evnovel.guestapp.ui.model.organization

data class RanksTitleBlock(
    val title: String
) : PlaceTabData()
