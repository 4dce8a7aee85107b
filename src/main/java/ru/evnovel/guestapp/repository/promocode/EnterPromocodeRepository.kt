package ru.evnovel.guestapp.repository.promocode

import com.redmadrobot.plazius.model.app.promocode.ActivateCampaignResult
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import io.reactivex.Single

interface EnterPromocodeRepository {

    /**
     * The promocode is checked together with a type and value.
     */
    fun getCampaignsByPromocode(promocode: String, type: String, value: String): Single<List<PromocodeCampaign>>

    /**
     * Same three values as the lookup, in a different parameter order.
     */
    fun savePromocodeCampaign(type: String, value: String, promocode: String): Single<ActivateCampaignResult>

    /**
     * Synchronous read of ids held locally; cleared by clearActivatedCampaignIds.
     */
    fun getActivatedCampaignIds(): Set<String>

    fun clearActivatedCampaignIds()
}
