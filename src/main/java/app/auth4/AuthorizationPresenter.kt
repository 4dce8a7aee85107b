/*
 * Drives the phone-entry authorization screen, with its collaborators injected when the presenter
 * is built. On first attach it starts the country code and validation streams and forwards their
 * results to the view. Phone edits and submit go to the validation use case, whose PhoneAccepted
 * event sends an SMS and, on success, opens the check-SMS screen. Rule links are loaded on demand,
 * filtered and sorted, then offered in a picker, and PDF links open directly. Failures become
 * messages on the view, and onDestroy resets the validation state.
 */
package app.auth4

import android.net.Uri
import android.webkit.MimeTypeMap
import account.FeatureFlags
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import auth.AuthUseCase
import auth.AuthValidationUseCase
import auth.CountryCodePresenter
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.CountryCode
import com.redmadrobot.evnovel.model.app.InformationUrl
import com.redmadrobot.plazius.model.app.UnAuthData
import com.redmadrobot.plazius.model.app.auth.AuthValidationState
import app.di.AppComponentProvider
import app.rx2.ExceptionFactory
import app.rx2.completableIoToIo
import app.rx2.completableIoToMain
import app.rx2.observableIoToMain
import app.rx2.singleIoToMain
import app.rx2.subscribeObservable
import info.InfoUseCase
import information.InformationUrlItem
import information.toInformationItem
import io.reactivex.Single
import java.net.UnknownHostException
import mvp.BasePresenter
import app.auth2.RegistrationView
import app.resources2.ResourceManager
import ru.platius.mobile.R
import ru.evnovel.guestapp.utils.getErrorMessage
import timber.log.Timber

/**
 * When unAuthData is non-null, first attach clears the stored SMS auth data and shows its message,
 * if any, after a delay.
 */
class AuthorizationPresenter(
    private val unAuthData: UnAuthData?
) : BasePresenter<RegistrationView>() {

    init {
        // Injection runs in init so every lateinit field below is set before onFirstViewAttach
        // reads it; reading one earlier throws UninitializedPropertyAccessException.
        AppComponentProvider.get().getAuthComponent().inject(this)
    }

    @Suppress("unused")
    companion object {}

    lateinit var checkSmsUseCase: AuthUseCase
    lateinit var infoUseCase: InfoUseCase
    lateinit var countryCodesUseCase: CountryCodePresenter
    lateinit var resourceManager: ResourceManager
    lateinit var authValidationUseCase: AuthValidationUseCase
    lateinit var analytics: AnalyticsTracker
    lateinit var eventDurationTracker: DurationTracker
    lateinit var appConfigManager: FeatureFlags
    internal lateinit var crashReporter: CrashReporter

    private fun clearCheckSmsData() {
        checkSmsUseCase.clearAuthData()
        // Releases the auth component that supplied this presenter's dependencies; the fields keep
        // the references they already hold.
        AppComponentProvider.get().releaseAuthComponent()
    }

    private fun loadRuleUrls(): Single<List<InformationUrlItem>> =
        infoUseCase.loadUrls().map {
            UrlListMapper(it)
        }

    // Keeps only convertible urls that have a name, sorted by their order
    private object UrlListMapper {
        operator fun invoke(privacyUrls: List<InformationUrl>): List<InformationUrlItem> {
            // sortedWith is stable, so items with equal order keep their incoming relative order.
            return privacyUrls.mapNotNull { it.toInformationItem() }
                .filter { it.hasName }
                .sortedWith(UrlTypeComparator)
        }
    }

    private object UrlTypeComparator : Comparator<InformationUrlItem> {

        override fun compare(o1: InformationUrlItem, o2: InformationUrlItem): Int {
            // For example, items with orders 3, 1, 2 come out as 1, 2, 3.
            return compareValues(o1.order, o2.order)
        }
    }

    private fun observeAuthValidationChanges() {
        // setup is called before either stream is subscribed, so both observe a configured use
        // case.
        authValidationUseCase.setup()
        safeSubscribe {
            val logger = Timber.tag("AuthorizationPresenter")
            // Each emitted state updates the button and warning; an error is only logged and ends
            // this subscription.
            authValidationUseCase.state.observableIoToMain().subscribe(
                { state -> applyAuthState(state) },
                { error -> logger.e(error) }
            )
        }
        safeSubscribe {
            // Only PhoneAccepted events act here; any other event type is ignored.
            authValidationUseCase.events.observableIoToMain().subscribeObservable { event ->
                if (event is AuthValidationUseCase.Event.PhoneAccepted) {
                    sendSmsToPhoneNumber(event.phone)
                }
            }
        }
    }

    private fun observeCountryCodesChanges() {
        safeSubscribe {
            // Completion is only logged and touches no view, so it can stay on the io scheduler.
            countryCodesUseCase.observeCompletion().completableIoToIo()
                .subscribe({
                    Timber.tag("AuthorizationPresenter").i("country codes initialized")
                }, Timber.tag("AuthorizationPresenter")::e)
        }

        safeSubscribe {
            val logger = Timber.tag("AuthorizationPresenter")
            // Being a Single, this shows one country; later choices reach the view through
            // onNewCountryCodeReturned.
            countryCodesUseCase.observeCountry().singleIoToMain().subscribe({ country ->
                viewState.showCountryCode(country)
            }, { error ->
                logger.e(error)
            })
        }
    }

    private fun processAgreementErrors(e: Throwable) {
        // An offline failure gets the no-connection text; any other failure gets the generic
        // agreements message.
        if (e is UnknownHostException) {
            val message = App.context.getString(R.string.error_server_no_connection_text)
            viewState.showError(message)
        } else {
            val message = App.context.getString(R.string.authorization_error_open_agreements)
            viewState.showError(message)
        }
    }

    private fun processDefaultErrors(error: Throwable) {
        val message = error.getErrorMessage(
            resourceManager,
            crashReporter,
            "AuthorizationPresenter",
            defaultNetworkStringRes = R.string.error_server_no_connection_text
        )
        viewState.showError(message)
        // The error also goes to the duration tracker, pairing with the AuthEvent started in
        // sendSmsToPhoneNumber.
        eventDurationTracker.authError(error)
    }

    private fun applyAuthState(state: AuthValidationState) {
        viewState.applyAuthButtonState(state.isValid)
        viewState.applyAuthWarningState(
            when (state.warningMessageType) {
                AuthValidationState.WarningMessageType.PHONE_ERROR ->
                    resourceManager.getString(R.string.authorization_enter_number_warning)
                AuthValidationState.WarningMessageType.NONE -> null
            }
        )
    }

    private fun sendSmsToPhoneNumber(phone: String) {
        // Analytics receives the formatted phone, while the SMS request receives the normalized
        // one.
        analytics.logEvent(Events.getPhoneScreenOk(ExceptionFactory.formatPhone(phone)))
        eventDurationTracker.startDuration(DurationEvent.AuthEvent())
        // doOnTerminate runs on both success and error before the subscriber callbacks, so content
        // is restored before the check-SMS screen or the error message appears.
        safeSubscribe {
            checkSmsUseCase.sendSms(ExceptionFactory.normalizePhone(phone))
                .completableIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doOnTerminate { viewState.showContent() }
                .subscribe({
                    viewState.showCheckSmsScreen()
                }, {
                    processDefaultErrors(it)
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown and clears the validation use case that
        // observeAuthValidationChanges set up.
        authValidationUseCase.reset()
    }

    override fun onFirstViewAttach() {
        analytics.logEvent(Events.PHONE_SCREEN)

        if (unAuthData != null) {
            // Stored data is cleared before the observers start, so the new session begins empty.
            clearCheckSmsData()
            unAuthData.message?.let {
                viewState.showErrorDelayed(it)
            }
        }

        observeCountryCodesChanges()
        observeAuthValidationChanges()
    }

    fun onCheckSmsErrorReturned(errorText: String) {
        viewState.showErrorDelayed(errorText)
    }

    fun onCountryCodeClicked() {
        authValidationUseCase.hideValidationWarning()
        viewState.showSelectCountryCodeScreen()
    }

    fun onNewCountryCodeReturned(country: CountryCode) {
        viewState.showCountryCode(country)
    }

    fun onPhoneChanged(phone: String, applyMask: Boolean) {
        authValidationUseCase.updateValidationByPhone(phone, applyMask)
    }

    fun onRuleClicked(urlType: InformationUrlItem) {
        // For example, a url ending in rules.pdf yields "pdf" and opens the PDF viewer; any other
        // extension opens the rule information screen by type.
        val extension = MimeTypeMap.getFileExtensionFromUrl(urlType.url)
        if (extension == "pdf") {
            val uri = Uri.parse(urlType.url)
            viewState.openPdfUriViewActivity(uri, R.string.information_error_cannot_open_pdf)
        } else {
            viewState.showRuleInformationScreen(urlType.type)
        }
    }

    fun onRulesAdditionalInfoClicked() {
        authValidationUseCase.hideValidationWarning()
        // Loading is shown at once; doOnEvent restores content on both success and error, and an
        // empty list shows no picker.
        viewState.showLoading()
        safeSubscribe {
            loadRuleUrls().singleIoToMain().doOnEvent { _, _ ->
                viewState.showContent()
            }.subscribe({ urlList ->
                if (urlList.isNotEmpty()) {
                    viewState.showRulesPicker(urlList)
                }
            }, { error ->
                processAgreementErrors(error)
            })
        }
    }

    fun onSubmitClicked() {
        // Submit only reaches the validation use case; an SMS is sent only when it emits
        // PhoneAccepted.
        authValidationUseCase.submitValidation()
    }
}
