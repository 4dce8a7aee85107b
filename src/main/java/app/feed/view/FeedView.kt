/*
 * View contract for a feed screen that its presenter drives. It switches between refresh,
 * progress, empty, loading and content states, shows or hides banners and nearby items, and can
 * toggle swipe and ask for location permission, with force defaulting to false. showFeed passes
 * campaign items, campaign data, a city title and a first-load flag.
 */
package app.feed.view

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.FeedPagerAdapterItemNear
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe

interface FeedView : MvpView {

    fun hideRefreshing()

    fun hideProgress()

    fun setRefreshing(isRefreshing: Boolean)

    fun requestLocationPermission(force: Boolean = false)

    fun showEmptyState()

    fun hideEmptyState()

    fun setSwipeEnabled(isEnabled: Boolean)

    fun scrollToPosition(position: Int)

    fun showBadgeCount(unreadMsgNumber: Int)

    fun hideBanners()

    fun showBanners()

    fun clearFeed()

    fun showFeed(
        items: List<FeedCampaignAdapterItem>,
        eventsMap: List<MarketingCampaignWithOrganizationSafe>,
        cityTitle: String,
        isFirstLoading: Boolean
    )

    fun stopRefreshing()

    fun hideNearbyItems()

    fun hideContentState()

    fun showNearbyItems(list: List<FeedPagerAdapterItemNear>)

    fun showEmptyFeed()

    fun showLoading()

    fun openCampaignDetails()

    fun hideFeedContent()
}
