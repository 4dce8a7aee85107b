package app.organization4

import android.location.Location
import milalia.usecase.RxDisposableHolder
import app.data2.OrganizationListApi
import app.location.LocationUseCase
import app.location4.getLatitudeOrNull
import app.location4.getLongitudeOrNull
import app.pagination.LocationPaginator
import app.pagination.PaginationState
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Pages organizations by the device location and keeps following location updates for as long as
 * this holder is alive.
 */
class OrganizationListViewModel(
    private val networkRepository: OrganizationListApi,
    private val locationUseCase: LocationUseCase
) : RxDisposableHolder() {

    private val pager =
        LocationPaginator.FACTORY.create<OrganizationInfo> {
            // A reload asks the server to ignore location, so a reload never sends the location
            // filter.
            setApiCall { location, offset, pageSize, reload ->
                networkRepository.getOrganizations(
                    count = pageSize,
                    offset = offset,
                    lat = location.getLatitudeOrNull(),
                    long = location.getLongitudeOrNull(),
                    ignoreLocation = reload
                )
            }
        }

    init {
        safeSubscribe {
            // If no location arrives within 10 ms, the error path reloads the list without
            // location instead of waiting.
            locationUseCase.locationStream
                .take(1)
                .timeout(10, TimeUnit.MILLISECONDS)
                .doAfterTerminate { resubscribe() }
                .subscribe({ location ->
                    pager.updateLocation(location)
                }, {
                    // Runs on timeout or stream error, so the list still loads when location is
                    // unavailable.
                    pager.reload()
                })
        }
    }

    // Keeps following location updates once the first attempt has finished.
    private fun resubscribe() {
        // Unlike the first attempt, this subscription has no timeout, so it keeps running until
        // disposed or until the stream ends with an error.
        safeSubscribe {
            locationUseCase.locationStream
                .subscribe({ location ->
                    pager.updateLocation(location)
                }, {
                    // Location is no longer available; the list keeps its last state.
                })
        }
    }

    /**
     * Disposes the location subscriptions before the pager, so no update reaches a disposed pager.
     */
    fun clear() {
        dispose()
        pager.dispose()
    }

    fun loadNext() {
        pager.requestNext()
    }

    fun loadPrev() {
        pager.requestPrev()
    }

    fun networkObservable(): Observable<PaginationState<OrganizationInfo, Location>> =
        pager.stateSubject

    fun reload() {
        pager.reload()
    }
}
