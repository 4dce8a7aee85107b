/*
 * Declares the gift group screen's view contract: show a list of gift rows, or move to one gift's
 * screen along with its organization info.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.gift.Gift

interface GiftGroupView : MvpView {
    fun showGifts(gifts: List<DisplayableItem>)

    fun switchToGiftScreen(gift: Gift, organizationInfo: OrganizationInfo)
}
