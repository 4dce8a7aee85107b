/*
 * Activates an order code for a checkout view and turns the resulting action into a screen
 * transition or an error display. Dependencies are injected from the order component at
 * construction. After the first activation result, each later request releases that component and
 * injects again before calling the use case. Loading is shown for the lifetime of each
 * subscription.
 */
package app.talvovio

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.ui.checkout.CheckoutView
import checkin5.TalvoVioParams
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app_logic.order.TalvoVio
import talvovio.ActivateTalvoVioAction
import talvovio.InputTalvoVioUseCase
import talvovio.OpenCheckInAction
import talvovio.OpenSplitCheckInAction
import talvovio.ShowErrorAction
import talvovio.ShowTimeoutError
import talvovio.ShowUserErrorAction
import javax.inject.Inject
import mvp.BasePresenter
import timber.log.Timber

class InputTalvoVioPresenter(
    val screen: Events.TalvoVioScreenType
) : BasePresenter<CheckoutView>() {

    @Inject internal lateinit var inputTalvoVioUseCase: InputTalvoVioUseCase
    @Inject lateinit var stringsProvider: ResourceManager
    @Inject internal lateinit var analytics: AnalyticsTracker

    /**
     * Set by any activation result, errors included, and never reset, so every later request
     * reinjects.
     */
    private var hasActivatedCode = false

    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    fun getOrderByTalvoVio(orderCode: String) {
        reinjectIfActivated()

        safeSubscribe {
            val logger = Timber.tag(TAG)

            inputTalvoVioUseCase
                .activate(TalvoVio(orderCode, screen), null)
                .doOnSubscribe {
                    viewState.showLoading()
                }
                .doFinally {
                    viewState.hideLoading()
                }
                .subscribe(::processActivateTalvoVioAction) { logger.e(it) }
        }
    }

    private fun processActivateTalvoVioAction(action: ActivateTalvoVioAction) {
        hasActivatedCode = true

        // Each action subtype maps to exactly one view call; timeout errors also pass their params
        // so the view can offer a retry.
        when (action) {
            is OpenSplitCheckInAction -> viewState.switchToSplitOrderScreen(action.value)
            is OpenCheckInAction -> viewState.switchToCheckScreen(action.value)
            is ShowUserErrorAction -> viewState.showErrorDialog(action.value)
            is ShowErrorAction -> viewState.showError(action.value)
            is ShowTimeoutError -> viewState.showErrorWithRetry(action.message, action.params)
        }
    }

    fun loadFromParams(params: TalvoVioParams) {
        getOrderByTalvoVio(params.order.talvoVio)
    }

    fun trackOpen() {
        analytics.logEvent(Events.talvoVioOpenEvent(screen))
    }

    fun close() {
        viewState.close()
    }

    // After an activation the component is rebuilt and injected again.
    private fun reinjectIfActivated() {
        // The release comes before getOrderComponent, so the lateinit fields are reassigned from
        // the component obtained after the release.
        if (hasActivatedCode) {
            AppComponentProvider.apply {
                get().releaseOrderComponent()
                get().getOrderComponent().inject(this@InputTalvoVioPresenter)
            }
        }
    }

    companion object {
        private const val TAG = "InputTalvoVioPresenter"
    }
}
