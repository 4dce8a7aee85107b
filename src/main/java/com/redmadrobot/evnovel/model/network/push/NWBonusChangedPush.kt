/*
 * Gson-mapped body of a bonus-changed push; organizationId stays null when the JSON omits it.
 */
package com.redmadrobot.evnovel.model.network.push

import com.google.gson.annotations.SerializedName

data class NWBonusChangedPush(
    @SerializedName("organizationId")
    val organizationId: String? = null
)
