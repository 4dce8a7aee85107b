package ru.evnovel.guestapp.repository.promocode

import com.redmadrobot.plazius.model.app.promocode.ActivateCampaignResult
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import io.reactivex.Single

interface EnterPromocodeRepository {

    /**
     * The promocode is checked together with the guest's id and the order's id, if any.
     */
    fun getCampaignsByPromocode(promocode: String, placeId: String?, orderId: String?): Single<List<PromocodeCampaign>>

    /**
     * Activates the campaign chosen for the promocode, for the order if there is one.
     */
    fun savePromocodeCampaign(campaignId: String, promocode: String, orderId: String?): Single<ActivateCampaignResult>

    /**
     * Synchronous read of ids held locally; cleared by clearActivatedCampaignIds.
     */
    fun getActivatedCampaignIds(): Set<String>

    fun clearActivatedCampaignIds()
}
