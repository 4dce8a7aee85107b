package com.redmadrobot.evnovel.model.network.loyalty

import com.google.gson.annotations.SerializedName

/**
 * Обертка с информацией о бонусах
 */
data class NWLoyaltyResultData(
    @field:SerializedName("data")
    val data: NWLoyaltyResult? = null
)
