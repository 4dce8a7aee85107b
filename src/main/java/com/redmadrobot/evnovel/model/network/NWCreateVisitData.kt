package com.redmadrobot.evnovel.model.network

import d7.c_2

/**
 * The barcode is read as an Int, not a string.
 */
data class NWCreateVisitData(
	@c_2("visitId")
	val visitId: String? = null,
	@c_2("barcode")
	val barcode: Int? = null,
	@c_2("order")
	val order: NWVisitOrder? = null
)
