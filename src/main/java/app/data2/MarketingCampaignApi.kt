/*
 * Pages marketing campaigns paired with organization data, where latitude and longitude are
 * nullable so a request may carry no location, and fetches one campaign by id.
 */
package app.data2

import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import io.reactivex.Single

interface MarketingCampaignApi {
    fun getCampaigns(
        page: Int,
        pageSize: Int,
        latitude: Double?,
        longitude: Double?
    ): Single<List<MarketingCampaignWithOrganizationSafe>>
    fun getCampaign(id: String): Single<MarketingCampaign>
}
