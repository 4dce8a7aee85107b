/*
 * Outcomes of nearest-city detection. A found city carries the user's location for later distance
 * checks. The error variants tell apart Play services API failures, timeouts or a missing
 * location, other location errors, and city-list loading failures.
 */
package ru.evnovel.guestapp.usecase.city_select

import android.location.Location
import com.google.android.gms.common.api.ApiException
import com.redmadrobot.evnovel.model.app.city_selection.City

sealed class CityDetectAction {
    data class ErrorFetchLocationApi(val apiException: ApiException) : CityDetectAction()

    data class CityFound(val city: City, val currentLocation: Location) : CityDetectAction()

    object CityNotFound : CityDetectAction()

    data class ErrorFetchingLocation(val error: Throwable) : CityDetectAction()

    object ErrorFetchingNearestCity : CityDetectAction()

    object ErrorFetchLocationTimeout : CityDetectAction()
}
