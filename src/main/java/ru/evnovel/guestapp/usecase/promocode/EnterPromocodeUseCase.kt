/*
 * Handles a submitted promocode by either activating one given campaign or looking up the
 * campaigns the code unlocks. Each repository reply is mapped to an EnterPromocodeResultAction
 * value. Both paths end in onErrorReturn, so the returned Single reports failures as an Error
 * value rather than an error signal. The repository also keeps a set of activated campaign ids,
 * which callers can read or clear through this class.
 */
package ru.evnovel.guestapp.usecase.promocode

import milalia.usecase.RxDisposableHolder
import app.analytics.AnalyticsTracker
import app.resources2.ResourceManager
import ru.platius.mobile.R
import com.redmadrobot.plazius.model.app.promocode.ActivateCampaignResult
import io.reactivex.Single
import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeResultAction.ActivationError
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeResultAction.CampaignActivated
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeResultAction.Error
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeResultAction.SelectCampaigns

class EnterPromocodeUseCase(
        private val enterPromocodeRepository: EnterPromocodeRepository,
        private val resourceManager: ResourceManager,
        private val analytics: app.analytics.AnalyticsTracker
) : RxDisposableHolder() {
    companion object {
        private const val TAG = "EnterPromocodeUseCase"
    }

    /**
     * Активирует кампанию по акции
     * promocode - промокод
     * campaignId - id кампании
     */

    private fun activateSingleCampaign(promocode: String,
                                       campaignId: String,
                                       orderId: String?): Single<EnterPromocodeResultAction> {
        // The repository takes campaignId before promocode, so the argument order differs from
        // this method's own.
        return enterPromocodeRepository.savePromocodeCampaign(campaignId, promocode, orderId)
                .map {

                    // Success becomes CampaignActivated and the repository's Error becomes
                    // ActivationError carrying its resultMessage, so a rejected code is a normal
                    // result, not a failure.
                    when (it) {
                        is ActivateCampaignResult.Success -> CampaignActivated(promocode, campaignId)
                        is ActivateCampaignResult.Error -> ActivationError(promocode, it.resultMessage)
                    }
                }
                .onErrorReturn { Error(it) }
    }


    /*
       Получаем кампании для акций, которые доступны по промокоду
    */

    private fun getCampaignsForPromocode(promocode: String,
                                         guid: String?,
                                         orderId: String?): Single<EnterPromocodeResultAction> {
        return enterPromocodeRepository.getCampaignsByPromocode(promocode, guid, orderId)
                .map {
                    // An empty list arrives as a success but is reported as ActivationError. The
                    // message depends on orderId: a null orderId picks noCampaignsForPromocode,
                    // any non-null one picks noCampaignsForOrderPromocode.
                    if (it.isNotEmpty()) {
                        SelectCampaigns(promocode, it)
                    } else
                        ActivationError(promocode,
                                resourceManager.getString(if (orderId != null) R.string.noCampaignsForOrderPromocode else R.string.noCampaignsForPromocode)
                        )
                }
                .onErrorReturn { Error(it) }
    }

    fun clearActivatedCampaignIds() {
        enterPromocodeRepository.clearActivatedCampaignIds()
    }

    fun getActivatedCampaignIds(): Set<String> = enterPromocodeRepository.getActivatedCampaignIds()

    fun submitPromocode(promocode: String,
                        guid: String?,
                        campaignId: String?, orderId: String?): Single<EnterPromocodeResultAction> {

        // A non-null campaignId skips the lookup and activates directly, and guid is then unused.
        // Without a campaignId the caller gets SelectCampaigns and can submit again with a chosen
        // id.
        return if (campaignId != null)
            activateSingleCampaign(promocode, campaignId, orderId)
        else
            getCampaignsForPromocode(promocode, guid, orderId)
    }
}
