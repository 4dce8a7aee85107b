/*
 * Closed set of saved-campaign outcomes: loading, content carrying the campaigns list, empty, or
 * error, letting a when cover every case.
 */
package ru.evnovel.guestapp.presentation.presenter.profile

import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign

sealed class SavedCampaignsAction {

    object ShowLoading : SavedCampaignsAction()

    data class ShowContent(
        val savedCampaigns: List<PromocodeCampaign>
    ) : SavedCampaignsAction()

    object ShowEmpty : SavedCampaignsAction()

    object ShowError : SavedCampaignsAction()

}
