/*
 * Runs a card-binding screen. On first attach it records an open event and asks the use case for a
 * start URL, which the view either loads or replaces with a stub and an error. When the view
 * reports a result URL, checkBindingSuccess asks the use case for the outcome and maps it to
 * success, a retry prompt, or a 3-D Secure page load. The use case is injected in init and given
 * screenSource there, so every later call sees that value.
 */
package app.bindcard

import app.checkin.view.CheckInView
import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.rx2.singleIoToMain
import app.payment.binding.BindCardUseCase
import app.payment.binding.BindingResult as CheckBindingAction
import app.payment.binding.BindCardState as StartBindingAction
import javax.inject.Inject
import mvp.BasePresenter

class BindCardPresenter constructor(
    screenSource: String,
    private val cardSource: String?
) : BasePresenter<CheckInView>() {

    @Inject
    lateinit var bindCardUseCase: BindCardUseCase
    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Counts onBindingStarted calls and is never reset, so the attach event fires only once: the
     * first call gives 1 and sends nothing, the second gives 2 and calls trackAttach, and later
     * calls send nothing.
     */
    private var startAttempts = 0
    
    init {
        // Injection has to come first, because reading the lateinit bindCardUseCase on the next
        // line before injection would throw.
        AppComponentProvider.get().getProfileComponent().inject(this)

        bindCardUseCase.screenSource = screenSource
    }

    private fun observeBindCardStatus() {
        safeSubscribe {
            // Nothing here calls showContent; the view call chosen by processStartBindingAction
            // follows the loading state instead.
            bindCardUseCase.getStartBindCardUrl(cardSource)
                .singleIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .subscribe(this::processStartBindingAction)
        }
    }

    private fun handleCheckBindingAction(result: CheckBindingAction) {
        when (result) {
            is CheckBindingAction.Success -> viewState.showSuccessMessageAndClose()
            is CheckBindingAction.Failure -> viewState.showErrorWithBindRetry()
            is CheckBindingAction.ShowErrorWithCheckRetry -> viewState.showErrorWithCheckRetry(result.resultUrl)
            is CheckBindingAction.Start3DSecure -> viewState.loadUrl(
                url = result.startUrl,
                baseUrl = result.resultUrl,
                data = result.encodedPayload
            )
        }
    }

    private fun processStartBindingAction(state: StartBindingAction) {
        when (state) {
            is StartBindingAction.StartCardBinding -> viewState.loadUrl(
                url = state.startUrl,
                baseUrl = state.resultUrl
            )
            is StartBindingAction.ShowStubAndError -> {
                viewState.showStub()
                viewState.showError(state.errorMessage)
            }
        }
    }

    fun checkBindingSuccess(resultUrl: String) {
        // doAfterTerminate runs after the downstream handler, so showContent comes after whatever
        // view call the result picked.
        safeSubscribe {
            bindCardUseCase.checkBindingSuccess(resultUrl, cardSource)
                .singleIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doAfterTerminate { viewState.showContent() }
                .subscribe(this::handleCheckBindingAction)
        }
    }

    /**
     * Used as the retry path; it repeats the start-URL request with the same cardSource.
     */
    fun refreshBindCardStatus() {
        observeBindCardStatus()
    }

    fun onBindingResultUrl(resultUrl: String) {
        checkBindingSuccess(resultUrl)
    }

    fun displayContent() {
        viewState.showContent()
    }

    fun onBindingStarted() {
        startAttempts++
        if (startAttempts == 2) bindCardUseCase.trackAttach()
        viewState.showLoading()
    }

    fun onStartBindingFailed() {
        viewState.showErrorWithBindRetry()
    }

    /**
     * Only records the cancel event; closing the screen is left to the view.
     */
    fun onBackPressed() {
        bindCardUseCase.trackCancel()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        bindCardUseCase.trackOpen()
        observeBindCardStatus()
    }
}
