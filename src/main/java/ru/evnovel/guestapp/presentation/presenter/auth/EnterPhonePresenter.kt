/*
 * Drives the phone-number step of sign-in: the init block injects every collaborator, and
 * onFirstViewAttach logs the screen and starts the country-code and validation subscriptions.
 * Phone edits and submit clicks go to the validation use case, whose state stream sets the button
 * and warning text and whose events stream starts the SMS send. A successful send opens the
 * code-check screen, while a failure is turned into a message and reported to the duration
 * tracker. The rules menu loads information URLs and opens a PDF directly or a rule screen by
 * type.
 */
package ru.evnovel.guestapp.presentation.presenter.auth

import android.net.Uri
import android.webkit.MimeTypeMap
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.auth2.RegistrationView
import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.rx2.completableIoToIo
import app.rx2.completableIoToMain
import app.rx2.formatPhone as maskPhone
import app.rx2.normalizePhone
import app.rx2.observableIoToMain
import app.rx2.singleIoToMain
import auth.AuthUseCase
import auth.CountryCodePresenter
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.CountryCode
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.InformationUrl
import com.redmadrobot.plazius.model.app.UnAuthData
import information.InformationUrlItem
import information.toInformationItem
import java.net.UnknownHostException
import javax.inject.Inject
import mvp.BasePresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.auth.AuthValidationState
import ru.evnovel.guestapp.presentation.router.auth.AuthRouter
import ru.evnovel.guestapp.usecase.auth.AuthNavigationAction
import ru.evnovel.guestapp.usecase.auth.AuthValidationUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import timber.log.Timber

class EnterPhonePresenter(
    private val unAuthData: UnAuthData?,
    val externalAction: ExternalAction?
) : BasePresenter<RegistrationView>() {

    @Inject
    lateinit var router: AuthRouter

    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    lateinit var authValidationUseCase: AuthValidationUseCase

    @Inject
    lateinit var countryCodesUseCase: CountryCodePresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var eventDurationTracker: DurationTracker

    @Inject
    lateinit var checkSmsUseCase: AuthUseCase

    @Inject
    lateinit var analytics: AnalyticsTracker

    companion object {
        private const val TAG = "AuthorizationPresenter"
        private const val MIME_EXTENSION_PDF = "pdf"
    }

    /**
     * Injection must finish here, before onFirstViewAttach reads any lateinit field, or that
     * access would throw.
     */
    init {
        AppComponentProvider.get()
            .getAuthComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        analytics.logEvent(Events.PHONE_SCREEN)
        // A non-null unAuthData clears stored SMS data and releases the auth component before its
        // optional message is shown with a delay.
        unAuthData?.let {
            clearCheckSmsData()
            it.message?.let { msg -> viewState.showErrorDelayed(msg) }
        }

        // Country codes are observed first, then validation, and showContent ends the first
        // attach.
        observeCountryCodesChanges()
        observeAuthValidationChanges()
        showContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the setup() call made during the first attach and runs after the base
        // cleanup.
        authValidationUseCase.reset()
    }

    private fun clearCheckSmsData() {
        checkSmsUseCase.clearAuthData()
        AppComponentProvider.get().releaseAuthComponent()
    }

    private fun observeAuthValidationChanges() {
        // Setup runs before either stream is subscribed to.
        authValidationUseCase.setup()

        safeSubscribe {
            authValidationUseCase.state
                .observableIoToMain()
                .subscribe({ state ->
                    viewState.applyAuthButtonState(isButtonActive = state.isValid)
                    // PHONE_ERROR maps to the warning string and NONE maps to null, which is
                    // passed on as is.
                    val warningMessage = when (state.warningMessageType) {
                        AuthValidationState.WarningMessageType.PHONE_ERROR -> {
                            resourceManager.getString(R.string.authorization_enter_number_warning)
                        }
                        AuthValidationState.WarningMessageType.NONE -> null
                    }
                    viewState.applyAuthWarningState(warningMessage)
                }, Timber.tag(TAG)::e)
        }

        safeSubscribe {
            authValidationUseCase.events
                .observableIoToMain()
                .subscribe({
                    // Only ShowSmsValidation is handled, and its phone goes to
                    // sendSmsToPhoneNumber.
                    when (it) {
                        is AuthValidationUseCase.Event.ShowSmsValidation -> {
                            sendSmsToPhoneNumber(it.phone)
                        }
                    }
                }, Timber.tag(TAG)::e)
        }
    }

    private fun observeCountryCodesChanges() {
        safeSubscribe {
            // Completion is only logged, and both the work and the result stay on the io
            // scheduler.
            countryCodesUseCase.observeCompletion()
                .completableIoToIo()
                .subscribe({ Timber.tag(TAG).i("country codes initialized") },
                    Timber.tag(TAG)::e)
        }

        safeSubscribe {
            // The single country result is shown on the main thread.
            countryCodesUseCase.observeCountry()
                .singleIoToMain()
                .subscribe(viewState::showCountryCode, Timber.tag(TAG)::e)
        }
    }

    /**
     * A country chosen on the selection screen is shown as is, without the use case.
     */
    fun onNewCountryCodeReturned(country: CountryCode) {
        viewState.showCountryCode(country)
    }

    fun onCheckSmsErrorReturned(errorText: String) {
        viewState.showErrorDelayed(errorText)
    }

    fun onPhoneChanged(phone: String, fromUser: Boolean) {
        authValidationUseCase.updateValidationByPhone(phone, fromUser)
    }

    fun onCountryCodeClicked() {
        authValidationUseCase.hideValidationWarning()
        viewState.showSelectCountryCodeScreen()
    }

    fun onRuleClicked(urlType: InformationUrlItem) {
        // A URL ending in rules.pdf yields "pdf" and opens the PDF viewer, while a URL with no
        // extension goes to the rule screen by type.
        if (MimeTypeMap.getFileExtensionFromUrl(urlType.url) == MIME_EXTENSION_PDF) {
            viewState.openPdfUriViewActivity(Uri.parse(urlType.url),
                R.string.information_error_cannot_open_pdf)
        } else {
            viewState.showRuleInformationScreen(urlType.type)
        }
    }

    fun onRulesAdditionalInfoClicked() {
        authValidationUseCase.hideValidationWarning()
        viewState.showLoading()

        // Items that map to null or have no name are dropped, and the rest are sorted by order;
        // doOnEvent restores the content on both success and error.
        safeSubscribe {
            authValidationUseCase.loadUrls()
                .map { privacyUrls ->
                    privacyUrls
                        .mapNotNull(InformationUrl::toInformationItem)
                        .filter(InformationUrlItem::hasName)
                        .sortedBy(InformationUrlItem::order)
                }
                .singleIoToMain()
                .doOnEvent { _, _ -> showContent() }
                .subscribe({ informationUrlItems ->
                    if (informationUrlItems.isNotEmpty()) {
                        // On an empty list only the content is restored and no picker appears.
                        viewState.showRulesPicker(informationUrlItems)
                    }
                }, ::processAgreementErrors)
        }
    }

    fun onSubmitClicked() {
        authValidationUseCase.submitValidation()
    }

    fun navigateToEnterCode(phoneNumber: String) {
        // externalAction is passed on to the code-entry step.
        router.navigate(AuthNavigationAction.SwitchToEnterCodeAction(phoneNumber, externalAction))
    }

    /**
     * UnknownHostException shows the no-connection text; any other error shows the agreements
     * error.
     */
    private fun processAgreementErrors(e: Throwable) {
        when (e) {
            is UnknownHostException -> viewState.showError(App.context.getString(
                R.string.error_server_no_connection_text))
            else -> viewState.showError(App.context.getString(R.string.authorization_error_open_agreements))
        }
    }

    /**
     * Network failures fall back to the no-connection string.
     */
    private fun processDefaultErrors(e: Throwable) {
        val errorMessage =
            e.getErrorMessage(resourceManager,
                crashReporter,
                TAG,
                defaultNetworkStringRes = R.string.error_server_no_connection_text)
        viewState.showError(errorMessage)
        // Closes the duration started in sendSmsToPhoneNumber with an error.
        eventDurationTracker.authError(e)
    }

    private fun sendSmsToPhoneNumber(phone: String) {
        // Analytics receives the masked phone, while the request uses the normalized phone.
        analytics.logEvent(Events.getPhoneScreenOk(phone.maskPhone()))

        // The auth duration starts before the request, so processDefaultErrors can report it on
        // failure.
        eventDurationTracker.startDuration(DurationEvent.AuthEvent())

        // Loading shows on subscribe and the content returns on completion or error; only success
        // opens the code-check screen.
        safeSubscribe {
            checkSmsUseCase
                .sendSms(phone.normalizePhone())
                .completableIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doOnTerminate(::showContent)
                .subscribe(viewState::showCheckSmsScreen, ::processDefaultErrors)
        }
    }

    private fun showContent() {
        viewState.showContent()
    }
}
