/*
 * Gson-mapped rank push body with one nullable organizationId; NWPush reads its rankResetPush key
 * into this type.
 */
package com.redmadrobot.evnovel.model.network.push

import com.google.gson.annotations.SerializedName

data class NWRankChangedPush(
    @SerializedName("organizationId")
    val organizationId: String? = null
)
