/*
 * Pages through wallet organizations near the user, with a LocationPaginator whose API call hands
 * limit, offset, the location's coordinates and the online flag to WalletApi. Construction starts
 * a load with no location, briefly waits for a first location to reload with, and then follows
 * every later location. Callers page with loadNext and loadPrev, force a reload, and watch results
 * through the paginator's state subject.
 */
package app.wallet

import milalia.usecase.RxDisposableHolder
import app.data2.WalletApi
import app.location.LocationUseCase
import app.location4.getLatitudeOrNull
import app.location4.getLongitudeOrNull
import app.pagination.LocationPaginator
import com.redmadrobot.plazius.model.app.Network
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import java.util.concurrent.TimeUnit

class WalletsPaginationUseCase(
        private val walletsRepository: WalletApi,
        val locationUseCase: LocationUseCase
) : RxDisposableHolder() {
    private val paginator: LocationPaginator<Triple<Network, OrganizationInfo, Wallet>> =
            LocationPaginator.FACTORY.create {
                setApiCall { location, offset, limit, fetchOnline ->
                    walletsRepository.getWalletOrganizations(
                            limit,
                            offset,
                            location.getLatitudeOrNull(),
                            location.getLongitudeOrNull(),
                            fetchOnline
                    )
                }
            }
    init {
        // Reload with the first location if it comes at once; afterwards keep following location updates
        safeSubscribe {
            // With take(1) and a 10 ms timeout, only a location emitted almost at once is
            // accepted; a timeout or error goes to the error branch, which reloads without a
            // location.
            locationUseCase.locationStream
                    .take(1)
                    .timeout(10, TimeUnit.MILLISECONDS)
                    .doAfterTerminate {
                        // Runs after either outcome, so from then on every new location reloads
                        // the paginator from the start.
                        safeSubscribe {
                            locationUseCase.locationStream.subscribe { location ->
                                paginator.reload(location)
                            }
                        }
                    }
                    .subscribe({ location ->
                        paginator.reload(location)
                    }, {
                        paginator.reload()
                    })
        }

        // Starts an unlocated load without waiting for the location stream.
        paginator.reload()
    }

    fun loadNext() = paginator.requestNext()

    fun loadPrev() = paginator.requestPrev()

    fun reload() = paginator.reload()

    /**
     * Returns the subject itself; callers subscribe to it to get page states.
     */
    fun subscribeToNearbyWallets() = paginator.stateSubject

    companion object {
        private const val LOG_TAG = "WalletsPaginationUseCase"
    }
}
