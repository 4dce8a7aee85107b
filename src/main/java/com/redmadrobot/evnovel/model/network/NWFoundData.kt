/*
 * Untyped results in which each found item stays a raw string-keyed map as Gson parsed it.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWFoundData (
        @SerializedName("foundItems") var foundItems: List<HashMap<String, Any>>? = null
)
