package com.redmadrobot.evnovel.model.network.loyalty

import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGift
import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWMarketingCampaign

import d7.c_2

/**
 * Результаты примененных акций
 */
data class NWMarketingCampaignResult(
    /**
     * Информация о сработавшей акции
     */
    @field:c_2("marketingCampaign")
    val marketingCampaign: NWMarketingCampaign? = null,
    /**
     * Уведомление о сработавшей акции
     */
    @field:c_2("notifications")
    val notifications: List<NWMarketingCampaignNotification>? = null,
    /**
     * Подарки
     */
    @field:c_2("gifts")
    val gifts: List<NWGift>? = null,
    /**
     * Количество новых штампов
     */
    @field:c_2("newStampsCount")
    val newStampsCount: Int? = null,
    /**
     * Информация о бонусах
     */
    @field:c_2("bonuses")
    val bonuses: NWBonusInfo? = null
)
