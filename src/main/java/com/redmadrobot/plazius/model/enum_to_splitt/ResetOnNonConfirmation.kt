/*
 * Reset target read by Gson from the strings "ToFirst" and "ToPrevious".
 */
package com.redmadrobot.plazius.model.enum_to_splitt

import com.google.gson.annotations.SerializedName

enum class ResetOnNonConfirmation {
    @SerializedName("ToFirst")
    TO_FIRST,
    @SerializedName("ToPrevious")
    TO_PREVIOUS
}
