/*
 * Reads a referral link synchronously, which may be null, or creates one from an organization id
 * and mgId.
 */
package app.data2

import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferralLinkResult
import io.reactivex.Single

interface ReferralApi {
    fun getReferralLink(): ReferralLinkResult?
    fun createReferralLink(orgId: String, mgId: String): Single<ReferralLinkResult>
}
