/*
 * Result of activating a campaign: a single shared success, or an error with a result code and
 * message.
 */
package com.redmadrobot.plazius.model.app.promocode

sealed class ActivateCampaignResult {
    object Success : ActivateCampaignResult()
    data class Error(val resultCode: String, val resultMessage: String) : ActivateCampaignResult()
}
