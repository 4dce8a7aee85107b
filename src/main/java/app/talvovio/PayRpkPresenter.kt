/*
 * Keeps a payment code on screen. Each refresh requests a code and shows loading while it runs,
 * then shows the code as a 184 by 70 dp label, or a stub on error. After a success, a timer tells
 * the view through notifyToRefreshRpk that the code has expired. The first attach, refresh, retry
 * and onNotifyToRefresh all lead to the same request.
 */
package app.talvovio

import com.arellomobile.mvp.InjectViewState
import app.di.AppComponentProvider
import app.rx2.DimenUtils
import app.rx2.createLabel
import app.rx2.singleComputationToMain
import app.rx2.singleIoToMain
import app.rx2.subscribeSingle
import io.reactivex.Single
import mvp.BasePresenter
import app.payment3.PaymentCodeProvider
import app.resources2.ResourceManager
import app.ui.checkout.RpkView
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@InjectViewState
class PayRpkPresenter : BasePresenter<RpkView>() {

    @Inject
    internal lateinit var generateRpkUseCase: PaymentCodeProvider

    @Inject
    lateinit var resourceManager: ResourceManager

    init {
        AppComponentProvider.get().getRpkComponent().inject(this)
    }

    fun refresh() {
        refreshRpk()
    }

    override fun onFirstViewAttach() {
        refreshRpk()
    }

    fun onRetryClicked() {
        refreshRpk()
    }

    fun onNotifyToRefresh() {
        refreshRpk()
    }

    private fun refreshRpk() = safeSubscribe {
        // The timer waits ttlSeconds plus 2, so a code with a 60-second lifetime triggers the
        // notice after 62 seconds.
        generateRpkUseCase.getPaymentCode()
            .singleIoToMain()
            .doOnSubscribe { viewState.showLoading() }
            .subscribe(
                { code ->
                    viewState.showContent(
                        createLabel(
                            code.code,
                            DimenUtils.dpToPx(184),
                            DimenUtils.dpToPx(70)
                        )
                    )

                    // Notify to refresh view if rpk lifetime ended
                    notifyRefreshRpkAfterDelay(code.ttlSeconds + 2L)

                }, { error ->
                    viewState.showStub()
                }
            )
    }

    private fun notifyRefreshRpkAfterDelay(delaySeconds: Long) = safeSubscribe {
        Single.timer(delaySeconds, TimeUnit.SECONDS)
            .singleComputationToMain()
            .subscribeSingle {
                // This only notifies the view; a new code is fetched when onNotifyToRefresh or
                // another entry point is called.
                viewState.notifyToRefreshRpk()
            }
    }

    companion object
}
