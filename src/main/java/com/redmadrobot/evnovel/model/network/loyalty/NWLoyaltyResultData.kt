package com.redmadrobot.evnovel.model.network.loyalty

import d7.c_2

/**
 * Обертка с информацией о бонусах
 */
data class NWLoyaltyResultData(
    @field:c_2("data")
    val data: NWLoyaltyResult? = null
)
