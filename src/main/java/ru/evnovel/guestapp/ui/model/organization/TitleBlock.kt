/*
 * Plain tab block holding only a title string.
 */
package ru.evnovel.guestapp.ui.model.organization

data class TitleBlock(
    val title: String
) : PlaceTabData()
