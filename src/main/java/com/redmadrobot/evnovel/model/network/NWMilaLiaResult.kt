/*
 * Envelope whose "data" object holds one NWMilaLiaData, which carries an NWOrder.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWMilaLiaResult(
	@SerializedName("data")
	val data: NWMilaLiaData? = null
)
