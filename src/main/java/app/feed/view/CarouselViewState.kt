/*
 * Records every feed view call as a Moxy ViewCommand and forwards it to each attached FeedView, so
 * a view that attaches later can be replayed the recorded calls. Every override funnels into the
 * private command helper. The helper uses AddToEndSingleStrategy for state-like calls and
 * OneExecutionStateStrategy for the permission request, scrolling and opening campaign details.
 */
package app.feed.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.FeedPagerAdapterItemNear
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe

/**
 * Moxy view state of the older feed ([FeedView], given by CarouselPresenter): each call is kept once under its name
 * (the latest replays to a view that attaches later); the permission request and opening a campaign run once.
 */
class CarouselViewState : MvpViewState<FeedView>(), FeedView {

    /**
     * The strategy records the command in beforeApply before any view is touched, so the call is
     * queued even when nothing is attached. When views exist, the command is applied to each one
     * and afterApply then lets the strategy keep or drop it. For example, a one-shot command is
     * removed once it has been delivered.
     */
    private fun command(tag: String, once: Boolean = false, call: FeedView.() -> Unit) {
        val command = object : ViewCommand<FeedView>(
            tag, if (once) OneExecutionStateStrategy::class.java else AddToEndSingleStrategy::class.java
        ) {
            override fun apply(view: FeedView) = view.call()
        }
        mViewCommands.beforeApply(command)
        // Returning before afterApply keeps a one-shot command queued while no view is attached,
        // so it still runs once when a view arrives. For example, requestLocationPermission(true)
        // with no view is delivered on attach and then removed.
        if (hasNotView()) return
        // Several views can be attached, and each receives the same command object.
        for (view in mViews) command.apply(view)
        mViewCommands.afterApply(command)
    }

    override fun hideRefreshing() = command("hideRefreshing") { hideRefreshing() }
    override fun hideProgress() = command("hideProgress") { hideProgress() }
    override fun setRefreshing(isRefreshing: Boolean) = command("setRefreshing") { setRefreshing(isRefreshing) }
    /**
     * One-shot, so the permission prompt is not replayed when a view re-attaches.
     */
    override fun requestLocationPermission(force: Boolean) = command("requestLocationPermission", true) { requestLocationPermission(force) }
    override fun showEmptyState() = command("showEmptyState") { showEmptyState() }
    override fun hideEmptyState() = command("hideEmptyState") { hideEmptyState() }
    override fun setSwipeEnabled(isEnabled: Boolean) = command("setSwipeEnabled") { setSwipeEnabled(isEnabled) }
    /**
     * One-shot as well, so a re-created view is not scrolled back to an old position.
     */
    override fun scrollToPosition(position: Int) = command("scrollToPosition", true) { scrollToPosition(position) }
    override fun showBadgeCount(unreadMsgNumber: Int) = command("showBadgeCount") { showBadgeCount(unreadMsgNumber) }
    override fun hideBanners() = command("hideBanners") { hideBanners() }
    override fun showBanners() = command("showBanners") { showBanners() }
    override fun clearFeed() = command("clearFeed") { clearFeed() }
    /**
     * The lambda keeps references to all four arguments so that a replay can pass them again.
     */
    override fun showFeed(
        items: List<FeedCampaignAdapterItem>,
        eventsMap: List<MarketingCampaignWithOrganizationSafe>,
        cityTitle: String,
        isFirstLoading: Boolean
    ) = command("showFeed") { showFeed(items, eventsMap, cityTitle, isFirstLoading) }
    override fun stopRefreshing() = command("stopRefreshing") { stopRefreshing() }
    override fun hideNearbyItems() = command("hideNearbyItems") { hideNearbyItems() }
    override fun hideContentState() = command("hideContentState") { hideContentState() }
    override fun showNearbyItems(list: List<FeedPagerAdapterItemNear>) = command("showNearbyItems") { showNearbyItems(list) }
    override fun showEmptyFeed() = command("showEmptyFeed") { showEmptyFeed() }
    override fun showLoading() = command("showLoading") { showLoading() }
    /**
     * One-shot, so the navigation is not repeated on re-attach.
     */
    override fun openCampaignDetails() = command("openCampaignDetails", true) { openCampaignDetails() }
    override fun hideFeedContent() = command("hideFeedContent") { hideFeedContent() }
}
