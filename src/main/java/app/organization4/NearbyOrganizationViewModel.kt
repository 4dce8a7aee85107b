/*
 * Fetches organizations around an optional location in a single request, with no paging.
 */
package app.organization4

import android.location.Location
import milalia.usecase.RxDisposableHolder
import app.data2.OrganizationListApi
import app.location4.getLatitudeOrNull
import app.location4.getLongitudeOrNull
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import io.reactivex.Single

class NearbyOrganizationViewModel(
    private val networkRepository: OrganizationListApi
) : RxDisposableHolder() {

    /**
     * A null location sends null coordinates; count 5000 at offset 0 asks for one large page, and
     * ignoreLocation is fixed to true.
     */
    fun fetchNearby(location: Location?): Single<List<OrganizationInfo>> {
        return networkRepository.getOrganizations(
            count = 5000,
            offset = 0,
            lat = location?.getLatitudeOrNull(),
            long = location?.getLongitudeOrNull(),
            ignoreLocation = true
        )
    }

    companion object
}
