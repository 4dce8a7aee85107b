/*
 * Fetches a campaign's referral link by requesting its referrer data and keeping only the link;
 * subclasses inherit this along with RxDisposableHolder.
 */
package app.referral

import milalia.usecase.RxDisposableHolder
import app.data2.ReferrerApi
import com.redmadrobot.plazius.model.app.ShareLink
import io.reactivex.Single

abstract class ReferralLinkSource(
    private val referrerRepository: ReferrerApi
) : RxDisposableHolder() {

    fun fetchReferralLink(campaignId: String): Single<ShareLink.ReferralLink> =
        referrerRepository.getReferrerData(campaignId)
            .map { referrerData -> referrerData.referralLink }
}
