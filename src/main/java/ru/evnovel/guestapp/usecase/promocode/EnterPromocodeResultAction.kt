/*
 * Outcomes of submitting a promocode: campaigns to choose from, a successful activation, a failure
 * with its message, or a caught throwable.
 */
package ru.evnovel.guestapp.usecase.promocode

import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign

sealed class EnterPromocodeResultAction {
    data class SelectCampaigns(
        val promocode: String,
        val campaigns: List<PromocodeCampaign>
    ) : EnterPromocodeResultAction()

    data class CampaignActivated(val promocode: String, val campaignId: String) :
        EnterPromocodeResultAction()

    data class ActivationError(val promocode: String, val errorMessage: String) : EnterPromocodeResultAction()

    /**
     * Built by onErrorReturn, so subscribers get stream failures as a value instead of an error
     * signal.
     */
    data class Error(val throwable: Throwable) : EnterPromocodeResultAction()
}
