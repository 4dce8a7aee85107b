/*
 * Keeps the JSON times array as plain strings, with no date or time parsing.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWReservationTimes(
    @SerializedName("times")
    val times: List<String>? = null
)
