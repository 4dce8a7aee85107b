/*
 * Holds the optional callbacks for the bottom panel's search button, location button and carousel
 * selection, which PlacesMapDelegate wires into the panel.
 */
package app.places.map2

import com.redmadrobot.evnovel.model.app.OrganizationMapInfo

data class PlacesBottomPanelConfig(
   val onSearchButtonClickListener: (() -> Unit)? = null,
   val onLocationButtonClickListener: (() -> Unit)? = null,
   var onCarouselPlaceSelected: ((OrganizationMapInfo) -> Unit)? = null
)
