/*
 * Turns the gift group passed in the screen data into list items and feeds them to the view. It
 * also forwards gift taps, together with the organization, to the view's navigation. Loading
 * starts once, on the first view attach, and its result goes through processGiftGroupAction.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import com.arellomobile.mvp.InjectViewState
import app.rx2.singleIoToMain
import app.rx2.subscribeSingle
import app.rx2.toSingle
import mvp.BasePresenter
import app.resources2.ResourceManager
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.di.scope.device.user.GiftGroupScope
import ru.evnovel.guestapp.ui.producer.toGiftListItem

@InjectViewState
@GiftGroupScope
class GiftGroupPresenter constructor(
    private val giftGroupScreenData: GiftGroupScreenData,
    private val resourceManager: ResourceManager
) : BasePresenter<GiftGroupView>() {

  /**
   * Maps each gift to a list item with the resource manager, converts on the io scheduler and
   * delivers on the main thread; safeSubscribe ties the subscription to the presenter.
   */
  private fun getGifts() {

    safeSubscribe {
      giftGroupScreenData.giftGroup.gifts.toSingle()
          .map { gifts ->
            GiftGroupScreenAction.ShowGifts(gifts = gifts.map { it.toGiftListItem(resourceManager) })
          }
          .singleIoToMain()
          .subscribeSingle(::processGiftGroupAction)
    }
  }

  /**
   * Single dispatch point for screen actions; a new GiftGroupScreenAction subclass needs a branch
   * here to reach the view.
   */
  private fun processGiftGroupAction(action: GiftGroupScreenAction) {
    when (action) {
      is GiftGroupScreenAction.ShowGifts -> viewState.showGifts(action.gifts)
    }
  }

  /**
   * Runs only for the first attached view, so a recreated activity keeps the already delivered
   * list instead of loading it again.
   */
  override fun onFirstViewAttach() {
    super.onFirstViewAttach()

    getGifts()
  }

  fun onGiftClicked(gift: Gift) {
    viewState.switchToGiftScreen(gift, giftGroupScreenData.organization)
  }
}
