/*
 * Scan outcome read by Gson, where "0" is success and "1" is error.
 */
package com.redmadrobot.plazius.model.enum_to_splitt

import com.google.gson.annotations.SerializedName

enum class ScanResultStatus {
    @SerializedName("0")
    SUCCESS,
    @SerializedName("1")
    ERROR
}
