/*
 * Presents one referral campaign for an organization and drives sharing it. Dependencies come from
 * a referral campaign component obtained in init and released in onDestroy. On first view attach
 * it shows the campaign info and logs a screen open. The invite action fetches a referral link on
 * an IO thread and shows button loading once subscribed. On success it navigates to sharing; on
 * failure it logs the failure and shows an error. The remaining methods only forward user actions
 * to the share event tracker.
 */
package app.referral2

import app.di.AppComponentProvider
import app.marketing.MarketingCampaignView2
import app.referral.ShareEventTracker
import app.resources2.ResourceManager
import app.rx2.RxUtils
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import javax.inject.Inject
import mvp.BasePresenter
import ru.platius.mobile.R

class ReferralCampaignPresenter(
    private val marketingCampaign: MarketingCampaign,
    private val organizationInfo: OrganizationInfo
) : BasePresenter<MarketingCampaignView2>() {
    @Inject
    internal lateinit var shareEventTracker: ShareEventTracker

    @Inject
    internal lateinit var resourceManager: ResourceManager

    init {
        AppComponentProvider.get().getReferralCampaignComponent().inject(this)
    }

    fun onInviteFriendClicked(marketingCampaignId: String) {
        safeSubscribe {
            RxUtils.singleIoToMain(shareEventTracker.fetchReferralLink(marketingCampaignId))
                .doOnSubscribe { viewState.showButtonLoading() }
                .subscribe({ link ->
                    viewState.showCampaignContent()
                    viewState.navigateToSharing(link)
                }, {
                    shareEventTracker.trackLinkGenerationFailed(organizationInfo, marketingCampaign)
                    viewState.showError(resourceManager.getString(R.string.referral_campaign_error_link))
                })
        }
    }

    fun onShareClicked() {
        shareEventTracker.trackPlaceCampaignTap(organizationInfo, marketingCampaign)
    }

    fun onChoseAppToShare(appName: String, appsListForSharing: String) {
        shareEventTracker.trackAppSelectedToShare(organizationInfo, marketingCampaign, appName, appsListForSharing)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This release pairs with the component obtained in init, so each presenter releases it
        // once.
        AppComponentProvider.get().releaseReferralCampaignComponent()
    }

    override fun onFirstViewAttach() {
        viewState.hideButtonLoading()
        viewState.showCampaignInfo(marketingCampaign, organizationInfo)
        shareEventTracker.trackPlaceCampaignScreenOpen(organizationInfo, marketingCampaign)
    }

    fun onOpeningChooser(appsListForSharing: String) {
        shareEventTracker.trackAppChooserOpen(organizationInfo, marketingCampaign, appsListForSharing)
    }

    companion object
}
