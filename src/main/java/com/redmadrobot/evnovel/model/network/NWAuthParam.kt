/*
 * One name/value pair read from JSON; either field is nullable.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWAuthParam(
	@SerializedName("name")
	val name: String? = null,
	@SerializedName("value")
	val value: String? = null
)
