package com.redmadrobot.evnovel.model.network.loyalty

import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGift
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaign

import com.google.gson.annotations.SerializedName

/**
 * Результаты примененных акций
 */
data class NWMarketingCampaignResult(
    /**
     * Информация о сработавшей акции
     */
    @field:SerializedName("marketingCampaign")
    val marketingCampaign: NWMarketingCampaign? = null,
    /**
     * Уведомление о сработавшей акции
     */
    @field:SerializedName("notifications")
    val notifications: List<NWMarketingCampaignNotification>? = null,
    /**
     * Подарки
     */
    @field:SerializedName("gifts")
    val gifts: List<NWGift>? = null,
    /**
     * Количество новых штампов
     */
    @field:SerializedName("newStampsCount")
    val newStampsCount: Int? = null,
    /**
     * Информация о бонусах
     */
    @field:SerializedName("bonuses")
    val bonuses: NWBonusInfo? = null
)
