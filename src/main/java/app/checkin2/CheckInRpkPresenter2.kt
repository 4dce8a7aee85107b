/*
 * Drives a check-in screen that shows a payment barcode and keeps it current. On first attach it
 * sets the icon, logo and enter-button flag, then calls refreshRpk, which requests a code on the
 * IO scheduler and shows the barcode on the main thread. After each success a timer waits for the
 * code's lifetime and then asks the view to refresh. A refresh comes back through
 * onNotifyToRefresh, or through onRetryClicked, and fetches the next code. The only mutable state
 * is data, which is replaced by copies in showModifiedData and pushed to the view as a whole.
 */
package app.checkin2

import account.FeatureFlags
import app.analytics.AnalyticsTracker
import app.checkin4.BarcodeData
import app.checkin4.BarcodeState
import app.checkin4.CheckInRpkData
import app.checkin4.CheckInRpkParams
import app.checkout3.RpkCheckInView
import app.di.AppComponentProvider
import logging.Logger
import app.payment3.PaymentCodeProvider
import app.resources2.ResourceManager
import app.rx2.createLabel
import app.rx2.DimenUtils
import app.rx2.singleComputationToMain
import app.rx2.singleIoToMain
import app.rx2.subscribeSingle
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mvp.BasePresenter

class CheckInRpkPresenter2(private val params: CheckInRpkParams) : BasePresenter<RpkCheckInView>() {

    companion object {}

    @Inject
    internal lateinit var generateRpkUseCase: PaymentCodeProvider

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var appConfigManager: FeatureFlags

    @Inject
    internal lateinit var analytics: AnalyticsTracker


    /**
     * Read once at construction; it decides both whether the enter button is shown and what goes
     * into the barcode data.
     */
    private val supportedFeatures = params.organization.supportedFeatures

    /**
     * Starts from the shared CheckInRpkData.instance; after that it is only replaced through
     * showModifiedData, never changed in place.
     */
    private var data = CheckInRpkData.instance

    init {
        // The injection runs at construction, so the lateinit fields are set before
        // onFirstViewAttach or any click handler reads them.
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    /**
     * The timer does not fetch a code itself; it only calls viewState.notifyToRefreshRpk, and a
     * new code is requested only when onNotifyToRefresh or onRetryClicked runs refreshRpk.
     */
    private fun notifyRefreshRpkAfterDelay(delaySeconds:Long) {
        safeSubscribe {
            Single
                .timer(delaySeconds, TimeUnit.SECONDS)
                .singleComputationToMain()
                .subscribeSingle {
                    /* После того, как таймер закончился обновляем rpk */
                    viewState.notifyToRefreshRpk()
                }
        }
    }

    private fun refreshRpk() {
        safeSubscribe {
            generateRpkUseCase
                .getPaymentCode()
                .singleIoToMain()
                .doOnSubscribe {
                    // Runs when the request is subscribed, so the barcode returns to the idle
                    // state while the new code is loading.
                    showModifiedData {
                        it.copy(barcodeState = BarcodeState.IdleBarcodeState)
                    }
                }
                .subscribe(
                    { code ->
                        analytics.logEvent(
                            Events.checkInFastFoodScreenOpenEvent(
                                params.organization.id,
                                params.organization.name,
                                params.organization.isCheckInTableSupported()
                            )
                        )
                        // The label is built from code.code at fixed dimensions and combined with
                        // supportedFeatures, and the state becomes visible in the same copy.
                        showModifiedData {
                            it.copy(
                                barcodeState = BarcodeState.VisibleBarcodeState,
                                barcodeData = BarcodeData.createBarcodeData(
                                    // barcode width and height
                                    createLabel(
                                        code.code,
                                        DimenUtils.dimen(184),
                                        DimenUtils.dimen(50)
                                    ),
                                    supportedFeatures
                                )
                            )
                        }
                        // For example, a ttlSeconds of 60 gives a 62-second timer, so the refresh
                        // request fires 2 seconds after the code's lifetime ends.
                        notifyRefreshRpkAfterDelay(code.ttlSeconds + 2L)
                    },
                    {
                        // On failure the barcode becomes hidden and no further timer is scheduled;
                        // refreshing resumes only through a retry or a refresh notification.
                        showModifiedData {
                            it.copy(barcodeState = BarcodeState.HiddenBarcodeState)
                        }
                        Logger.tag("CheckInRpkPresenter").e(it, "error")
                    }
                )
        }
    }

    /**
     * Every screen-state change goes through here: the lambda gets the current data, its result is
     * stored, and the stored object is sent to the view, so the view always shows what data holds.
     */
    private fun showModifiedData(l: (CheckInRpkData) -> CheckInRpkData) {
        data = l(data)
        viewState.showData(data)
    }

    fun onEnterTalvoVioClicked() {
        analytics.logEvent(
            Events.checkInScanTapEvent(
                params.organization.id,
                params.organization.name,
                params.organization.isCheckInTableSupported()
            )
        )
        // The tap is logged before navigating, and the organization is passed on unchanged.
        viewState.showEnterTalvoVioScreen(params.organization)
    }

    override fun onFirstViewAttach() {
        // The enter button is shown only when the organization's features include CHEQUE_CODE; the
        // barcode starts idle until refreshRpk reports a result.
        showModifiedData {
            it.copy(
                iconRes = params.navigationType.iconRes,
                organizationIconUrl = params.organization.logoImageUrl,
                barcodeState = BarcodeState.IdleBarcodeState,
                showEnterTalvoVioButton = supportedFeatures.contains(OrganizationFeatureCode.CHEQUE_CODE)
            )
        }
        refreshRpk()
    }

    fun onNotifyToRefresh() {
        // Same path as a retry: the state goes back to idle and a new code is requested.
        refreshRpk()
    }

    fun onRetryClicked() {
        refreshRpk()
    }
}
