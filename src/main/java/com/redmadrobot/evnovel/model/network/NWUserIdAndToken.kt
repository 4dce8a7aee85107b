/*
 * Gson model pairing a user id with a token, both nullable strings.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWUserIdAndToken(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("token")
    val token: String? = null,
)
