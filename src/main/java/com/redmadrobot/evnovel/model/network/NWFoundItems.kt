/*
 * Envelope whose data key holds the found-items payload, or null if that key is missing.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWFoundItems (
        @SerializedName("data") var data: NWFoundData? = null
)
