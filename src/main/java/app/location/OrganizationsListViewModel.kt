/*
 * Feeds a paginated list of organizations with wallets, requesting each page with the current
 * location's coordinates. A LocationPaginator calls the API with location, offset, limit and a
 * search flag. The tracking type passed at construction decides the first load: Device waits on
 * the location stream, while ManuallyEntered reloads at once with no location. The paging state is
 * exposed as an observable, and clear disposes both this holder and the paginator.
 */
package app.location

import milalia.usecase.RxDisposableHolder
import android.location.Location
import app.data2.OrganizationWalletApi
import app.location4.getLatitudeOrNull
import app.location4.getLongitudeOrNull
import app.location4.isFallbackLocation
import app.pagination.LocationPaginator
import app.pagination.PaginationState
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class OrganizationsListViewModel(
    private val organizationsListRepository: OrganizationWalletApi,
    private val locationUseCase: LocationUseCase,
    locationTrackingType: LocationTrackingType
) : RxDisposableHolder() {

    private var organizationsList = LocationPaginator.FACTORY
        .create<OrganizationWithWallet> {
            setApiCall { location: Location?, offset: Int, limit: Int, search: Boolean ->
                organizationsListRepository.getWalletOrganizations(
                    limit,
                    offset,
                    location.getLatitudeOrNull(),
                    location.getLongitudeOrNull(),
                    search
                ).map {
                    // Distances mean nothing without a real position, so they are cleared on every
                    // returned organization when the location is absent or a fallback one.
                    if (location == null || location.isFallbackLocation()) {
                        it.forEach { rawOrg ->
                            rawOrg.organization.distance = null
                        }
                    }
                    it
                }
            }
        }

    init {
        when (locationTrackingType) {
            LocationTrackingType.Device -> {
                subscribeToLocation()
            }
            LocationTrackingType.ManuallyEntered -> {
                organizationsList.reload()
            }
        }
    }

    private fun subscribeToLocation() = safeSubscribe {
        // If no location arrives within 10 ms, the timeout error makes the list load once without
        // a location. The chain then switches to a fresh subscription on the same stream, and each
        // later fix reloads the list with that location. An error from that stream also triggers a
        // plain reload.
        locationUseCase.locationStream
            .timeout(Observable.timer(10, TimeUnit.MILLISECONDS), { _ -> Observable.never<Long>() })
            .doOnError {
                organizationsList.reload()
            }
            .onErrorResumeNext(
                locationUseCase.locationStream
            )
            .subscribe(
            {
                organizationsList.reload(it)
            },
            {
                organizationsList.reload()
            }
        )
    }

    fun clear() {
        dispose()
        organizationsList.dispose()
    }

    val pagingState: Observable<PaginationState<OrganizationWithWallet, Location>>
        get() = organizationsList.stateSubject

    fun retryLoading() = organizationsList.restart()

    fun loadNext() = organizationsList.requestNext()

    fun loadPrev() = organizationsList.requestPrev()

    fun reload() = organizationsList.reload()

}
