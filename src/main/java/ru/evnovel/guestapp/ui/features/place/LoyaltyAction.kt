/*
 * Loyalty actions for the place screen, each carrying item lists to render, grouped under
 * PlaceScreenAction.
 */
package ru.evnovel.guestapp.ui.features.place

import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.model.recycler.DisplayableItem

sealed class LoyaltyAction : PlaceScreenAction()
{
    object DeleteLoyaltyTabs : LoyaltyAction()
    /**
     * Holds one item list, unlike the data and stub cases.
     */
    data class ShowLoyaltyLoading(val item: List<DisplayableItem>) : LoyaltyAction()
    /**
     * Campaign and privilege lists may be null independently, while the organization with wallet
     * is always present.
     */
    data class ShowLoyaltyData(val place: OrganizationWithWallet,
                               val campaignsData: List<DisplayableItem>?,
                               val privilegesData: List<DisplayableItem>?) : LoyaltyAction()
    /**
     * Both tab lists are non-null here.
     */
    data class ShowLoyaltyStub(val walletTabData: List<DisplayableItem>,
                               val campaignsTabData: List<DisplayableItem>) : LoyaltyAction()
}
