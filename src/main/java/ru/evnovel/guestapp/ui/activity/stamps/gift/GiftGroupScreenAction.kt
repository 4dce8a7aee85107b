/*
 * Screen actions that the presenter turns into view calls.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import com.redmadrobot.plazius.model.recycler.DisplayableItem

sealed class GiftGroupScreenAction {
  class ShowGifts(val gifts: List<DisplayableItem>) : GiftGroupScreenAction()
}
