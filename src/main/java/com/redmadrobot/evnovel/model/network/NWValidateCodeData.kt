/*
 * Result of validating a code: a CodeStatus plus the number of remaining attempts.
 */
package com.redmadrobot.evnovel.model.network

import com.redmadrobot.plazius.model.enum_to_splitt.CodeStatus
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other models, both fields are non-nullable and have no defaults.
 */
data class NWValidateCodeData(
    @SerializedName("status")
    val status: CodeStatus,
    @SerializedName("remainingAttempts")
    val remainingAttempts: Int
)
