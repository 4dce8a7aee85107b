/*
 * Visit-creation payload read from JSON: a visitId, a numeric barcode and its NWVisitOrder, each
 * nullable.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWCreateVisitData(
	@SerializedName("visitId")
	val visitId: String? = null,
	@SerializedName("barcode")
	val barcode: Int? = null,
	@SerializedName("order")
	val order: NWVisitOrder? = null
)
