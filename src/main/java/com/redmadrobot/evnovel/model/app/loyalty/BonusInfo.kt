/*
 * Serializable bonus limits and currency; maxLimit comes first positionally, and nothing enforces
 * min ≤ max.
 */
package com.redmadrobot.evnovel.model.app.loyalty

import com.redmadrobot.plazius.model.app.CurrencyInfo

import java.io.Serializable

data class BonusInfo(val maxLimit: Int, val minLimit: Int, val currency: CurrencyInfo) : Serializable
