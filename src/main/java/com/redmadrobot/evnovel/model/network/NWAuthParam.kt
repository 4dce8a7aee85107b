package com.redmadrobot.evnovel.model.network

import d7.c_2

/**
 * Name and value may each be null independently.
 */
data class NWAuthParam(
	@c_2("name")
	val name: String? = null,
	@c_2("value")
	val value: String? = null
)
