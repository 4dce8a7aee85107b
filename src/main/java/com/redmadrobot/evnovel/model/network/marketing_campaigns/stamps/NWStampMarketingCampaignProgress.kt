package com.redmadrobot.evnovel.model.network.marketing_campaigns.stamps

import com.redmadrobot.evnovel.model.network.marketing_campaigns.NWGift

import com.google.gson.annotations.SerializedName

/**
 * Текущий прогресс по маркетинговой антивной кампании для пользователя авторизованного пользователя.
 *
 * @property stampCount Кол-во накопленных печатей
 * @property gifts Массив полученных подарков
 */
data class NWStampMarketingCampaignProgress(
        @SerializedName("stampCount") val stampCount: Int? = null,
        @SerializedName("gifts") val gifts: List<NWGift>? = null
)
