package com.redmadrobot.evnovel.model.network

import d7.c_2

/**
 * Wrapper around the data field; a missing one leaves it null.
 */
data class NWMilaLiaResult(
	@c_2("data")
	val data: NWMilaLiaData? = null
)
