/*
 * Feeds a paged list of compilations for the current city, searched around the user's last known
 * location when location access is enabled and otherwise with no location. The paginator's API
 * call fills in the stored city's center for any missing coordinates. Both init and reload() run
 * the location check, which starts a fresh paginator reload. clear() and onDestroy() dispose this
 * holder and then the paginator.
 */
package ru.evnovel.guestapp.usecase.compilation

import android.location.Location
import milalia.usecase.RxDisposableHolder
import app.pagination.LocationPaginator
import app.pagination.PaginationState
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import io.reactivex.Observable
import ru.evnovel.guestapp.core.utils.toNullable
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.compilation.CompilationsListRepository

class CompilationsListUseCase(
    private val repository: CompilationsListRepository,
    private val persistentStorage: PersistentStorage,
    private val locationRepository: LocationRepository,
) : RxDisposableHolder() {


    /**
     * Each page request reads the current city from persistent storage at call time, so a city
     * change is picked up on the next request; getCurrentCity() must be non-null here or the !!
     * throws.
     */
    private val paginator: LocationPaginator<Compilation> = LocationPaginator.create {
        setApiCall { location: Location?, page: Int, pageSize: Int, hasMore: Boolean ->
            val currentCity = persistentStorage.storage().getCurrentCity()!!

            // Without a known location, the current city's center is used
            repository.getCompilations(
                location?.latitude ?: currentCity.center.lat,
                location?.longitude ?: currentCity.center.lon,
                persistentStorage.storage().getCurrentCityId(),
                page,
                pageSize
            )
        }
        setMinDistance(0)
    }

    init {
        checkLocationAndUpdate()
    }

    private fun checkLocationAndUpdate() {
        if (locationRepository.locationState == LocationState.LocationEnabled) {
            this.safeSubscribe {
                // Only a successful location lookup passes a location to the paginator; on an
                // error the list is still reloaded, just without a location argument.
                locationRepository.lastLocation.subscribe(
                    {
                        // An empty last location becomes null, so the API call falls back to the
                        // city center: with no fix and a center of 55.75, 37.62, the request uses
                        // those two numbers.
                        val value = it.toNullable()
                        paginator.reload(value)
                    },
                    {
                        paginator.reload()
                    }
                )
            }
        } else {
            paginator.reload()
        }
    }

    fun reload() {
        // The holder is disposed first, so an earlier location subscription is dropped before the
        // new check subscribes again.
        dispose()

        checkLocationAndUpdate()
    }

    fun clear() {
        this.dispose()

        paginator.dispose()
    }

    fun loadNext() {
        paginator.requestNext()
    }

    fun loadPrev() {
        paginator.requestPrev()
    }

    fun networkObservable(): Observable<PaginationState<Compilation, Location>> {
        return paginator.stateSubject
    }

    fun onDestroy() {
        clear()
    }
}
