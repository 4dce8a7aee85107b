/*
 * Searches organizations by page and item count, with nullable coordinates and a force flag passed
 * through with each request.
 */
package app.data2

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import io.reactivex.Single

interface OrganizationSearchApi {
    /**
     * Поискать организации.
     */
    fun searchOrganizations(
        page: Int,
        itemCount: Int,
        latitude: Double?,
        longitude: Double?,
        force: Boolean
    ): Single<List<OrganizationInfo>>
}
