/*
 * Currency description with an optional short name and symbol and a cents count.
 */
package com.redmadrobot.plazius.model.app

import java.io.Serializable

data class CurrencyInfo(
        val currencyName: String,
        val shortName: String?,
        val symbol: String?,
        val centsCount: Int) : Serializable
