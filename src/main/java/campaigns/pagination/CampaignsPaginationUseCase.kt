/*
 * Exposes a location-aware, paged organization search and its state stream, delivered from io to
 * the main thread. The paginator's API call turns each location into latitude and longitude for
 * the search, and the page size is Int.MAX_VALUE. On construction the paginator reloads straight
 * away. It also waits briefly for a first location: if one arrives it is applied, and otherwise a
 * reload runs. Either way it then follows every later location update.
 */
package campaigns.pagination

import milalia.usecase.RxDisposableHolder
import android.location.Location
import app.data2.OrganizationSearchApi
import app.location.LocationUseCase
import app.location4.getLatitudeOrNull
import app.location4.getLongitudeOrNull
import app.pagination.LocationPaginator
import app.pagination.PaginationState
import app.rx2.observableIoToMain
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class CampaignsPaginationUseCase constructor(
    private val campaignRepository: OrganizationSearchApi,
    private val locationUseCase: LocationUseCase
) : RxDisposableHolder() {

    private val campaigns = LocationPaginator.FACTORY.create {
        // Offset, page size and the active flag come from the paginator, and the location's
        // coordinates go through the OrNull helpers.
        setApiCall { location, offset, pageSize, active ->
            campaignRepository.searchOrganizations(
                pageSize,
                offset,
                location.getLatitudeOrNull(),
                location.getLongitudeOrNull(),
                active
            )
        }

        setPageSize { Int.MAX_VALUE }
    }

    init {
        // Without a location in time, load without it and keep listening for updates.
        safeSubscribe {
            // The first location must arrive within 10 ms, or the error branch runs.
            // doAfterTerminate fires after success and after error, so the lasting subscription
            // always starts.
            locationUseCase.locationStream
                .take(1)
                .timeout(10, TimeUnit.MILLISECONDS)
                .doAfterTerminate {
                    safeSubscribe {
                        locationUseCase.locationStream
                            .subscribe { location ->
                                campaigns.updateLocation(location)
                            }
                    }
                }
                .subscribe(
                    { location ->
                        campaigns.updateLocation(location)
                    },
                    {
                        // A timeout or stream error lands here and loads without a location.
                        campaigns.reload()
                    }
                )
        }

        // Runs regardless of how the location wait ends.
        campaigns.reload()
    }

    fun loadNextPage() = campaigns.requestNext()

    fun loadPrevPage() = campaigns.requestPrev()

    fun reload() = campaigns.reload()

    fun subscribeToCampaignsObservable(): Observable<PaginationState<OrganizationInfo, Location>> =
        campaigns.stateSubject.observableIoToMain()

    companion object {
        private const val TAG = "CampaignsPaginationUseCase"
    }
}
