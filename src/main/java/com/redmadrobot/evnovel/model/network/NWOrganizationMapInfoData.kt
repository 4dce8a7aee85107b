/*
 * Wraps the JSON "data" array of map organizations; the list itself is nullable.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWOrganizationMapInfoData(
    @SerializedName("data")
    val data: List<NWOrganizationMapInfo>? = null
)
