package ru.evnovel.guestapp.repository.campaign

import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganization
import io.reactivex.Single

interface CampaignsListRepository {

    /**
     * Paged; null lat and lng mean no position is sent. isDiscount narrows the campaign kind.
     */
    fun loadCampaignsList(
        page: Int,
        size: Int,
        lat: Double?,
        lng: Double?,
        isDiscount: Boolean
    ): Single<List<MarketingCampaignWithOrganization>>

}
