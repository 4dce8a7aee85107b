/*
 * The interface-level append strategy applies to initPromocodeTitle and updateCampaignsList. Every
 * other method overrides it so that only its latest call is kept.
 */
package ru.evnovel.guestapp.presentation.view.promocode

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult

@StateStrategyType(AddToEndStrategy::class)
interface PromocodeCampaignsView : MvpView{

    fun initPromocodeTitle(promocode: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showError(errorMessage: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCampaignActivatedNotification()

    /**
     * This method stays on the append strategy, so each diff is replayed in order rather than only
     * the last one.
     */
    fun updateCampaignsList(diff: DataDiffResult<List<DisplayableItem>>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo, promocode: String, orderId: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun leaveScreen()

}
