/*
 * View contract for a gift campaign screen. It binds the place name, descriptions, dates and a
 * gift grid with a column count, and navigates to all filials or to a gift's progress screen.
 */
package ld

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftSettings

interface GiftCampaignView : MvpView {
    fun bindCampaignPlaceName(name: String)
    fun bindGiftDescription(guide: String)
    fun bindGiftReceivingCondition(guide: String?)
    fun bindCampaignDatesInfo(message: String)
    fun bindGiftGrid(gifts: List<GiftSettings>, columnCount: Int, descriptionStub: String)
    fun renderAllFilialsButton()
    fun switchToAllFilialsScreen(navigationTitle: String, parentOrganization: OrganizationInfo)
    fun switchToProgressGiftScreen(
        currentLoyaltyPoints: Int,
        gift: GiftSettings,
        parentOrganization: OrganizationInfo
    )
}
