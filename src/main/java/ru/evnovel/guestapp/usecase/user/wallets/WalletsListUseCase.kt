/*
 * Drives a paginated list of wallet organizations, each item a Network, OrganizationInfo and
 * Wallet triple. Construction triggers the first load: with location enabled, the last location is
 * fetched and passed to reload, and an error falls back to a reload without one. Callers observe
 * paginator state through subscribeToNearbyWallets and page with loadNext and loadPrev; clear
 * disposes both the subscriptions and the paginator.
 */
package ru.evnovel.guestapp.usecase.user.wallets

import milalia.usecase.RxDisposableHolder
import android.location.Location
import app.data2.WalletApi
import app.pagination.LocationPaginator
import app.pagination.PaginationState
import app.rx2.observableIoToMain
import com.redmadrobot.plazius.model.app.Network
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import io.reactivex.Observable
import ru.evnovel.guestapp.core.utils.toNullable
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.repository.LocationRepository

class WalletsListUseCase(
    private val walletsRepository: WalletApi,
    private val persistentStorage: PersistentStorage,
    private val locationRepository: LocationRepository,
) : RxDisposableHolder() {

    companion object {
        val TAG = "WalletsListUseCase"
    }

    private val paginator = LocationPaginator.FACTORY
        .create<Triple<Network, OrganizationInfo, Wallet>> {
            // Requires a stored current city on every call, since its center is read with !!
            // before the location is checked.
            setApiCall { location, offset, limit, isLocationEnabled ->
                // Without a known location, the current city's center is used
                val currentCenter = persistentStorage.storage().getCurrentCity()!!.center
                walletsRepository.getWalletOrganizations(
                    count = limit,
                    offset = offset,
                    latitude = location?.latitude ?: currentCenter.lat,
                    longitude = location?.longitude ?: currentCenter.lon,
                    isLocationEnabled = isLocationEnabled
                )
            }

            setMinDistance(0)
        }


    init {
        checkLocationAndUpdate()
    }

    private fun checkLocationAndUpdate() {
        if (locationRepository.locationState == LocationState.LocationEnabled) {
            safeSubscribe {
                locationRepository.lastLocation.subscribe({
                    val loc = it.toNullable()
                    // A null location from toNullable still reloads, letting the API call fall
                    // back to the city center.
                    paginator.reload(loc)
                }, {
                    paginator.reload()
                })
            }
        } else {
            paginator.reload()
        }
    }

    fun clear() {
        dispose()
        paginator.dispose()
    }

    fun loadNext() {
        paginator.requestNext()
    }

    fun loadPrev() {
        paginator.requestPrev()
    }

    fun onDestroy() {
        clear()
    }

    fun reload() {
        // Only the holder's subscriptions are dropped; the paginator stays alive so
        // checkLocationAndUpdate can reload it.
        dispose()
        checkLocationAndUpdate()
    }

    fun subscribeToNearbyWallets(): Observable<PaginationState<Triple<Network, OrganizationInfo, Wallet>, Location>> =
        paginator.stateSubject.observableIoToMain()
}
