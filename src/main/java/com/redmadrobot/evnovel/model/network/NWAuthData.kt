package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.common.Url

import d7.c_2

/**
 * Every field defaults to null, so callers must handle absent uri or params.
 */
data class NWAuthData(
	@c_2("uri")
	val uri: Url? = null,
	@c_2("params")
	val params: List<NWAuthParam>? = null,
	@c_2("redirectHost")
	val redirectHost: Url? = null
)
