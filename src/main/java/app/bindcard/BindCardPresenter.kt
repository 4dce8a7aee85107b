package app.bindcard

import app.checkin.view.CheckInView
import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.rx2.singleIoToMain
import app.payment.binding.BindCardUseCase
import com.redmadrobot.plazius.usecase.user.bind_card.CheckBindingAction
import com.redmadrobot.plazius.usecase.user.bind_card.StartBindingAction
import javax.inject.Inject
import mvp.BasePresenter

class BindCardPresenter constructor(
    screenSource: String,
    private val cardSource: String?
) : BasePresenter<CheckInView>() {

    @Inject
    lateinit var bindCardUseCase: BindCardUseCase
    @Inject
    lateinit var router: ResourceManager

    /**
     * Counts calls to onBindingStarted for this presenter instance, so trackAttach fires once, on
     * the second call only.
     */
    private var startAttempts = 0
    
    init {
        // Injection must run before anything else in init, because the next line reads the
        // lateinit bindCardUseCase and would throw if it were still unset.
        AppComponentProvider.get().presenterComponent().inject(this)

        bindCardUseCase.setScreenSource(screenSource)
    }

    private fun observeBindCardStatus() {
        safeSubscribe {
            bindCardUseCase.getStartBindCardUrl2(cardSource)
                .singleIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .subscribe(this::processStartBindingAction)
        }
    }

    /**
     * Each outcome maps to one view call; ThreeDSecureStart is the only branch that passes an
     * encoded payload to loadUrl2.
     */
    private fun handleCheckBindingAction(result: CheckBindingAction) {
        when (result) {
            is CheckBindingAction.Success -> viewState.hideContent()
            is CheckBindingAction.Failure -> viewState.showEmptyState()
            is CheckBindingAction.RetryRequired -> viewState.showMessage(result.resultUrl)
            is CheckBindingAction.ThreeDSecureStart -> viewState.loadUrl2(
                startUrl = result.startUrl,
                resultUrl = result.resultUrl,
                encodedPayload = result.encodedPayload
            )
        }
    }

    /**
     * StartState loads the binding page with no payload; ErrorState swaps in the stub before
     * showing the message, so the error sits over the stub.
     */
    private fun processStartBindingAction(state: StartBindingAction) {
        when (state) {
            is StartBindingAction.StartState -> viewState.loadUrl2(
                startUrl = state.startUrl,
                resultUrl = state.resultUrl
            )
            is StartBindingAction.ErrorState -> {
                viewState.showStub()
                viewState.showError(state.errorMessage)
            }
        }
    }

    /**
     * Loading shows on subscribe and content shows after the result is handled, whichever branch
     * the result takes.
     */
    fun checkBindingSuccess(resultUrl: String) {
        safeSubscribe {
            bindCardUseCase.checkBindingSuccess2(resultUrl, cardSource)
                .singleIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doAfterTerminate { viewState.showContent() }
                .subscribe(this::handleCheckBindingAction)
        }
    }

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
        viewState.showEmptyState()
    }

    fun onBackPressed() {
        bindCardUseCase.trackCancel()
    }

    /**
     * Tracking of the screen opening and the first status request happen once, on the first attach
     * of the view.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        bindCardUseCase.trackOpen()
        observeBindCardStatus()
    }
}
