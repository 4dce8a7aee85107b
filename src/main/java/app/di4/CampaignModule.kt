/*
 * Builds the campaign pagination use case and the repository behind it for one campaign. The guid
 * given at construction is fixed for the module's life and goes into every CampaignDataRepository
 * it creates. Callers build the OrganizationSearchApi first and pass it into
 * provideCampaignUseCase.
 */
package app.di4

import account.UserSession
import app.data.CampaignDataRepository
import app.data2.OrganizationSearchApi
import app.location.LocationUseCase
import campaigns.pagination.CampaignsPaginationUseCase
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder

class CampaignModule(
    private val campaignGuid: String,
) {
    fun provideCampaignUseCase(
        campaignRepository: OrganizationSearchApi,
        locationUseCase: LocationUseCase,
    ): CampaignsPaginationUseCase {
        return CampaignsPaginationUseCase(campaignRepository, locationUseCase)
    }

    fun provideOrganizationSearchApi(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession,
    ): OrganizationSearchApi {
        return CampaignDataRepository(
            api = api,
            persistentStorage = persistentStorage,
            campaignGuid = campaignGuid,
            authHolder = authHolder
        )
    }
}
