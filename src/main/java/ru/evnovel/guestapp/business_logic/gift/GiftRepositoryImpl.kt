/*
 * Loads the current user's gifts for one organisation from GiftApi and converts the response's
 * gift list into core Gift models.
 */
package ru.evnovel.guestapp.business_logic.gift

import account.UserSession
import app.data.BaseAuthRepository
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.core.repository.GiftRepository
import ru.evnovel.guestapp.model.converter.campaigns.GiftConverter
import ru.evnovel.guestapp.network.api.GiftApi

class GiftRepositoryImpl(private val api: ApiHolder<GiftApi>, authHolder: UserSession) :
    BaseAuthRepository(authHolder), GiftRepository {

    /**
     * The placeId is sent as the orgId argument, and only it.data.gifts is read from the response.
     */
    override fun getGifts(placeId: String): Single<List<Gift>> {
        return api.provide()
            .getMyGiftsByOrganization(orgId = placeId)
            .map { GiftConverter.fromNetwork(it.data.gifts) }
    }

}
