/*
 * Gson-serialized request body pairing a user id with an invite token, both non-null strings.
 */
package com.redmadrobot.evnovel.network.request.split_order

import com.google.gson.annotations.SerializedName

data class SplitEnterRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("inviteToken")
    val inviteToken: String
)
