package com.redmadrobot.evnovel.model.network

import d7.c_2

/**
 * Holds a NWOrder, unlike NWMilaLia, which holds a NWVisitOrder.
 */
data class NWMilaLiaData(
	@c_2("order")
	val order: NWOrder? = null
)
