/*
 * Declares the calls a favourites screen accepts from its presenter, on top of the map calls it
 * inherits from BaseMapView, so one view object answers both the map and the list beneath it.
 */
package ru.evnovel.guestapp.ui.features.favorites

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.view.map.BaseMapView

/**
 * Screen contract of the favourite places: the shared map commands plus the list of favourites
 * under it.
 */
interface FavoritesView : BaseMapView {

    fun showContent(favorites: List<DisplayableItem>, focusOnFirstElement: Boolean, loadingState: Boolean)

    fun showEmpty()

    fun showError(text: String)

    fun hideBottomSheet()

    fun scrollListToPlace(place: ShortPlace)

    fun close()
}
