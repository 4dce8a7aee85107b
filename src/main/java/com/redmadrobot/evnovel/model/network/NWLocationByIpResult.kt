/*
 * Response wrapper whose data key holds an NWLocation, null by default.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWLocationByIpResult (
        @SerializedName("data") val data: NWLocation? = null
)
