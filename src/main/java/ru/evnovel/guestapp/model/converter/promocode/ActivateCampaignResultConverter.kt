/*
 * Maps a campaign-activation network response to either a success or an error result, passing the
 * result object and its code through getOrDie.
 */
package ru.evnovel.guestapp.model.converter.promocode

import com.redmadrobot.plazius.model.app.promocode.ActivateCampaignResult
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.promocode.NWActivateCampaignResultData

object ActivateCampaignResultConverter {

    fun fromNetwork(source: NWActivateCampaignResultData): ActivateCampaignResult {
        val result = getOrDie(source.result, "NWActivateCampaignResult.result")
        val resultCode = getOrDie(result.resultCode, "NWActivateCampaignResult.resultCode")
        // Only the exact "success" yields Success; any other code, such as "expired", becomes
        // Error with that code and the message, or "" when the message is null.
        return if (resultCode == "success") {
            ActivateCampaignResult.Success
        } else {
            ActivateCampaignResult.Error(
                resultCode,
                result.resultMessage ?: ""
            )
        }
    }

}
