/*
 * Shows a paged feed of marketing campaigns. Each emission from the use case is turned into a
 * display list, diffed against the previous list, and delivered on the main thread. When a
 * produced list starts with an empty-campaigns item, the mapping step sets a flag that tells the
 * subscriber to hide the title once. An error ends the subscription and sets feedFailed, so the
 * next refresh subscribes again before asking the use case to reload. Paging, scroll analytics and
 * teardown are passed on to the use case.
 */
package ru.evnovel.guestapp.presentation.presenter.feed

import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.rx2.observableIoToMain
import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.ui.adapter.diffWithPrevious
import javax.inject.Inject
import mvp.BasePresenter
import ru.evnovel.guestapp.model.campaigns.CampaignsEmptyItem
import ru.evnovel.guestapp.presentation.view.feed.CampaignsListView
import ru.evnovel.guestapp.ui.adapters.diff.CampaignItemDiffUtilsCallback
import ru.evnovel.guestapp.usecase.campaign.CampaignsListUseCase
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.recycler.produceCampaignsPaginationList

@InjectViewState
class CampaignsListPresenter : BasePresenter<CampaignsListView>() {

    companion object {
        private const val TAG = "CompilationsListPresenter"
    }

    init {
        AppComponentProvider.get().getCampaignsListComponent().inject(this)
    }

    @Inject
    lateinit var useCase: CampaignsListUseCase

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var crashReporter: CrashReporter

    /**
     * Volatile because the mapping step writes it and the subscriber reads it, and the two may run
     * on different threads.
     */
    @Volatile
    private var titleHidePending = false

    /**
     * Set only in onError and cleared only in onRefresh, where it decides whether the feed needs a
     * new subscription.
     */
    private var feedFailed = false

    override fun onFirstViewAttach() {
        subscribeToCampaigns()
        checkLocationState()
    }

    private fun subscribeToCampaigns() {
        safeSubscribe {
            useCase.subscribeToCampaignsObservable()
                    .map { position ->
                        val result = position.produceCampaignsPaginationList(resourceManager, position.dataList)
                        // Only the first item is checked, so an empty-campaigns item anywhere else
                        // does not hide the title.
                        if (result[0] is CampaignsEmptyItem) {
                            titleHidePending = true
                        }
                        return@map result
                    }
                    .diffWithPrevious { old, new -> CampaignItemDiffUtilsCallback(old, new) }
                    .observableIoToMain()
                    .subscribe({ content ->
                        if (titleHidePending) {
                            // The flag is cleared before hiding, so one empty result hides the
                            // title once.
                            titleHidePending = false
                            viewState.hideTitle()
                        }
                        viewState.showContent(content)
                    }, ::onError)
        }
    }

    private fun checkLocationState() {
        // The title depends on whether location is enabled, and it is checked again on every
        // refresh.
        viewState.setTitle(useCase.isLocationEnabled())
    }

    private fun onError(throwable: Throwable) {
        feedFailed = true
        viewState.showStub()
        // The message comes from the throwable, using the resource manager, the crash reporter and
        // this presenter's tag.
        viewState.showError(throwable.getErrorMessage(resourceManager, crashReporter, TAG))
    }

    fun onListItemClicked(item: MarketingCampaignFeedDisplayableItem) {
        // Clicks on items without an organization are ignored.
        item.organization?.let { viewState.switchToMarketingCampaignScreen(item.marketingCampaign, it) }
    }

    fun onRefresh() {
        // Loading is shown before the reload, and new content arrives through the feed
        // subscription, which is renewed if it ended with an error.
        viewState.showLoading()
        if (feedFailed) {
            feedFailed = false
            subscribeToCampaigns()
        }
        // The reload comes after any resubscription, so a new subscription is already in place
        // when the reloaded pages arrive.
        useCase.reload()
        checkLocationState()
    }

    override fun onDestroy() {
        // The use case is shut down before its component is released, and the base teardown runs
        // last.
        useCase.onDestroy()
        AppComponentProvider.get().releaseCampaignsListComponent()
        super.onDestroy()
    }

    fun onEmptyCampaignsClicked() {
        viewState.switchToSearchScreen()
    }

    fun onEmptyStubActionClicked() {
        viewState.switchToSearchScreen()
    }

    fun loadNextPage() {
        // The use case tracks page state, and the new page arrives through the feed subscription,
        // not as a return value.
        useCase.loadNextPage()
    }

    fun loadPrevPage() {
        useCase.loadPrevPage()
    }

    fun onFeedListScrolled(scrollDirection: Events.FeedListScrollDirection,
                           feedStartPositionId: String,
                           feedStartPositionName: String,
                           feedStartPositionNumber: Int,
                           durationSeconds: Int,
                           marketingCampaignsPassed: Int) {
        // The scroll data is passed to the use case unchanged, so it can log the feed scroll
        // event.
        useCase.logFeedListScroll(
                direction = scrollDirection,
                feedStartPositionId = feedStartPositionId,
                feedStartPositionName = feedStartPositionName,
                feedStartPositionNumber = feedStartPositionNumber,
                durationSeconds = durationSeconds,
                marketingCampaignsPassed = marketingCampaignsPassed)
    }
}
