/*
 * Result of a code check as read by Gson, where the JSON value "ok" maps to VALIDATED.
 */
package com.redmadrobot.plazius.model.enum_to_splitt

import com.google.gson.annotations.SerializedName

enum class CodeStatus {
    @SerializedName("ok")
    VALIDATED,
    @SerializedName("invalidCode")
    INVALID_CODE,
    @SerializedName("tryCountExceeded")
    TRY_COUNT_EXCEEDED
}
