/*
 * Loads the organizations of one network in pages, optionally near a given location. The user id
 * is read from secure storage; if there is none, the call returns processAuthorizationErrorSingle
 * instead of querying. A shared PageRangeTracker, keyed by the request coordinates, turns offset,
 * limit and refresh into loading parameters. PagedRequests.loadPaged fetches and converts each
 * page, and every loaded offset is reported back to the tracker with the same coordinates.
 */
package app.data

import account.UserSession
import app.data2.OrganizationListApi
import app.rx2.PageRangeTracker
import app.rx2.PagedRequests
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single

internal class OrganizationRepository3(
    val api: ApiHolder<Api>,
    private val storage: PersistentStorage,
    private val networkGuid: String,
    authHolder: UserSession
) : OrganizationListApi, BaseAuthRepository(authHolder) {

    /**
     * Shared by all getOrganizations calls; Volatile makes a write to this reference visible to
     * other threads.
     */
    @Volatile
    private var pageSource: PageRangeTracker<Coordinates> = PageRangeTracker()

    override fun getOrganizations(
        offset: Int,
        limit: Int,
        latitude: Double?,
        longitude: Double?,
        refresh: Boolean
    ): Single<List<OrganizationInfo>> =
        storage.secureStorage().getUserId()?.let { userId ->
            val coordinates = Coordinates.of(latitude, longitude)
            // The refresh flag and coordinates go to the tracker, and the returned offset and
            // limit drive the paged load.
            val params = pageSource.getLoadingParams(limit, offset, coordinates, refresh)
            PagedRequests.loadPaged(
                CLASS_NAME,
                emptyList(),
                params.limit,
                params.offset,
                { item -> OrganizationInfoConverter.fromNetwork(item) },
                { pageLimit, pageOffset ->
                    api.provide()
                        .getOrganizationsOfNetwork(
                            networkId = networkGuid,
                            userId = userId,
                            offset = pageOffset,
                            limit = pageLimit,
                            latitude = latitude,
                            longitude = longitude
                        )
                },
                { pageOffset -> pageSource.markLoaded(pageOffset, coordinates) }
            )
        } ?: processAuthorizationErrorSingle()

    private companion object {
        const val CLASS_NAME: String = "NetworkDataRepository"
    }
}
