/*
 * Declares the commands a Moxy presenter sends to a marketing screen: switching between loading,
 * error and content states, showing nearby places, and opening gifts, gift groups or campaigns.
 * Each of these three navigation calls carries the OrganizationInfo it belongs to.
 */
package app.marketing3

import com.arellomobile.mvp.MvpView
import app.presenter.NearestOrganizationInfoData
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign

interface MarketingView : MvpView {

    fun showLoading()

    fun hideLoading()

    fun showError(message: String)

    /**
     * Function0<kotlin.Unit> is the same type as () -> Unit, so callers can pass a plain lambda.
     */
    fun showErrorWithRetry(message: String, retry: Function0<kotlin.Unit>)

    fun dismissError()

    fun showContent()

    fun refreshTags()

    fun showPlaces(cardsWrapper: NearestOrganizationInfoData)

    fun goBack()

    fun openGiftDetails(gift: Gift, organizationInfo: OrganizationInfo)

    fun openGiftGroup(giftGroup: GiftGroup, organizationInfo: OrganizationInfo)

    fun refresh2()

    fun requestLocationPermission()

    fun switchToMarketingCampaignScreen(campaign: MarketingCampaign, organizationInfo: OrganizationInfo)

    fun updateTitle()

    fun finishScreen()

    fun showMessage(message: String)
    
}
