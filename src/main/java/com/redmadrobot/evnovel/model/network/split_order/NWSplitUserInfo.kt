/*
 * A user's id, name, phone and image URL as read from JSON; each field is nullable, defaulting to
 * null.
 */
package com.redmadrobot.evnovel.model.network.split_order

import com.google.gson.annotations.SerializedName

data class NWSplitUserInfo(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null
)
