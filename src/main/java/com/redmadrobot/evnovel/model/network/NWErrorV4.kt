/*
 * Outer error body whose single error key holds an NWErrorItemV4, or null when that key is absent.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWErrorV4 (
        @SerializedName("error") val error: NWErrorItemV4?
)
