package com.redmadrobot.evnovel.model.network.loyalty

import com.google.gson.annotations.SerializedName

/**
 * Информация о бонусах
 */
data class NWLoyaltyResult(
    @field:SerializedName("marketingCampaignsResult")
    val marketingCampaignsResult: List<NWMarketingCampaignResult>? = null,
    @field:SerializedName("canBePaidWithBonuses")
    val canBePaidWithBonuses: Boolean? = null,
    @field:SerializedName("bonusesCanBeAdded")
    val bonusesCanBeAdded: Boolean? = null,
    @field:SerializedName("notifications")
    val notifications: NWLoyaltyNotifications? = null,
    // Текущие бонусы.
    @field:SerializedName("bonuses")
    val bonuses: Int? = null,
    @field:SerializedName("previewBonuses")
    val previewBonuses: NWBonusInfo? = null
)
