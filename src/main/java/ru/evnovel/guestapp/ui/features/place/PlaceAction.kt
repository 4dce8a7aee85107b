/*
 * Place-level actions: a deleted stub without payload, a configurable stub, and the main place
 * info, all within the PlaceScreenAction hierarchy.
 */
package ru.evnovel.guestapp.ui.features.place

import ru.evnovel.guestapp.model.place.PlaceWithCity
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.ui.model.organization.PlaceHeaderData
import ru.evnovel.guestapp.ui.model.organization.PlaceTabData

sealed class PlaceAction : PlaceScreenAction()
{
    /**
     * As an object it is one shared instance carrying no data.
     */
    object ShowPlaceDeletedStub : PlaceAction()
    /**
     * Description defaults to null, so callers may pass only the title and button text.
     */
    data class ShowPlaceStub(val title: String,
                             val buttonText: String,
                             val description: String? = null) : PlaceAction()

    /**
     * Bundles the place with its city, header data, tabs and short form in one action.
     */
    data class ShowPlaceMainInfo(val placeWithCity: PlaceWithCity,
                                 val placeHeaderData: PlaceHeaderData,
                                 val placeInfoTabData: List<PlaceTabData>,
                                 val place: ShortPlace) : PlaceAction()
}
