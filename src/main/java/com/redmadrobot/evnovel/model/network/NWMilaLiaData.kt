package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

/**
 * Holds a NWOrder, unlike NWMilaLia, which holds a NWVisitOrder.
 */
data class NWMilaLiaData(
	@SerializedName("order")
	val order: NWOrder? = null
)
