/*
 * Contract for the marketing campaigns feed: diffed content, stub, loading, empty and error
 * states, navigation to a campaign with its organization or to search, and title control.
 */
package ru.evnovel.guestapp.presentation.view.feed

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult

interface CampaignsListView : MvpView {

    fun showContent(data: DataDiffResult<out List<DisplayableItem>>)

    fun showStub()

    fun showLoading()

    fun showEmpty()

    fun showError(message: String)

    fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organization: OrganizationInfo)

    fun switchToSearchScreen()

    fun hideTitle()

    /**
     * The flag reaches the view unchanged, and the state class queues hideTitle and setTitle as
     * separate commands.
     */
    fun setTitle(showLocationPart: Boolean)
}
