package com.redmadrobot.evnovel.model.network

import d7.c_2

/**
 * Wrapper around the data field; null when the payload has none.
 */
data class NWMilaLiaListResult(
	@c_2("data")
	val data: NWMilaLiaListResultData? = null
)
