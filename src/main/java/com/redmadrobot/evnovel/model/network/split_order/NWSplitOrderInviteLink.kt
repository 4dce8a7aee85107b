/*
 * Invite link model; the JSON key url maps to inviteUrl, alongside an optional message.
 */
package com.redmadrobot.evnovel.model.network.split_order

import com.google.gson.annotations.SerializedName

data class NWSplitOrderInviteLink(
    @SerializedName("url")
    val inviteUrl: String? = null,
    @SerializedName("message")
    val message: String? = null
)
