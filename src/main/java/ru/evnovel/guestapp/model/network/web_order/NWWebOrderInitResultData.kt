/*
 * Unwraps the web order start result nested under the JSON key data.
 */
package ru.evnovel.guestapp.model.network.web_order

import com.google.gson.annotations.SerializedName

data class NWWebOrderInitResultData(
	@SerializedName("data")
	val data: NWWebOrderInitResult? = null
)
