/*
 * Data class request body where userId and id are required, type defaults to "organization" and
 * timeCreated defaults to null when the caller omits them.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

data class FavoritesAddRequest(@SerializedName("userId") val userId: String,
                               @SerializedName("id") val id: String,
                               @SerializedName("timeCreated") val timeCreated: String? = null,
                               @SerializedName("type") val type: String = "organization")
