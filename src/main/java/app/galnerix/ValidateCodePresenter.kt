/*
 * Drives the screen where a code is checked for an order. On the first view attach it starts a
 * background pre-cheque request for params.orderId, records that the screen opened and shows the
 * content. validateCode records the entered code and runs the use case's check with a loading
 * state. The result then closes the view, shows an error with the attempts left, or shows the
 * attempts-exceeded screen. The link and skip handlers record a tracking event for the order
 * before closing with their own result. All use-case work depends on the injection done in init.
 */
package app.galnerix

import app.checkout.ValidateCodeUseCase
import app.checkout2.ValidateCodeParams
import app.di.AppComponentProvider
import app.orderpayment.view.ValidateCodeView
import app.resources2.ResourceManager
import app.rx2.ioToMain
import app.rx2.subscribeCompletableLogged as subscribeSafely
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import app.checkout.ValidateCodeResult as ValidateCodeAction
import javax.inject.Inject
import mvp.BasePresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.utils.getErrorMessage

class ValidateCodePresenter(val params: ValidateCodeParams) : BasePresenter<ValidateCodeView>() {
    companion object;

    @Inject
    lateinit var useCase: ValidateCodeUseCase
    @Inject
    internal lateinit var resourceManager: ResourceManager
    @Inject
    internal lateinit var crashReporter: CrashReporter

    init {
        AppComponentProvider.get().getValidateCodeComponent().inject(this)
    }

    /**
     * The pre-cheque completion is given an empty handler, so its result is not used by this
     * presenter.
     */
    private fun subscribeToChequeUpdates() =
            safeSubscribe { useCase.createPreCheque(params.orderId).ioToMain().subscribeSafely {} }

    private fun processValidateCodeAction(action: ValidateCodeAction) {
        when (action) {
            is ValidateCodeAction.Validated -> viewState.closeWithSkipGalneRix()
            is ValidateCodeAction.InvalidCode -> {
                viewState.showContent()
                // The template is filled with the number of attempts left and its plural word. For
                // example, attemptsLeft = 2 puts the number 2 and the plural form chosen for 2
                // into the message.
                var attemptErrorString = resourceManager.getString(R.string.validate_code_from_check_error_with_attempts)
                val attempts = resourceManager.getQuantityString2(R.plurals.validate_code_attempts_count, action.attemptsLeft)
                attemptErrorString = String.format(attemptErrorString, action.attemptsLeft, attempts)
                viewState.showError(attemptErrorString)
            }
            is ValidateCodeAction.TryCountExceeded -> viewState.showValidateAttemptsExceeded()
        }
    }

    fun linkCard() {
        useCase.trackAttachCard(params.orderId)
        viewState.closeWithLinkCardResult()
    }

    fun skipLinkingCard() {
        useCase.trackSkipped(params.orderId)
        viewState.closeWithoutBonuses()
    }

    fun showCardLinkDescription() {
        viewState.switchToCardLinkDescriptionScreen()
    }

    fun validateCode(talvoVio: String) {
        // Tracking runs before the check is subscribed, so every entered code is recorded, even
        // one whose check later fails.
        useCase.trackCodeEntered(params.orderId, talvoVio)
        safeSubscribe {
            useCase.checkCode(talvoVio, params.orderId)
                    .doOnSubscribe { viewState.showLoading() }
                    .subscribe(
                            { processValidateCodeAction(it) },
                            {
                                // Content is restored first, replacing the loading state that
                                // doOnSubscribe showed, so the error is not shown over a spinner.
                                viewState.showContent()
                                viewState.showError(it.getErrorMessage(resourceManager, crashReporter, "ValidateCodePresenter"))
                            }
                    )
        }
    }

    override fun onFirstViewAttach() {
        subscribeToChequeUpdates()
        useCase.trackScreenOpened(params.orderId, params.isCardAttached)
        viewState.showContent()
        // The keyboard is opened only when no link-card hint is to be shown.
        viewState.toggleKeyboard(!params.showLinkCardHint)
    }
}
