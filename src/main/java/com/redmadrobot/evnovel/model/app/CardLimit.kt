/*
 * Holds an integer maximum limit together with its CurrencyInfo.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.app.CurrencyInfo

data class CardLimit(
    val maxLimit: Int,
    val currency: CurrencyInfo
)
