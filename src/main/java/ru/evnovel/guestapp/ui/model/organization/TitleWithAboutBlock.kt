/*
 * Pairs a title with an optional PlaceAboutType as one PlaceTabData entry.
 */
package ru.evnovel.guestapp.ui.model.organization

import ru.evnovel.guestapp.model.place.PlaceAboutType

data class TitleWithAboutBlock(
        val title: String,
        val privilegesType: PlaceAboutType?
) : PlaceTabData()
