/*
 * Loads marketing campaigns for the current user, using BaseAuthRepository to require a user id
 * first. getCampaigns fetches one page, optionally near a latitude and longitude, and converts
 * each item separately. Items that fail conversion or have no organization are dropped, so one bad
 * item does not fail the whole list. getCampaign fetches and converts a single campaign by id.
 */
package app.data

import account.UserSession
import app.data2.MarketingCampaignApi
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.converter.marketing_campaigns.MarketingCampaignsConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import ru.evnovel.guestapp.exception.XException
import logging.Logger

class CampaignRepository (
        val api: ApiHolder<Api>,
        private val storage: PersistentStorage,
        authHolder: UserSession
): BaseAuthRepository(authHolder), MarketingCampaignApi {

    override fun getCampaigns(page: Int, pageSize: Int, latitude: Double?, longitude: Double?):
            Single<List<MarketingCampaignWithOrganizationSafe>> = makeAuthRequestSingle {
        // The user id is passed as the first argument, before the paging and location values.
        api.provide().getMarketingCampaignWithOrganizationList(
            it, page, pageSize, latitude, longitude
        ).map { campaignsList ->
            // Кампании без организации и с ошибкой конвертации пропускаются
            campaignsList.mapNotNull { campaign ->
                try {
                    // Only XException.ConvertException is caught, and the item is logged at debug
                    // level under TAG. Any other exception thrown here fails the whole Single.
                    val converted = MarketingCampaignsConverter.fromNetwork(campaign)
                    // A null organization makes the let return null, so mapNotNull drops the
                    // campaign. For example, three campaigns where one has no organization give a
                    // list of two.
                    converted.organization?.let { organization ->
                        MarketingCampaignWithOrganizationSafe(
                            converted.marketingCampaign,
                            organization,
                            converted.network
                        )
                    }
                } catch (e: XException.ConvertException) {
                    Logger.tag(TAG).d(e)
                    null
                }
            }.toList()
        }
    }

    /**
     * Unlike getCampaigns, a conversion error here is not caught and fails the returned Single.
     */
    override fun getCampaign(campaignId: String): Single<MarketingCampaign> = makeAuthRequestSingle {
        api.provide()
            .getMarketingCampaign(campaignId, it)
            .map(MarketingCampaignsConverter::fromNetwork)
    }

    companion object {
        private const val TAG = "CampaignsDataRepository"
    }
}
