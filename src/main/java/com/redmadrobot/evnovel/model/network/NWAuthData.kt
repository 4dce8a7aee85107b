/*
 * Gson-mapped auth payload: a uri, a list of name/value NWAuthParam entries and a redirectHost,
 * each nullable.
 */
package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.common.Url

import com.google.gson.annotations.SerializedName

data class NWAuthData(
	@SerializedName("uri")
	val uri: Url? = null,
	@SerializedName("params")
	val params: List<NWAuthParam>? = null,
	@SerializedName("redirectHost")
	val redirectHost: Url? = null
)
