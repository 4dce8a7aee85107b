/*
 * Looks up an order by a code the user enters, through the input use case, and turns the resulting
 * action into one view navigation or error display. Each lookup shows loading while it runs. Once
 * a first action has been handled, every later lookup releases the order component and re-injects
 * this presenter before it subscribes. On first attach the presenter logs an open event and fills
 * the views with the navigation icon and the organization logo.
 */
package app.checkin2

import app.analytics.AnalyticsTracker
import app.checkin4.CheckInTalvoVioData
import app.checkin4.CheckInTalvoVioParams
import app.checkout3.OrderInfoView
import app.di.AppComponentProvider
import app.resources2.ResourceManager
import checkin5.TalvoVioParams
import talvovio.ActivateTalvoVioAction
import talvovio.InputTalvoVioUseCase
import talvovio.OpenCheckInAction
import talvovio.OpenSplitCheckInAction
import talvovio.ShowErrorAction
import talvovio.ShowTimeoutError
import talvovio.ShowUserErrorAction
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app_logic.order.TalvoVio
import javax.inject.Inject
import mvp.BasePresenter
import timber.log.Timber

class CheckInTalvoVioPresenter(val params: CheckInTalvoVioParams) : BasePresenter<OrderInfoView>() {

    companion object {

        private const val TAG = "CheckInTalvoVioPresenter"

    }

    @Inject
    internal lateinit var inputTalvoVioUseCase: InputTalvoVioUseCase

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    /**
     * Set when any activation action reaches the handler and never reset here, so every lookup
     * after the first handled one re-injects.
     */
    private var actionHandled: Boolean = false


    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    private fun processActivateTalvoVioAction(action: ActivateTalvoVioAction) {
        actionHandled = true
        when (action) {
            is OpenSplitCheckInAction -> viewState.switchToSplitOrderScreen(action.value)
            is OpenCheckInAction -> viewState.switchToCheckScreen(action.value)
            is ShowUserErrorAction -> viewState.showErrorDialog(action.value)
            is ShowErrorAction -> viewState.showError(action.value)
            is ShowTimeoutError -> viewState.showTimeoutErrorWithRetry(action.message, action.params)
        }
    }

    /**
     * The release has to come before the get, so that injection uses the component obtained after
     * the release rather than the one used before.
     */
    private fun reinjectIfHandled() {
        if (actionHandled) {
            AppComponentProvider.get().releaseOrderComponent()
            AppComponentProvider.get().getOrderComponent().inject(this)
        }
    }

    fun getOrderByTalvoVio(orderCode: String) {
        reinjectIfHandled()

        // Loading is hidden in doFinally, so on success, error or disposal. Stream errors go to
        // Timber.tag(TAG)::e, not the view, and leave actionHandled unchanged.
        safeSubscribe {
            inputTalvoVioUseCase.activate(TalvoVio(orderCode, params.screen), params.organization.id)
                    .doOnSubscribe { viewState.showLoading() }
                    .doFinally { viewState.hideLoading() }
                    .subscribe(::processActivateTalvoVioAction, Timber.tag(TAG)::e)
        }
    }

    /**
     * Takes the order's code from the params, so this follows the same path as a typed code.
     */
    fun loadOrderFromParams(params: TalvoVioParams) {
        getOrderByTalvoVio(params.order.talvoVio)
    }

    fun closeScreen() {
        viewState.close()
    }

    fun trackOpenEvent() {
        analytics.logEvent2(Events.talvoVioOpenEvent(params.screen))
    }

    /**
     * Runs once for the presenter, so the open event is logged once rather than on every view
     * reattach.
     */
    override fun onFirstViewAttach() {
        trackOpenEvent()

        viewState.initViews(CheckInTalvoVioData(
            params.navigationType.iconRes,
            params.organization.logoImageUrl
        ))
    }
}
