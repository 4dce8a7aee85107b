/*
 * Outcome codes of a referral link check; Gson maps each camelCase wire string to its constant, so
 * renaming a constant is safe but changing a string is not.
 */
package com.redmadrobot.plazius.model.app.marketing_campaigns.referrals

import com.google.gson.annotations.SerializedName

enum class ReferralLinkStatus {
    @SerializedName("success") Success,
    @SerializedName("invalidLink") InvalidLink,
    @SerializedName("campaignOutOfDate") CampaignOutOfDate,
    @SerializedName("dontSatisfyConditions") DontSatisfyConditions,
    @SerializedName("alreadyRegistered") AlreadyRegistered
}
