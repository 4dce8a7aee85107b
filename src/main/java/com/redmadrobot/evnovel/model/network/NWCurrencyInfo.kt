/*
 * Currency details read from JSON: full and short names, a symbol and centsCount, all nullable, so
 * callers must handle missing values.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWCurrencyInfo(
	@SerializedName("currencyName")
	val currencyName: String? = null,
	@SerializedName("shortName")
	val shortName: String? = null,
	@SerializedName("symbol")
	val symbol: String? = null,
	@SerializedName("centsCount")
	val centsCount: Int? = null
)
