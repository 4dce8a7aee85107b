/*
 * Wraps NWReservationTimes under the JSON data key; null when that key is absent.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWReservationResponse(
    @SerializedName("data")
    val data: NWReservationTimes? = null
)
