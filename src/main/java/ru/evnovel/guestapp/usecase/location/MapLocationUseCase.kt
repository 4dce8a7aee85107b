/*
 * Supplies map positions from the location repository. It returns a fixed city position converted
 * to a Location, and the last known user location as a Single. State and the never-ask-again
 * permission flag pass straight through to the repository.
 */
package ru.evnovel.guestapp.usecase.location

import android.location.Location

import com.redmadrobot.plazius.model.app.toLocation

import io.reactivex.Single

import milalia.usecase.RxDisposableHolder

import ru.evnovel.guestapp.core.utils.toNullable
import ru.evnovel.guestapp.repository.LocationRepository

class MapLocationUseCase(
    private val locationRepository: LocationRepository
) : RxDisposableHolder() {

    fun getCityPosition(): Location {
        return locationRepository.defaultCoordinates.toLocation()
    }

    fun getUserLocationFolded(): Single<Location> {
        return locationRepository.lastLocation
            .flatMap {
                // An empty last location becomes an error, so subscribers get either a non-null
                // Location or onError with NullPointerException.
                return@flatMap it.toNullable()?.let { location -> Single.just(location) }
                    ?: Single.error(NullPointerException("Location is null"))
            }
    }

    fun getUserLocationState() = locationRepository.locationState

    fun setNeverAskAgainLocationPermission() = locationRepository.setNeverAskAgainLocationPermission()

}
