package com.redmadrobot.evnovel.model.app

/**
 * The maximum limit is an Int with its currency attached; the currency defines the unit of
 * maxLimit.
 */
data class CardLimit(
    val maxLimit: Int,
    val currency: CurrencyInfo
)
