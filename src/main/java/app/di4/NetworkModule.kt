/*
 * Creates the organization-list and nearby-organization view models over an OrganizationListApi.
 * provideOrganizationListApi builds that API from the API holder, storage, session and the network
 * GUID fixed when the module is constructed.
 */
package app.di4

import app.data.OrganizationRepository3
import account.UserSession
import app.data2.OrganizationListApi
import app.location.LocationUseCase
import app.organization4.NearbyOrganizationViewModel
import app.organization4.OrganizationListViewModel
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder

class NetworkModule(
    private val networkGuid: String,
) {

    fun provideOrganizationListViewModel(
        networkRepository: OrganizationListApi,
        locationUseCase: LocationUseCase
    ): OrganizationListViewModel {
        return OrganizationListViewModel(networkRepository, locationUseCase)
    }

    fun provideNearbyOrganizationViewModel(
        networkRepository: OrganizationListApi,
    ): NearbyOrganizationViewModel {
        return NearbyOrganizationViewModel(networkRepository)
    }

    fun provideOrganizationListApi(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession
    ): OrganizationListApi {
        // networkGuid is the module's only state and goes in as the third argument, between
        // storage and session, not in this method's parameter order.
        return OrganizationRepository3(api, persistentStorage, networkGuid, authHolder)
    }

}
