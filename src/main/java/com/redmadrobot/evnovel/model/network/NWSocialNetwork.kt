/*
 * Pairs a SocialNetworkType with its url string from JSON; each is null when its key is absent.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.plazius.model.app.SocialNetworkType

data class NWSocialNetwork(
    @SerializedName("type")
    val type: SocialNetworkType? = null,

    @SerializedName("url")
    val url: String? = null
)
