package com.redmadrobot.evnovel.model.network

import d7.c_2

/**
 * A null list and an empty list are kept distinct here.
 */
data class NWMilaLiaListResultData(
	@c_2("visits")
	val visits: List<NWMilaLia>? = null
)
