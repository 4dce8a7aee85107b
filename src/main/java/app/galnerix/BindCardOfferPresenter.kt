/*
 * Runs the card-binding offer screen. Each user choice goes to the injected tracker first and then
 * tells the view how to close. Opening the screen is logged once, on the first view attach.
 * Showing the description and pressing back only change the view and log nothing. The tracker is
 * injected in init, so it is set before onFirstViewAttach or any handler can use it.
 */
package app.galnerix

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.orderpayment.view.CardLinkView
import com.redmadrobot.evnovel.model.analytics.Events
import javax.inject.Inject
import mvp.BasePresenter

class BindCardOfferPresenter : BasePresenter<CardLinkView>() {

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        AppComponentProvider.get().getDeviceComponent().inject(this)
    }

    private fun logBindCardOfferOpen() {
        analytics.logEvent(Events.bindCardOfferOpenEvent())
    }

    private fun logTapToBindCard() {
        analytics.logEvent(Events.tapToBindCardEvent())
    }

    private fun logTapToSkipBindingCard() {
        analytics.logEvent(Events.tapToSkipBindingCardEvent())
    }

    fun linkCard() {
        logTapToBindCard()
        viewState.closeWithLinkCardResult()
    }

    /**
     * Skipping the offer logs its own tap event before the view closes with the skip result.
     */
    fun skipGalneRix() {
        logTapToSkipBindingCard()
        viewState.closeWithSkipGalneRix()
    }

    fun showCardLinkDescription() {
        viewState.switchToCardLinkDescriptionScreen()
    }

    fun onBackPressed() {
        viewState.close()
    }

    override fun onFirstViewAttach() {
        logBindCardOfferOpen()
    }

}
