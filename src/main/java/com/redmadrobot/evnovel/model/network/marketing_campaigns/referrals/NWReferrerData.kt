/*
 * Pairs a referrer status with an optional referral link, read from the status and link keys.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals

import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferrerStatus

import com.google.gson.annotations.SerializedName

data class NWReferrerData(
    @SerializedName("status") val status: ReferrerStatus,
    @SerializedName("link") val referralLink: NWReferralLink? = null
)
