/*
 * Declares the calls a presenter makes on the places list map screen, on top of the map calls it
 * inherits from BaseMapView.
 */
package ru.evnovel.guestapp.presentation.view.map

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.model.place.ShortPlace

interface PlacesListMapView : BaseMapView {
    fun hideBottomSheet()

    fun scrollListToPlace(place: ShortPlace)

    fun showContent(diff: DataDiffResult<List<DisplayableItem>>, focusOnFirstElement: Boolean, isLocationEnabled: Boolean)

    fun showError(text: String)

    fun close()
}
