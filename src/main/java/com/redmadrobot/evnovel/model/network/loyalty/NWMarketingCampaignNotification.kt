package com.redmadrobot.evnovel.model.network.loyalty

import com.redmadrobot.evnovel.model.app.loyalty.PrivilegeType

import d7.c_2

/**
 * Уведомление о сработавшей акции
 */
data class NWMarketingCampaignNotification(
    /**
     * Тип привилегии
     */
    @field:c_2("privilegeType")
    val privilegeType: PrivilegeType? = null,
    /**
     * Заголовок сработавшей акции
     */
    @field:c_2("title")
    val title: String? = null,
    /**
     * Описание сработавшей акции
     */
    @field:c_2("description")
    val description: String? = null
)
