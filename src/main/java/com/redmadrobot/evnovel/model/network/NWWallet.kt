package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.common.Url

/**
 * Кошелек
 *
 * @property currentRankName Текущий ранг
 * @property bonusPercentage Процент бонуса
 * @property balance Баланс
 * @property promoBonusBalance Баланс бонуса
 * @property ranks Список статусов
 * @property currentRank Текущий статус
 * @property name Название
 * @property logoImageUrl Логотип
 */
data class NWWallet(
    @SerializedName("currentRankName")
    val currentRankName: String? = null,
    @SerializedName("bonusPercentage")
    val bonusPercentage: Double? = null,
    @SerializedName("balance")
    val balance: Int? = null,
    @SerializedName("promoBonusBalance")
    val promoBonusBalance: Long? = null,
    @SerializedName("ranks")
    val ranks: List<NWRank>? = null,
    @SerializedName("currentRank")
    val currentRank: NWCurrentRank? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("logoImageUrl")
    val logoImageUrl: Url? = null
)
