package com.redmadrobot.evnovel.model.network.loyalty

import d7.c_2

/**
 * Информация о бонусах
 */
data class NWLoyaltyResult(
    @field:c_2("marketingCampaignsResult")
    val marketingCampaignsResult: List<NWMarketingCampaignResult>? = null,
    @field:c_2("canBePaidWithBonuses")
    val canBePaidWithBonuses: Boolean? = null,
    @field:c_2("bonusesCanBeAdded")
    val bonusesCanBeAdded: Boolean? = null,
    @field:c_2("notifications")
    val notifications: NWLoyaltyNotifications? = null,
    // Текущие бонусы.
    @field:c_2("bonuses")
    val bonuses: Int? = null,
    @field:c_2("previewBonuses")
    val previewBonuses: NWBonusInfo? = null
)
