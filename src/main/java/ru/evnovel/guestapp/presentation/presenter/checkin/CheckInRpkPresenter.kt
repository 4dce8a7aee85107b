/*
 * Drives a screen that shows a payment-code barcode and keeps it current. On first attach it fills
 * the view data with the icon, the logo, an idle barcode and the table-entry button flag, then
 * requests a code. A successful code becomes a label image and a visible barcode, and a timer asks
 * the view to refresh after the code's ttl plus two seconds. The view answers by calling
 * onNotifyToRefresh, which repeats the request, so the cycle runs for as long as requests succeed.
 * Every view update goes through showModifiedData, which keeps one accumulated data object.
 */
package ru.evnovel.guestapp.presentation.presenter.checkin

import account.FeatureFlags
import app.checkin4.BarcodeData
import app.checkin4.BarcodeState
import app.checkin4.CheckInRpkData
import app.checkin4.CheckInRpkParams
import app.checkout3.RpkCheckInView
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode
import app.di.AppComponentProvider
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.Logger
import mvp.BasePresenter
import app.payment3.PaymentCodeProvider
import app.resources2.ResourceManager
import app.rx2.createLabel
import app.rx2.DimenUtils
import app.rx2.singleComputationToMain
import app.rx2.singleIoToMain
import app.rx2.subscribeSingle
import app.analytics.AnalyticsTracker

class CheckInRpkPresenter(private val params: CheckInRpkParams) : BasePresenter<RpkCheckInView>() {
    companion object {
        private const val TAG = "CheckInRpkPresenter"
        /**
         * Added to the code's ttl before the view is told to refresh; a ttl of 30 seconds
         * schedules the notification after 32 seconds.
         */
        private const val CODE_TTL_ADDITION = 2L //seconds
    }

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var generateRpkUseCase: PaymentCodeProvider

    @Inject
    internal lateinit var appConfigManager: FeatureFlags

    /**
     * Read once from params at construction, it decides whether the table-entry button is shown
     * and is passed into each barcode data.
     */
    private val supportedFeatures = params.organization.supportedFeatures

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    /**
     * Fetches nothing itself: after delay seconds it only notifies the view, and the next request
     * happens when the view calls onNotifyToRefresh.
     */
    private fun notifyRefreshRpkAfterDelay(delay: Long) {
        safeSubscribe {
            Single.timer(delay, TimeUnit.SECONDS)
                .singleComputationToMain()
                .subscribeSingle { viewState.notifyToRefreshRpk() }
        }
    }

    private fun refreshRpk() {
        safeSubscribe {
            generateRpkUseCase.getPaymentCode()
                .singleIoToMain()
                .doOnSubscribe {
                    showModifiedData {
                        copy(
                            barcodeState = BarcodeState.IdleBarcodeState
                        )
                    }
                }
                .subscribe({
                    // The screen-open event is logged on every successful fetch, including each
                    // timed refresh, not only the first.
                    analytics.logEvent(
                        Events.checkInFastFoodScreenOpenEvent(
                            id = params.organization.id,
                            name = params.organization.name,
                            tableCheckinEnabled = params.organization.isCheckInTableSupported()
                        )
                    )
                    showModifiedData {
                        copy(
                            barcodeState = BarcodeState.VisibleBarcodeState,
                            barcodeData = BarcodeData.createBarcodeData(
                                createLabel(
                                    id = it.code,
                                    width = DimenUtils.dpToPx(184),
                                    height = DimenUtils.dpToPx(50)
                                ), supportedFeatures
                            )
                        )
                    }
                    // The next cycle is scheduled only on success, so refreshes chain one after
                    // another.
                    notifyRefreshRpkAfterDelay(it.ttlSeconds + CODE_TTL_ADDITION)
                }, {
                    // On failure the barcode goes to the hidden state and no refresh is
                    // scheduled; the cycle only restarts through onRetryClicked.
                    showModifiedData {
                        copy(
                            barcodeState = BarcodeState.HiddenBarcodeState
                        )
                    }
                    Logger.tag(TAG).e(it, "error")
                })
        }
    }

    /**
     * Starts from CheckInRpkData.instance and is replaced only through showModifiedData.
     */
    private var data: CheckInRpkData = CheckInRpkData.instance

    /**
     * Applies modify to the current data, stores the result and sends the whole object to the
     * view, so each update keeps the fields set by earlier ones.
     */
    private fun showModifiedData(modify: CheckInRpkData.() -> CheckInRpkData) {
        data = data.modify()
        viewState.showData(data)
    }

    fun onEnterTalvoVioClicked() {
        analytics.logEvent(
            Events.checkInScanTapEvent(
                id = params.organization.id,
                name = params.organization.name,
                tableCheckinEnabled = params.organization.isCheckInTableSupported()
            )
        )
        viewState.showEnterTalvoVioScreen(params.organization)
    }

    override fun onFirstViewAttach() {
        showModifiedData {
            copy(
                iconRes = params.navigationType.iconRes,
                organizationIconUrl = params.organization.logoImageUrl,
                barcodeState = BarcodeState.IdleBarcodeState,
                showEnterTalvoVioButton = !supportedFeatures.contains(OrganizationFeatureCode.CHECK_IN_TABLE)
            )
        }
        refreshRpk()
    }

    fun onNotifyToRefresh() {
        refreshRpk()
    }

    fun onRetryClicked() {
        refreshRpk()
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so the injected fields
     * are not yet set when the initializers above run; those initializers read only params.
     */
    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }
}
