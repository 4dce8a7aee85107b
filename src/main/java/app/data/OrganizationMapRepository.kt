/*
 * Serves organization map places from a persistent cache and refreshes that cache from a paged
 * network listing near the default coordinates. A refresh loads all pages, converts them, saves
 * them and rebuilds the map icons with existing ones cleared. The shared updateRunning flag is
 * checked before a refresh starts, so a second refresh is not begun while one runs.
 * getOrganizationMapInfoData re-reads the cache each time the icon store emits and pairs items
 * with their loaded icons, while clearMapPlaces clears the icons and then refreshes and prepares
 * them again. Nearby organizations come straight from the network for the session's user.
 */
package app.data

import account.UserSession
import app.data2.MapPlacesApi
import location.getDefaultCoordinates
import app.maps.MapIconsRepository
import app.rx2.PagedRequests
import app.rx2.RxUtils
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfoData
import com.redmadrobot.evnovel.model.converter.OrganizationMapInfoDataConverter
import com.redmadrobot.evnovel.model.converter.OrganizationWithWalletConverter
import com.redmadrobot.evnovel.model.network.NWOrganizationMapInfoData
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class OrganizationMapRepository constructor(
    private val api: ApiHolder<Api>,
    private val storage: PersistentStorage,
    private val iconStore: MapIconsRepository,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), MapPlacesApi {

    /**
     * Set when a refresh is subscribed and cleared when it completes, fails or is disposed, so later
     * staleness checks can start another.
     */
    private val updateRunning = AtomicBoolean(false)

    /**
     * loadAllPages gets 500 and a lambda of limit and skip, and a page whose data is null counts
     * as an empty list.
     */
    private fun fetchOrganizationMapInfoPages() =
        PagedRequests.loadAllPages(500) { limit, skip ->
            api.provide()
                .getOrganizationMapInfoList(
                    offset = skip,
                    limit = limit,
                    latitude = getDefaultCoordinates().lat,
                    longitude = getDefaultCoordinates().lon
                )
                .map { it.data ?: emptyList() }
        }

    /**
     * Collects the stored items into one list and wraps it as an Observable, so it can follow
     * andThen or flatMap.
     */
    private fun getOrganizationMapInfoDataFromCash() =
        storage.storage()
            .getOrganizationMapInfoData()
            .toList()
            .toObservable()

    private fun isOrganizationMapInfoCash() =
        storage.storage()
            .hasOrganizationMapInfoCash()

    /**
     * The cache counts as relevant only while its stored date plus one hour is still in the
     * future, so one cached at 10:00 stays relevant until 11:00. A null date gives false.
     */
    private fun isOrganizationMapInfoCashRelevant() =
        storage.storage()
            .getOrganizationMapInfoCashDate()
            ?.plusHours(1)
            ?.isAfterNow == true

    private fun ensureCacheUpdated(): Completable {
        // The refresh is skipped only when a cache exists, is under an hour old and the user is
        // authorized. Otherwise a refresh starts unless one is already running.
        return if (isOrganizationMapInfoCash()
            && isOrganizationMapInfoCashRelevant()
            && authHolder.isAuthorized()
        ) {
            Completable.complete()
        } else {
            if (!updateRunning.get()) {
                startCacheUpdate()
            } else
                Completable.complete()
        }
    }

    private fun startCacheUpdate(): Completable {
        // The flag is set on subscription, not when the Completable is built, and doFinally clears
        // it on completion, error or disposal.
        return RxUtils.completableIoToIo(this.updateOrganizationCache())
            .doOnSubscribe { updateRunning.set(true) }
            .doFinally { updateRunning.set(false) }
    }

    /**
     * Storage is written before the icons are prepared, so the icon step only runs after the new
     * data is saved.
     */
    private fun updateOrganizationCache(): Completable {
        return fetchOrganizationMapInfoPages()
                .map { OrganizationMapInfoDataConverter.fromNetwork(NWOrganizationMapInfoData(it)).data }
                .flatMap { organizationMapInfoList ->
                    storage.storage()
                        .setOrganizationMapInfoData(OrganizationMapInfoData(organizationMapInfoList))
                }
                .flatMapCompletable {
                    iconStore.checkAndPrepareOrganizationsMapIcons(
                        clearExisting = true
                    )
                }
    }

    /**
     * The lambda receives an id from makeAuthRequestSingle. distance is sent as the limit with
     * offset 0, so a single batch is requested.
     */
    override fun getNearbyOrganizations(latitude: Double, longitude: Double, distance: Int): Single<List<OrganizationInfo>> {
        return makeAuthRequestSingle { id ->
            api.provide()
                .getNearbyOrganisationList(
                    userId = id,
                    limit = distance,
                    offset = 0,
                    latitude = latitude,
                    longitude = longitude
                )
                .map { it.map { org -> OrganizationWithWalletConverter.fromNetwork(org).organization } }
        }
    }

    /**
     * updateRunning is read when this method is called, not when the result is subscribed. While a
     * refresh runs, only the icon clearing happens.
     */
    override fun clearMapPlaces(): Completable {
        return RxUtils.completableIoToIo(
            iconStore.checkAndPrepareOrganizationsMapIcons(clearExisting = true)
                .andThen(
                    if (updateRunning.get()) {
                        Completable.complete()
                    } else {
                        ensureCacheUpdated().andThen(iconStore.checkAndPrepareOrganizationsMapIcons())
                    }
                )
        )
    }

    override fun getOrganizationMapInfoData(): Observable<List<MapPlacesItem>> {
        // throttleFirst passes at most one icon emission per two seconds and drops the rest.
        return iconStore.observeIcons()
            .throttleFirst(2, TimeUnit.SECONDS)
            .flatMap {
                // A stale existing cache is refreshed before it is read. A missing cache is read
                // as it is, without a refresh here.
                if (isOrganizationMapInfoCash() and !isOrganizationMapInfoCashRelevant()
                    and !updateRunning.get()
                ) {
                    startCacheUpdate()
                        .andThen(getOrganizationMapInfoDataFromCash())
                } else {
                    getOrganizationMapInfoDataFromCash()
                }
            }
            .map {
                // Each cached item is paired with whatever icon the store currently has loaded for
                // it.
                it.map { item -> MapPlacesItem(item, iconStore.loadedIconFor(item))
                }
            }
    }

    companion object
}
