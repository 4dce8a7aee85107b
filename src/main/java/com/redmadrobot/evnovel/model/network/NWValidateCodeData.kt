package com.redmadrobot.evnovel.model.network

import com.redmadrobot.evnovel.model.enum_to_splitt.CodeStatus
import d7.c_2

/**
 * Unlike sibling models, both fields are required, with no null defaults.
 */
data class NWValidateCodeData(
    @c_2("status")
    val status: CodeStatus,
    @c_2("remainingAttempts")
    val remainingAttempts: Int
)
