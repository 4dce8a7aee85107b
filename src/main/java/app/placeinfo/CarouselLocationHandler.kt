/*
 * Shows either the place's address or the distance to it, depending on whether an incoming device
 * location is a fallback one. The presenter's location stream calls it once for each location.
 */
package app.placeinfo

import android.location.Location
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import app.location4.isFallbackLocation

class CarouselLocationHandler(
    private val info: OrganizationMapInfo,
    private val presenter: PlaceShortInfoPresenter
) : (Location) -> Unit {

    override fun invoke(location: Location) {
        // For a fallback location, a distance would mean nothing, so the address is shown in the
        // name slot. If the address is null, the view is left unchanged.
        if (location.isFallbackLocation()) {
            info.address?.let {
                presenter.viewState.showName(it)
            }
        } else {
            val destination = Location("")
            destination.longitude = info.coordinates.lon
            destination.latitude = info.coordinates.lat
            // Location.distanceTo gives the distance in metres as a Float, widened here for
            // showDistance.
            val distance = location.distanceTo(destination).toDouble()
            presenter.viewState.showDistance(distance)
        }
    }
}
