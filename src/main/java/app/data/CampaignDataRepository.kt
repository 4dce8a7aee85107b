/*
 * Fetches the nearby places of the campaign whose id is campaignGuid. Each search goes through
 * makeAuthRequestSingle, whose block receives the user id. It then asks the API for limit places
 * starting at offset, passes the optional coordinates on, and converts the results to
 * OrganizationInfo. For example, limit 20 and offset 40 ask for places 41 to 60.
 */
package app.data

import account.UserSession
import app.data2.OrganizationSearchApi
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.evnovel.model.converter.mapNotNullConverting
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single

/**
 * The places of one marketing campaign, nearest first, a page at a time (CampaignsPaginationUseCase
 * passes the page size and the offset).
 */
class CampaignDataRepository(
    private val api: ApiHolder<Api>,
    @Suppress("unused") private val persistentStorage: PersistentStorage,
    private val campaignGuid: String,
    authHolder: UserSession
) : BaseAuthRepository(authHolder), OrganizationSearchApi {

    /**
     * Silences the Kotlin warning that these parameter names differ from those of the overridden
     * declaration.
     */
    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun searchOrganizations(
        limit: Int,
        offset: Int,
        latitude: Double?,
        longitude: Double?,
        force: Boolean
    ): Single<List<OrganizationInfo>> = makeAuthRequestSingle { userId ->
        api.provide()
            .getMarketingCampaignNearbyOrganisationList(campaignGuid, limit, offset, userId, latitude, longitude)
            // a place that fails to convert is left out, not the whole page
            .map { places -> places.mapNotNullConverting("CampaignDataRepository", OrganizationInfoConverter::fromNetwork) }
    }
}
