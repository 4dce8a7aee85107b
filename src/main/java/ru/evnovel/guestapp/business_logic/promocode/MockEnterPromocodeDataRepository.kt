/*
 * Implements the same promocode repository contract as the network-backed class: campaign lookup
 * still calls the API, and the activated-ids cache is read and cleared the same way. Activation
 * never contacts the server. It always succeeds after one second and caches the campaign id, so
 * the rest of the flow can run without a working activation endpoint.
 */
package ru.evnovel.guestapp.business_logic.promocode

import account.UserSession
import app.data.BaseAuthRepository
import com.redmadrobot.plazius.model.app.promocode.ActivateCampaignResult
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.promocode.PromocodeCampaignsListDataConverter
import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository
import ru.evnovel.guestapp.storage.DataCache
import java.util.concurrent.TimeUnit

class MockEnterPromocodeDataRepository(
        val api: ApiHolder<Api>,
        val inMemoryCache: DataCache<String, Boolean>,
        authHolder: UserSession
) : BaseAuthRepository(authHolder),
        EnterPromocodeRepository {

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

    override fun getActivatedCampaignIds(): Set<String> = inMemoryCache.getAllKeys()

    override fun clearActivatedCampaignIds() = inMemoryCache.clear()

    /**
     * The promocode and orderId arguments are ignored. Only campaignId affects the outcome.
     */
    override fun savePromocodeCampaign(campaignId: String, promocode: String,
                                       orderId: String?) =
            makeAuthRequestSingle {
              // The cast widens the Single's type from the Success object to
              // ActivateCampaignResult so that it matches the interface's return type. delay(1,
              // SECONDS) emits on RxJava's computation scheduler, so downstream code runs off the
              // calling thread unless it switches schedulers.
              return@makeAuthRequestSingle Single.just(ActivateCampaignResult.Success as ActivateCampaignResult)
                      .delay(1, TimeUnit.SECONDS)
                      .doOnSuccess {
                            // No result check is needed because the value is always Success, so
                            // every completed call marks the campaign as activated.
                            inMemoryCache.put(
                                    key = campaignId, value = true)
                      }
            }
}
