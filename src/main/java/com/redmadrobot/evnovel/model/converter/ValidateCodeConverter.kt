/*
 * Maps a code-validation response, NWValidateCodeData, to ValidateCodeData. It passes status and
 * remainingAttempts through getOrDie with their names, and remainingAttempts lands in the
 * attemptsLeft field.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.ValidateCodeData
import com.redmadrobot.evnovel.model.network.NWValidateCodeData

object ValidateCodeConverter {

    fun fromNetwork(source: NWValidateCodeData) = with(source) {
        ValidateCodeData(
            status = getOrDie(
                status,
                "status"
            ),
            attemptsLeft = getOrDie(
                remainingAttempts,
                "remainingAttempts"
            )
        )
    }

}
