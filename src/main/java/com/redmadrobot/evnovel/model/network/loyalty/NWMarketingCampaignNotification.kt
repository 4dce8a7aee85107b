package com.redmadrobot.evnovel.model.network.loyalty

import com.redmadrobot.plazius.model.app.loyalty.PrivilegeType

import com.google.gson.annotations.SerializedName

/**
 * Уведомление о сработавшей акции
 */
data class NWMarketingCampaignNotification(
    /**
     * Тип привилегии
     */
    @field:SerializedName("privilegeType")
    val privilegeType: PrivilegeType? = null,
    /**
     * Заголовок сработавшей акции
     */
    @field:SerializedName("title")
    val title: String? = null,
    /**
     * Описание сработавшей акции
     */
    @field:SerializedName("description")
    val description: String? = null
)
