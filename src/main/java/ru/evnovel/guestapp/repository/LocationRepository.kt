/*
 * Exposes location state and city id as plain properties, the last location as a Single of
 * Optional so an absent fix is an empty value, and default coordinates.
 */
package ru.evnovel.guestapp.repository

import android.location.Location
import com.redmadrobot.plazius.model.app.Coordinates
import io.reactivex.Single
import java.util.Optional
import ru.evnovel.guestapp.dto.LocationState

interface LocationRepository {

    val locationState: LocationState

    val lastLocation: Single<Optional<Location>>

    /**
     * Defaults to true, so a bare call sets the never-ask-again flag.
     */
    fun setNeverAskAgainLocationPermission(neverAskAgain: Boolean = true)

    val cityId: Int

    val defaultCoordinates: Coordinates

}
