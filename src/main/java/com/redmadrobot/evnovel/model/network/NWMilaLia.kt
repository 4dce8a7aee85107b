/*
 * Maps the JSON key "id" onto visitId, alongside the visit's NWVisitOrder.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWMilaLia(
	@SerializedName("id")
	val visitId: String? = null,
	@SerializedName("order")
	val order: NWVisitOrder? = null
)
