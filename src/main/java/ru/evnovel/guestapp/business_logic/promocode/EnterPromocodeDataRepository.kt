/*
 * Looks up promocode campaigns through the network API and activates a chosen campaign, recording
 * each successful activation in an in-memory cache keyed by campaign id. Both network calls are
 * built inside makeAuthRequestSingle from BaseAuthRepository, and each response is mapped through
 * a converter into app models. getActivatedCampaignIds and clearActivatedCampaignIds read and
 * reset that same cache, so the ids they report are only the activations that succeeded since the
 * last clear.
 */
package ru.evnovel.guestapp.business_logic.promocode

import account.UserSession
import app.data.BaseAuthRepository
import com.redmadrobot.plazius.model.app.promocode.ActivateCampaignResult
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.promocode.ActivatePromocodeCampaignRequest
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.promocode.ActivateCampaignResultConverter
import ru.evnovel.guestapp.model.converter.promocode.PromocodeCampaignsListDataConverter
import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository
import ru.evnovel.guestapp.storage.DataCache

class EnterPromocodeDataRepository(
        private val api: ApiHolder<Api>,
        private val inMemoryCache: DataCache<String, Boolean>,
        authHolder: UserSession
) : BaseAuthRepository(authHolder),
        EnterPromocodeRepository {

    /**
     * Yields the converted campaign list for the promocode, optionally narrowed by the place and
     * order arguments, which may be null.
     */
    override fun getCampaignsByPromocode(promocode: String, placeId: String?,
                                         orderId: String?): Single<List<PromocodeCampaign>> =
            makeAuthRequestSingle {
                api.provide().getCampaignsByPromocode(
                        promocode = promocode,
                        userId = placeId,
                        orderId = orderId
                )
                        .map(PromocodeCampaignsListDataConverter::fromNetwork)
            }

    /**
     * Returns only the keys, so the Boolean values are never read here, and activating the same
     * campaign twice still yields one id.
     */
    override fun getActivatedCampaignIds(): Set<String> = inMemoryCache.getAllKeys()

    override fun clearActivatedCampaignIds() = inMemoryCache.clear()

    override fun savePromocodeCampaign(campaignId: String, promocode: String,
                                       orderId: String?) =
            makeAuthRequestSingle {
                api.provide().activatePromocodeCampaign(
                        promocode = promocode,
                        request = ActivatePromocodeCampaignRequest(
                                campaignId = campaignId,
                                orderId = orderId
                        )
                ).map {
                    // Converts only the data payload of the response, not the whole response
                    // object.
                    ActivateCampaignResultConverter.fromNetwork(it.data)
                }
                        .doOnSuccess {
                            // Only a Success result writes to the cache, and other results and
                            // errors leave it unchanged. Because doOnSuccess runs before the value
                            // reaches the subscriber, a subscriber that reads
                            // getActivatedCampaignIds already sees the new id.
                            if (it is ActivateCampaignResult.Success) inMemoryCache.put(
                                    key = campaignId, value = true)
                        }
            }
}
