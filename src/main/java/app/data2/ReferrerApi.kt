/*
 * Looks up referrer data for one referral code, delivered as a Single.
 */
package app.data2

import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferrerData
import io.reactivex.Single

interface ReferrerApi {
    fun getReferrerData(referralCode: String): Single<ReferrerData>
}
