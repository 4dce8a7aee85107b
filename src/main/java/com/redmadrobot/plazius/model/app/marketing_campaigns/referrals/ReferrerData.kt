/*
 * Pairs the user's referrer status with an optional referral share link.
 */
package com.redmadrobot.plazius.model.app.marketing_campaigns.referrals

import com.redmadrobot.plazius.model.app.ShareLink

data class ReferrerData(
    val status: ReferrerStatus,
    val referralLink: ShareLink.ReferralLink? = null,
)
