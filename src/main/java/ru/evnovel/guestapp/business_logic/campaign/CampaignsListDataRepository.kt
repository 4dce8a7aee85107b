/*
 * Loads one page of marketing campaigns, each paired with its organization, for the signed-in
 * user. The token passed into the lambda by the inherited auth helper goes straight into the API
 * call, together with the limit, the offset and the optional coordinates.
 */
package ru.evnovel.guestapp.business_logic.campaign

import account.UserSession
import app.data.BaseAuthRepository
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganization
import com.redmadrobot.evnovel.model.converter.marketing_campaigns.MarketingCampaignsConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import ru.evnovel.guestapp.repository.campaign.CampaignsListRepository

class CampaignsListDataRepository(val api: ApiHolder<Api>,
                                  authHolder: UserSession)
    : BaseAuthRepository(authHolder), CampaignsListRepository {

    override fun loadCampaignsList(
        limit: Int,
        offset: Int,
        lat: Double?,
        lon: Double?,
        refresh: Boolean
    ): Single<List<MarketingCampaignWithOrganization>> {
        return makeAuthRequestSingle { token ->
            api.provide()
                    .getMarketingCampaignWithOrganizationList(token, limit, offset, lat, lon)
                    .toObservable()
                    .flatMapIterable { it }
                    .map { MarketingCampaignsConverter.fromNetwork(it) }
                    .toList()
        }
    }
}
