/*
 * Envelope whose "data" object carries the NWMilaLiaListResultData visit list.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWMilaLiaListResult(
	@SerializedName("data")
	val data: NWMilaLiaListResultData? = null
)
