/*
 * Drives the SMS-code confirmation screen: it runs a one-minute resend countdown, checks an
 * entered code, loads user info and routes onward, or turns failures into view messages. The
 * constructor injects the dependencies from the auth component, so the lateinit fields are set
 * before any handler runs. checkSmsCode chains checkSms into getUserInfo. Loading is shown on
 * subscribe and content is restored after the chain ends, whether it succeeds or fails. Every
 * error path goes through showCheckSmsError, which picks one message by exception type and then
 * tracks the error.
 */
package app.auth4

import android.os.CountDownTimer
import app.auth2.SmsConfirmView
import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.rx2.ioToMain
import app.styleable.BuildConfig
import auth.AuthUseCase
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.ExternalAction
import io.reactivex.Single
import javax.inject.Inject
import mvp.BasePresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction
import ru.evnovel.guestapp.utils.getErrorMessage
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class CheckSmsPresenter : BasePresenter<SmsConfirmView> {
    /**
     * Stored at construction and used only by resendSms; checkSmsCode works with its own
     * phoneNumber argument.
     */
    private val phoneNumber: String
    /**
     * Handed unchanged into whichever navigation action follows a successful check.
     */
    val externalAction: ExternalAction?

    @Inject
    lateinit var checkSmsUseCase: AuthUseCase

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var startRouter: StartRouter

    @Inject
    internal lateinit var crashReporter: CrashReporter

    constructor(phoneNumber: String, externalAction: ExternalAction?) {
        this.phoneNumber = phoneNumber
        this.externalAction = externalAction
        AppComponentProvider.get().getAuthComponent().inject(this)
    }

    /**
     * smsCode is passed only from checkSmsCode, so an XException from a resend is never tracked
     * with trackAuthError.
     */
    private fun showCheckSmsError(throwable: Throwable, smsCode: String? = null) {
        // Connection refusals and timeouts share one message, while an unknown host gets a
        // separate no-connection text.
        if (throwable is ConnectException || throwable is SocketTimeoutException) {
            viewState.showError(resourceManager.getString(R.string.authorization_check_sms_error_unable_to_connect))
        } else if (throwable is UnknownHostException) {
            viewState.showError(resourceManager.getString(R.string.error_server_no_connection_text))
        } else if (throwable is XException) {
            // The auth-error tracking runs before the subtype is matched, so it happens for every
            // XException branch below.
            if (smsCode != null) {
                checkSmsUseCase.trackAuthError(
                    smsCode,
                    throwable.getErrorMessage(
                        resourceManager,
                        crashReporter,
                        "AuthorizationCheckSmsPresenter"
                    )
                )
            }

            when (throwable) {
                is XException.AuthException.WrongPassWordException -> {
                    // A wrong code is shown through showErrorSms rather than the general
                    // showError.
                    viewState.showErrorSms(
                        throwable.getErrorMessage(
                            resourceManager,
                            crashReporter,
                            "AuthorizationCheckSmsPresenter"
                        )
                    )
                }
                is XException.AuthException.AttemptsCountExceededException -> {
                    // Too many attempts ends this screen: the delay message is handed back to the
                    // auth activity instead of being shown here.
                    viewState.returnErrorToAuthActivity(resourceManager.getString(R.string.authorization_check_sms_30_sec_delay))
                }
                else -> {
                    viewState.showError(
                        throwable.getErrorMessage(
                            resourceManager,
                            crashReporter,
                            "AuthorizationCheckSmsPresenter"
                        )
                    )
                }
            }

        } else {
            viewState.showError(
                throwable.getErrorMessage(
                    resourceManager,
                    crashReporter,
                    "AuthorizationCheckSmsPresenter"
                )
            )
        }

        // Runs for every throwable, after the message, whichever branch was taken.
        checkSmsUseCase.trackError(throwable)
    }

    private fun startCountdownTimer() {
        // Ticks once a second for one minute; each call creates and starts a new timer.
        object : CountDownTimer(ONE_MINUTE, 1000L) {
            override fun onFinish() {
                viewState.onDelayTimeExpired()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Remaining time shown as mm:ss
                val secondsLeft = millisUntilFinished / 1000
                // Example: with 45_300 ms left, secondsLeft is 45, which gives minutes 0, seconds
                // 45 and the text 00:45; at 60_000 the text is 01:00.
                val minutes = secondsLeft / 60
                val seconds = secondsLeft % 60
                viewState.updateDelayTime("%02d:%02d".format(minutes, seconds))
            }
        }.start()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The first countdown starts here, once per presenter, right after the start of SMS entry
        // is tracked.
        checkSmsUseCase.trackSmsCodeStart()
        startCountdownTimer()
    }

    fun checkSmsCode(phoneNumber: String, code: String) {
        // The same flag is read again on success to choose the navigation branch.
        checkSmsUseCase.setXBuild(BuildConfig.X_BUILD)

        safeSubscribe {
            // Single.defer postpones the getUserInfo call until checkSms completes; without it,
            // the call would run when the chain is built.
            checkSmsUseCase
                .checkSms(phoneNumber, code)
                .andThen(Single.defer { checkSmsUseCase.getUserInfo() })
                .ioToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doAfterTerminate { viewState.showContent() }
                .subscribe({ userInfo ->
                    viewState.hideKeyboard()
                    checkSmsUseCase.trackAuthSuccess(phoneNumber)
                    // With X_BUILD set, agreement is marked, and a null or blank name leads to
                    // name entry; in every other case the perform action follows.
                    if (BuildConfig.X_BUILD) {
                        checkSmsUseCase.markAgreed()
                        if (userInfo.name.isNullOrBlank()) {
                            startRouter.navigate(StartNavigationAction.SwitchToEnterNameAction(externalAction))
                        } else {
                            startRouter.navigate(StartNavigationAction.SwitchToPerformAction(externalAction))
                        }
                    } else {
                        startRouter.navigate(StartNavigationAction.SwitchToPerformAction(externalAction))
                    }
                }, {
                    // The entered code is passed along so that XException failures are tracked
                    // against it.
                    showCheckSmsError(it, code)
                })
        }
    }

    fun resendSms() {
        // Called before the send request, whatever the request's outcome.
        checkSmsUseCase.resendSms()
        safeSubscribe {
            checkSmsUseCase
                .sendSms(phoneNumber)
                .ioToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doAfterTerminate { viewState.showContent() }
                .subscribe({
                    // On success the view state is reset, a confirmation is shown and a fresh
                    // one-minute countdown begins.
                    viewState.clearState()
                    viewState.showMessage(R.string.authorization_check_sms_resend_success)
                    startCountdownTimer()
                }, {
                    showCheckSmsError(it)
                })
        }
    }

    companion object {
        private const val ONE_MINUTE = 60_000L
    }
}
