/*
 * Shows the campaigns linked to an entered promocode and lets the user activate or open each one.
 * On first view attach, the constructor's campaigns become list items. Every later change goes
 * through updateContent, which diffs the stored list against the new one, sends the diff to the
 * view, then stores the new list. Activating a campaign sets its item to PROGRESS when the request
 * starts, then to ACTIVATED on success or back to ACTIVATE on failure. Returning from a campaign
 * screen rechecks each item through the use case.
 */
package ru.evnovel.guestapp.presentation.presenter.promocode

import app.styleable.BuildConfig
import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.rx2.applySchedulers as applyIoSchedulers
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaign
import javax.inject.Inject
import mvp.BasePresenter
import ru.evnovel.guestapp.presentation.view.promocode.PromocodeCampaignsView
import ru.evnovel.guestapp.ui.adapters.campaigns.PromocodeCampaignListItemDiffUtilsCallback
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem
import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.recycler.calculateDiff

class PromocodeCampaignsPresenter(
        private val promocode: String,
        private val campaigns: List<PromocodeCampaign>,
        private val orderId: String?
) : BasePresenter<PromocodeCampaignsView>() {

    @Inject internal lateinit var crashReporter: CrashReporter
    @Inject internal lateinit var promocodeCampaignsUseCase: PromocodeCampaignsUseCase
    @Inject internal lateinit var resourceManager: ResourceManager

    /**
     * Last list sent to the view. updateContent uses it as the old side of each diff, so it should
     * change only there.
     */
    private var campaignListItems = listOf<PromocodeCampaignListItem>()

    init {
        // Injection runs in the constructor, so the lateinit fields are set before
        // onFirstViewAttach or any click handler reads them.
        AppComponentProvider.get().getEnterPromocodeComponent().inject(this)
    }

    /**
     * A null descriptor or a null or false activated flag maps to ACTIVATE; only activated == true
     * gives ACTIVATED.
     */
    private fun toListItem(promocodeCampaign: PromocodeCampaign): PromocodeCampaignListItem = PromocodeCampaignListItem(
            marketingCampaign = promocodeCampaign.marketingCampaign,
            place = promocodeCampaign.place,
            activatitonState = if (promocodeCampaign.marketingCampaign.activatableCampaignDescriptor?.activated != true) {
                PromocodeCampaignListItem.State.ACTIVATE
            } else {
                PromocodeCampaignListItem.State.ACTIVATED
            })

    /**
     * Changes the state of each item whose campaign id matches. If no id matches, an equal list is
     * still diffed and sent.
     */
    private fun updateCampaignInList(campaignId: String, state: PromocodeCampaignListItem.State) {
        updateContent(campaignListItems.map { item ->
            if (item.marketingCampaign.id == campaignId) {
                item.copy(activatitonState = state)
            } else {
                item
            }
        })
    }

    private fun updateContent(campaignListItems: List<PromocodeCampaignListItem>) {
        // The diff is built from the stored list and the new one before the field is reassigned;
        // doing it afterwards would diff the new list against itself.
        viewState.updateCampaignsList(
                PromocodeCampaignListItemDiffUtilsCallback(this.campaignListItems, campaignListItems).calculateDiff(campaignListItems))
        this.campaignListItems = campaignListItems
    }

    fun onActivateCampaignClicked(campaign: PromocodeCampaignListItem) {
        safeSubscribe {
            promocodeCampaignsUseCase.savePromocodeCampaign(promocode, campaign.marketingCampaign.id, orderId)
                    .applyIoSchedulers()
                    .doOnSubscribe {
                        // Progress shows as soon as the request is subscribed, before any result
                        // arrives.
                        updateCampaignInList(campaign.marketingCampaign.id, PromocodeCampaignListItem.State.PROGRESS)
                    }
                    .subscribe({
                        updateCampaignInList(campaign.marketingCampaign.id, PromocodeCampaignListItem.State.ACTIVATED)
                        // Builds with HIDE_ACTIVATION_NOTIFICATION set skip only the notification;
                        // the item still becomes ACTIVATED.
                        if (!BuildConfig.HIDE_ACTIVATION_NOTIFICATION) {
                            viewState.showCampaignActivatedNotification()
                        }
                    }, {
                        viewState.showError(it.getErrorMessage(resourceManager, crashReporter, TAG))
                        // Restoring ACTIVATE after the error message lets the user retry the
                        // activation.
                        updateCampaignInList(campaign.marketingCampaign.id, PromocodeCampaignListItem.State.ACTIVATE)
                    })
        }
    }

    fun onCampaignClicked(campaign: PromocodeCampaignListItem) {
        safeSubscribe {
            // Loads the campaign with its organization, then opens its screen, passing along the
            // promocode and order id.
            promocodeCampaignsUseCase.getMarketingCampaignWithOrganization(campaign.marketingCampaign.id)
                    .doOnSubscribe { }
                    .subscribe({ campaignWithOrganization ->
                        viewState.switchToMarketingCampaignScreen(
                                campaignWithOrganization.marketingCampaign,
                                campaignWithOrganization.organization,
                                promocode,
                                orderId
                        )
                    }, {
                        viewState.showError(it.getErrorMessage(resourceManager, crashReporter, TAG))
                    })
        }
    }

    fun onCloseClicked() {
        viewState.leaveScreen()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.initPromocodeTitle(promocode)
        // The first diff runs against the initial empty list, so every campaign arrives as an
        // insertion.
        updateContent(campaigns.map { toListItem(it) })
    }

    fun onReturnedFromCampaignScreen() {
        // Only adds ACTIVATED for campaigns the use case reports as activated; other items keep
        // their state, so no item moves back to ACTIVATE here.
        updateContent(
                campaignListItems.map { listItem ->
                    if (promocodeCampaignsUseCase.isCampaignActivated(listItem.marketingCampaign.id)) {
                        listItem.copy(activatitonState = PromocodeCampaignListItem.State.ACTIVATED)
                    } else {
                        listItem
                    }
                }
        )
    }

    companion object {
        /**
         * Passed to getErrorMessage together with each error.
         */
        private const val TAG = "PromocodeCampaignsPresenter"
    }
}
