package com.redmadrobot.evnovel.model.network

import d7.c_2

/**
 * Every field is nullable, so a missing centsCount arrives as null, not zero.
 */
data class NWCurrencyInfo(
	@c_2("currencyName")
	val currencyName: String? = null,
	@c_2("shortName")
	val shortName: String? = null,
	@c_2("symbol")
	val symbol: String? = null,
	@c_2("centsCount")
	val centsCount: Int? = null
)
