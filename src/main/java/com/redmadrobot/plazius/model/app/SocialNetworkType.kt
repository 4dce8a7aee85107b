package com.redmadrobot.plazius.model.app

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings are the wire values; renaming constants leaves them unchanged.
 */
enum class SocialNetworkType {
    @SerializedName("fb") FB,
    @SerializedName("vk") VK,
    @SerializedName("ok") OK,
    @SerializedName("instagram") INSTAGRAM
}
