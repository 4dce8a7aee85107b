package com.redmadrobot.evnovel.model.network

import d7.c_2

/**
 * Every field defaults to null, so a visit with no id or order still builds.
 */
data class NWMilaLia(
	@c_2("id")
	val visitId: String? = null,
	@c_2("order")
	val order: NWVisitOrder? = null
)
