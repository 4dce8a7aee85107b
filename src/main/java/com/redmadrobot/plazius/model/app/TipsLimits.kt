/*
 * Serializable minimum and maximum tip amounts with their CurrencyInfo.
 */
package com.redmadrobot.plazius.model.app

import java.io.Serializable

data class TipsLimits(
    val minLimit: Int,
    val maxLimit: Int,
    val currency: CurrencyInfo
) : Serializable
