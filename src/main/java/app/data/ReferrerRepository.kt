/*
 * Fetches a campaign's referrer data, authorized with the session user id, and caches only the
 * last successful result with its campaign id. Asking again for the same campaign returns the
 * cached data without a network call.
 */
package app.data

import account.UserSession
import app.data2.ReferrerApi
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferrerData
import com.redmadrobot.evnovel.model.converter.marketing_campaigns.ReferralsConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.marketing_campaigns.MarketingCampaignReferrerRequest
import io.reactivex.Single

class ReferrerRepository(
    val api: ApiHolder<Api>,
    authHolder: UserSession,
) : BaseAuthRepository(authHolder), ReferrerApi {

    /**
     * Holds one entry only. Loading campaign "a" and then "b" evicts "a", so a later request for
     * "a" fetches it again.
     */
    private var cachedReferrer: Pair<String, ReferrerData>? = null

    override fun getReferrerData(campaignId: String): Single<ReferrerData> {
        return if (campaignId == cachedReferrer?.first) {
            Single.just(cachedReferrer?.second)
        } else {
            makeAuthRequestSingle { userId ->
                api.provide().referralCampaignReferrer(
                    campaignId,
                    MarketingCampaignReferrerRequest(userId)
                )
                    .map { ReferralsConverter.fromNetwork(it.data) }
                    .doOnSuccess { cachedReferrer = campaignId to it }
            }
        }
    }
}
