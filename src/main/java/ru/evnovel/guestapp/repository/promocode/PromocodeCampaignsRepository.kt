/*
 * Returns the activated promocode campaigns as a one-shot Single list.
 */
package ru.evnovel.guestapp.repository.promocode

import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import io.reactivex.Single

interface PromocodeCampaignsRepository {

    fun getActivatedCampaigns(): Single<List<PromocodeCampaign>>

}
