/*
 * Campaign kinds, where Gson maps each constant to and from the camelCase string in its
 * SerializedName annotation.
 */
package ru.evnovel.guestapp.model.campaigns

import com.google.gson.annotations.SerializedName

enum class MarketingCampaignType {
    @SerializedName("orderCampaign")
    ORDER_CAMPAIGN,

    @SerializedName("referralCampaign")
    REFERRAL_CAMPAIGN,

    @SerializedName("stampCampaign")
    STAMPS_CAMPAIGN,

    @SerializedName("informationCampaign")
    INFORMATION_CAMPAIGN
}
