/*
 * Carries a web order's start result: its token, web view URL and cancel URL, all nullable.
 */
package ru.evnovel.guestapp.model.network.web_order

import com.google.gson.annotations.SerializedName

data class NWWebOrderInitResult(
	@SerializedName("token")
	val token: String? = null,
	@SerializedName("webViewUrl")
	val webViewUrl: String? = null,
	@SerializedName("cancelUrl")
	val cancelUrl: String? = null
)
