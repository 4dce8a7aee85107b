/*
 * Loads a marketing campaign together with its organization, and exposes the promocode
 * repository's activation check and save call. The campaign and organization requests are combined
 * with Single.zip and passed through singleIoToMain before being returned.
 */
package ru.evnovel.guestapp.usecase.promocode

import milalia.usecase.RxDisposableHolder
import app.rx2.singleIoToMain
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.promocode.ActivateCampaignResult
import io.reactivex.Single
import app.data2.MarketingCampaignApi
import app.data2.OrganizationWalletApi
import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository

class PromocodeCampaignsUseCase(
    private val enterPromocodeRepository: EnterPromocodeRepository,
    private val campaignsRepository: MarketingCampaignApi,
    private val organizationsListRepository: OrganizationWalletApi
) : RxDisposableHolder() {
    companion object {
        private const val TAG = "PromocodeCampaignsUseCase"
    }

    fun getMarketingCampaignWithOrganization(campaignGuid: String): Single<MarketingCampaignWithOrganizationSafe> {
        val campaign = campaignsRepository.getCampaign(campaignGuid)
        // The organization lookup is keyed by the campaign guid, and only the last list element is
        // kept. An empty list makes last() throw NoSuchElementException, which fails this Single.
        val organization = organizationsListRepository.getOrganizationsByName(campaignGuid).map { it.last() }
        // zip emits only after both sources succeed, and an error from either one fails the
        // combined result.
        val zipped = Single.zip(campaign, organization, { marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo ->
            MarketingCampaignWithOrganizationSafe(marketingCampaign, organizationInfo)
        })
        return zipped.singleIoToMain()
    }

    /**
     * Checked synchronously against the repository's current id set, with no network call.
     */
    fun isCampaignActivated(campaignId: String) = enterPromocodeRepository
        .getActivatedCampaignIds().contains(campaignId)

    /**
     * The repository takes campaignId before promocode, the reverse of this method's parameters.
     */
    fun savePromocodeCampaign(promocode: String, campaignId: String, orderId: String?)
        : Single<ActivateCampaignResult> =  enterPromocodeRepository.savePromocodeCampaign(campaignId, promocode, orderId)

}
