/*
 * Holds the "visits" JSON array as NWMilaLia items; the list itself is nullable.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWMilaLiaListResultData(
	@SerializedName("visits")
	val visits: List<NWMilaLia>? = null
)
