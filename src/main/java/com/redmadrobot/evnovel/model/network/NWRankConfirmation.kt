/*
 * Holds a sum, hoursLeft and a ResetOnNonConfirmation value read by Gson from the sum, hoursLeft
 * and reset keys.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.plazius.model.enum_to_splitt.ResetOnNonConfirmation

data class NWRankConfirmation(
    @SerializedName("sum")
    val sum: Int? = null,

    @SerializedName("hoursLeft")
    val hoursLeft: Int? = null,

    @SerializedName("reset")
    val reset: ResetOnNonConfirmation? = null
)
