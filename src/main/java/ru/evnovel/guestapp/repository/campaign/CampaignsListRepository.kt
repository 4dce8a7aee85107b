package ru.evnovel.guestapp.repository.campaign

import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganization
import io.reactivex.Single

interface CampaignsListRepository {

    /**
     * Paged by limit and offset; null lat and lon mean no position is sent. refresh asks for the
     * list anew rather than from the cache.
     */
    fun loadCampaignsList(
        limit: Int,
        offset: Int,
        lat: Double?,
        lon: Double?,
        refresh: Boolean
    ): Single<List<MarketingCampaignWithOrganization>>

}
