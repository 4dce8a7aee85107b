/*
 * Describes a referral campaign through the gift given to the referrer and the gift given to the
 * person referred, plus an optional status for the referrer.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals

import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferrerStatus
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGiftDescription

import com.google.gson.annotations.SerializedName

data class NWReferralMarketingCampaignDescriptor(
    @SerializedName("referrerStatus") val referrerStatus: ReferrerStatus? = null,
    @SerializedName("referrerGift") val referrerGift: NWGiftDescription,
    @SerializedName("referralGift") val referralGift: NWGiftDescription
)
