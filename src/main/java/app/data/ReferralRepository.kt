/*
 * Requests a referral link for a campaign through the authenticated API and converts the network
 * result. The latest successful link is kept in memory so it can be read back without another
 * request.
 */
package app.data

import app.data2.ReferralApi
import account.UserSession
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferralLinkResult
import com.redmadrobot.evnovel.model.converter.marketing_campaigns.ReferralsConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.marketing_campaigns.MarketingCampaignReferralRequest
import io.reactivex.Single

class ReferralRepository(val api: ApiHolder<Api>, authHolder: UserSession) :
    BaseAuthRepository(
        authHolder
    ), ReferralApi {

    override fun createReferralLink(campaignId: String, linkId: String): Single<ReferralLinkResult> {
        // The user id supplied by makeAuthRequestSingle goes into the request body. The cache is
        // written only on success, so a failed call leaves the previous link in place.
        return makeAuthRequestSingle { userId ->
            api.provide()
                .referralCampaignReferral(campaignId, MarketingCampaignReferralRequest(userId, linkId))
                .map { ReferralsConverter.fromNetwork(it) }
                .doOnSuccess { referralLink = it }
        }
    }

    /**
     * Null until the first successful createReferralLink, and it stays null if that call fails.
     */
    private var referralLink: ReferralLinkResult? = null

    override fun getReferralLink(): ReferralLinkResult? {
        return referralLink
    }


}
