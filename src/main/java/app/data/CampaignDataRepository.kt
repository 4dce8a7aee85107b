package app.data

import account.UserSession
import app.data2.OrganizationSearchApi
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import logging.Logger
import ru.evnovel.guestapp.exception.XException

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
            .map { places ->
                // a place that fails to convert is left out, not the whole page
                places.mapNotNull {
                    try {
                        OrganizationInfoConverter.fromNetwork(it)
                    } catch (e: XException.ConvertException) {
                        Logger.tag("CampaignDataRepository").d(e)
                        null
                    }
                }
            }
    }
}
