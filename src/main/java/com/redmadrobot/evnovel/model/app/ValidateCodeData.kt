/*
 * Pairs a code check's status with the number of attempts remaining.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.enum_to_splitt.CodeStatus
import java.io.Serializable

data class ValidateCodeData(
    val status: CodeStatus,
    val attemptsLeft: Int
) : Serializable
