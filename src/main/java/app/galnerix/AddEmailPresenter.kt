/*
 * Runs the add-email dialog: it checks typed text as the user edits, saves a confirmed address to
 * the profile, and reports outcomes to the view through ErrorState values and progress calls. Text
 * changes come in as a stream that only enables or disables submit, while onEmailChanged does the
 * real check and starts the save. Dependencies are injected from the order component in init, so
 * they are ready before any handler runs. Each user action also sends its own dialog tracking call
 * through the interactor.
 */
package app.galnerix

import android.util.Patterns
import checkin5.AddEmailDialogParams
import app.checkin.CheckInEmailInteractor
import app.di.AppComponentProvider
import app.orderpayment.view.ProgressView
import app.resources2.ResourceManager
import app.rx2.completableIoToMain
import app.rx2.observableComputationToMain
import app.rx2.subscribeObservable
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mvp.BasePresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.utils.getErrorMessage

/**
 * params goes unchanged into every tracking call, so all events from one dialog carry the same
 * dialog parameters.
 */
class AddEmailPresenter(private val params: AddEmailDialogParams) : BasePresenter<ProgressView>() {

    @Inject
    lateinit var useCase: CheckInEmailInteractor

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var crashReporter: CrashReporter

    init {
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    /**
     * Only text that stays unchanged for 300 ms gets checked, so fast typing gives one result, not
     * one per keystroke. The check runs before observableComputationToMain, so viewState is
     * touched only after that helper.
     */
    fun onTextChangeEvents(textChangeEvents: Observable<TextViewTextChangeEvent>) {
        safeSubscribe {
            textChangeEvents
                .debounce(300, TimeUnit.MILLISECONDS)
                .map { isValidEmail(it.text().toString()) }
                .observableComputationToMain()
                .subscribeObservable { isValid ->
                    viewState.showPaymentMethod(ErrorState.Valid)
                    // Each debounced result also resets any shown error to Valid, so a stale
                    // message clears once the user edits.
                    viewState.setSubmitEnabled(isValid)
                }
        }
    }

    fun onCancel() {
        useCase.trackAddEmailDialogCancel(params)
    }

    /**
     * Confirm tracks a skip and shows the empty state without saving anything.
     */
    fun onConfirm() {
        useCase.trackAddEmailDialogSkip(params)
        viewState.showEmptyState()
    }

    /**
     * Any shown message is cleared first, so a valid address never leaves an old error on screen
     * while the save runs.
     */
    fun onEmailChanged(email: String) {
        viewState.showPaymentMethod(ErrorState.Valid)
        when (isValidEmail(email)) {
            true -> {
                useCase.trackAddEmailDialogSave(params, email)
                updateEmailInProfile(email)
            }

            false -> {
                showInvalidEmailError()
            }
        }
    }

    /**
     * On success the view shows content. On failure the error becomes text through getErrorMessage
     * and is shown as a Message state.
     */
    private fun updateEmailInProfile(email: String) {
        safeSubscribe {
            useCase
                .saveEmailToProfile(email)
                .completableIoToMain()
                .subscribe(
                    {
                        viewState.showContent()
                    },
                    {
                        val message = it.getErrorMessage(
                            resourceManager = resourceManager,
                            crashReporter = crashReporter,
                            tag = "AddEmailDialogPresenter"
                        )
                        viewState.showPaymentMethod(ErrorState.Message(message = message))
                    }
                )
        }
    }


    private fun isValidEmail(email: String): Boolean = when {
        email.isBlank() -> false
        email.length < 5 -> false
        !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> false
        else -> true
    }

    /**
     * The format error text comes from a string resource, not from the pattern match.
     */
    private fun showInvalidEmailError() {
        val emailErrorMessage = resourceManager.getString(R.string.add_email_dialog_format_error)
        viewState.showPaymentMethod(ErrorState.Invalid(message = emailErrorMessage))
    }

    override fun onFirstViewAttach() {
        useCase.trackAddEmailDialogOpen(params)
    }

    companion object {}

    /**
     * These states drive the message area: Valid clears it, and the other two carry the text to
     * show.
     */
    sealed class ErrorState {
        /**
         * Invalid holds the local format error, while Message holds text from a failed profile
         * save.
         */
        data class Invalid(val message: String) : ErrorState()
        object Valid : ErrorState()
        data class Message(val message: String) : ErrorState()
    }

}
