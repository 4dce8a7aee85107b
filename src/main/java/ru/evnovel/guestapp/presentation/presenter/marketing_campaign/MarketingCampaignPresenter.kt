/*
 * Drives the screen for one marketing campaign. On first attach it logs an analytics event and
 * shows the campaign, then turns each user action into view-state commands. Inviting a friend
 * fetches a referral link and moves the invite button through Loading to Button or ButtonRetry.
 * Activating a promocode campaign saves the promocode passed in, or opens promocode entry when
 * there is none. The only mutable state is the favorite flag; activation status is read back from
 * the use case.
 */
package ru.evnovel.guestapp.presentation.presenter.marketing_campaign

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.referral.ShareEventTracker
import app.resources2.ResourceManager
import app.rx2.singleIoToMain
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.plazius.model.app.promocode.ActivateCampaignResult
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import javax.inject.Inject
import mvp.BasePresenter
import ru.evnovel.guestapp.presentation.view.marketing_campaign.MarketingCampaignView
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem
import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.platius.mobile.R

class MarketingCampaignPresenter(
    private val marketingCampaign: MarketingCampaign,
    private val organizationInfo: OrganizationInfo,
    private val clickSource : String,
    private val promocode : String?,
    private val orderId: String?,
) : BasePresenter<MarketingCampaignView>() {

    companion object {
        /**
         * Passed with the resource manager and crash reporter to getErrorMessage when a promocode
         * activation fails.
         */
        private const val TAG = "MarketingCampaignPresenter"
    }

    /**
     * Fills the lateinit fields below before any callback can read them; reading one before
     * injection throws UninitializedPropertyAccessException.
     */
    init {
        AppComponentProvider.get()
            .getReferralCampaignComponent()
            .inject(this)
    }

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var shareEventTracker: ShareEventTracker

    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    internal lateinit var promocodeCampaignsUseCase: PromocodeCampaignsUseCase

    @Inject
    internal lateinit var resourceManager: ResourceManager

    /**
     * Kept only in memory and starts false for each presenter, so the first tap always shows the
     * campaign as favorite.
     */
    private var isFavorite = false

    override fun onFirstViewAttach() {
        // Logging runs before content is shown; promocode goes to the view as is, including null.
        logScreenOpenedEvent()
        viewState.showContent(marketingCampaign, organizationInfo, promocode)
    }

    private fun logScreenOpenedEvent() {
        // Organization name and id are reported only when the screen was opened from a place. For
        // example, source PLACE gives (name, id), and any other source logs the literal "empty"
        // for both.
        val (organizationName, organizationId) = if (clickSource == Events.CampaignScreenSource.PLACE.value) {
            organizationInfo.name to organizationInfo.id
        } else {
            "empty" to "empty"
        }

        // Referral campaigns log the invite-friends event, and every other campaign type logs the
        // plain opened event, with the same five arguments.
        val event = if (marketingCampaign is MarketingCampaignReferral) {
            Events.campaignInviteFriendsOpened(
                marketingCampaign.name,
                marketingCampaign.id,
                clickSource,
                organizationName,
                organizationId
            )
        } else {
            Events.campaignOpened(
                marketingCampaign.name,
                marketingCampaign.id,
                clickSource,
                organizationName,
                organizationId
            )
        }
        analytics.logEvent2(event)
    }

    fun onFavoriteClicked() {
        isFavorite = !isFavorite
        viewState.toggleFavorite(isFavorite)
    }

    /**
     * Only reports that the share chooser opened; the view is not changed.
     */
    fun onOpeningChooser(appsListForSharing: String) {
        shareEventTracker.trackAppChooserOpen(
            organizationInfo = organizationInfo,
            marketingCampaign = marketingCampaign,
            appsListForSharing = appsListForSharing
        )
    }

    fun onInviteFriendClicked() {
        safeSubscribe {
            // The button switches to Loading at subscription, before the link request has any
            // result.
            shareEventTracker.fetchReferralLink(marketingCampaign.id).singleIoToMain()
                .doOnSubscribe { viewState.setInviteButtonState(InviteFriendButtonState.Loading) }
                .subscribe(
                    {
                        // The button is reset before navigating, so it is not left in Loading when
                        // the user returns.
                        viewState.setInviteButtonState(InviteFriendButtonState.Button)
                        viewState.navigateToSharing(it)
                    },
                    {
                        // On failure the tracker records it, an error is shown and the button
                        // becomes ButtonRetry, so the next tap calls this method again.
                        shareEventTracker.trackLinkGenerationFailed(
                            organizationInfo,
                            marketingCampaign
                        )
                        viewState.showError(resourceManager.getString(
                            R.string.referral_campaign_error_link
                        ))
                        viewState.setInviteButtonState(InviteFriendButtonState.ButtonRetry)
                    }
                )
        }
    }

    fun onChoseAppToShare(appName: String, appsListForSharing: String) {
        shareEventTracker.trackAppSelectedToShare(
            organizationInfo = organizationInfo,
            marketingCampaign = marketingCampaign,
            appName = appName,
            appsListForSharing = appsListForSharing
        )
    }

    fun onBackPressed() {
        val campaignId = marketingCampaign.id
        // takeIf yields the id only when the use case reports the campaign activated and null
        // otherwise. This lets the caller learn of an activation made on this screen or on the
        // entry screen.
        val resultId = campaignId.takeIf { promocodeCampaignsUseCase.isCampaignActivated(campaignId) }
        viewState.close(campaignId = resultId)
    }

    fun onReturnedFromEnteringPromocode() {
        // Only moves the view forward to ACTIVATED; a campaign that is still not activated leaves
        // the view as it was.
        if (promocodeCampaignsUseCase.isCampaignActivated(marketingCampaign.id)) {
            viewState.setActivateViewState(PromocodeCampaignListItem.State.ACTIVATED)
        }
    }

    fun onActivatePromocodeCampaignClicked(){
         // When a promocode was passed in it is saved directly; when promocode is null, the elvis
         // branch opens the entry screen instead.
         promocode ?. let {
             safeSubscribe {
                 promocodeCampaignsUseCase.savePromocodeCampaign(
                     promocode = it,
                     campaignId = marketingCampaign.id,
                     orderId = orderId
                 ).singleIoToMain().doOnSubscribe {
                     // PROGRESS is set at subscription, while the save is still pending.
                     viewState.setActivateViewState(PromocodeCampaignListItem.State.PROGRESS)
                 }.subscribe(
                     { result ->
                         if (result is ActivateCampaignResult.Success) {
                             viewState.setActivateViewState(PromocodeCampaignListItem.State.ACTIVATED)
                         } else if (result is ActivateCampaignResult.Error) {
                             viewState.showError(result.resultMessage)
                             // Both failure paths put the view back to ACTIVATE, so the user can
                             // tap again.
                             viewState.setActivateViewState(PromocodeCampaignListItem.State.ACTIVATE)
                         }
                     },
                     { exception ->
                         viewState.showError(exception.getErrorMessage(resourceManager, crashReporter, TAG))
                         viewState.setActivateViewState(PromocodeCampaignListItem.State.ACTIVATE)
                     }
                 )
             }
         } ?: viewState.switchToEnterPromocodeScreen(
             placeInfo = PromocodeCampaignPlaceInfo(name = organizationInfo.name, logoUrl = organizationInfo.logoImageUrl?.value),
             placeId = organizationInfo.id,
             campaignId = marketingCampaign.id
         )
    }

    fun onMarketingCampaignInfoClicked() {
        viewState.switchToCampaignPlacesScreen(marketingCampaign.id, organizationInfo)
    }

    /**
     * Button is idle, Loading covers the link request, and ButtonRetry follows a failed request.
     */
    enum class InviteFriendButtonState {
        Button,
        Loading,
        ButtonRetry
    }
}
