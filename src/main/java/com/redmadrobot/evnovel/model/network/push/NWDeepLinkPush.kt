/*
 * Gson-mapped deep-link push body holding one nullable link string, null when the key is absent.
 */
package com.redmadrobot.evnovel.model.network.push

import com.google.gson.annotations.SerializedName

data class NWDeepLinkPush(
    @SerializedName("deepLink")
    val deepLink: String? = null
)
