/*
 * Keeps phone-entry validation state as a reducer over queued actions. Public methods push actions
 * into a relay. After setup subscribes, each action moves to the IO scheduler, is routed by type
 * and is folded by scan into a new AuthValidationState, which is republished on state. Submitting
 * checks the latest published state and either emits a one-shot ShowSmsValidation event or feeds
 * an UpdateValidationByTap action back into the same stream. Actions accepted before setup are
 * lost because the action relay keeps no history.
 */
package ru.evnovel.guestapp.usecase.auth

import com.redmadrobot.evnovel.model.app.InformationUrl
import milalia.usecase.RxDisposableHolder
import app.data2.InformationApi
import app.rx2.singleIoToMain
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import logging.Logger
import ru.evnovel.guestapp.model.auth.AuthValidationState
import io.reactivex.schedulers.Schedulers

class AuthValidationUseCase(
    private val infoRepository: InformationApi
) : RxDisposableHolder() {

    private val actionsSource = PublishRelay.create<Action>()
    /**
     * Holds the latest reduced state: the submit handler reads its current value, and new
     * subscribers to state get it replayed.
     */
    private val stateChangesSource = BehaviorRelay.create<AuthValidationState>()
    /**
     * Publish relay delivers each event only to current subscribers, so a handled
     * ShowSmsValidation is not delivered again on resubscription.
     */
    private val eventsSource = PublishRelay.create<Event>()

    val state: Observable<AuthValidationState> = stateChangesSource
    val events: Observable<Event> = eventsSource

    fun hideValidationWarning() {
        actionsSource.accept(Action.HideValidationWarning())
    }

    fun submitValidation() {
        actionsSource.accept(Action.SubmitValidation())
    }

    fun updateValidationByPhone(phone: String, isPhoneValid: Boolean) {
        actionsSource.accept(Action.UpdateValidationByPhone(phone, isPhoneValid))
    }

    /**
     * A later setup starts a fresh scan that first emits AuthValidationState.default, so earlier
     * phone and warning values are not carried over.
     */
    fun reset() {
        dispose()
    }

    /**
     * Must run before the action methods have any effect, since earlier actions are not buffered.
     */
    fun setup() {
        subscribeToActionChanges()
    }

    /**
     * Separate from the action stream: a one-off fetch of information URLs from the repository.
     */
    fun loadUrls(): Single<List<InformationUrl>> =
        infoRepository.getInformationUrls()
            .singleIoToMain()

    private fun createActionTransformer(): ObservableTransformer<Action, Action> {
        // publish shares one upstream subscription among the four ofType branches, so each action
        // reaches only the branch for its own type before being merged back for scan.
        return ObservableTransformer { upstream ->
            upstream.publish { actions ->
                Observable.merge(
                    listOf(
                        actions.ofType(Action.HideValidationWarning::class.java).compose(createDefaultActionHandler()),
                        actions.ofType(Action.SubmitValidation::class.java).compose(createSubmitValidationHandler()),
                        actions.ofType(Action.UpdateValidationByPhone::class.java).compose(createDefaultActionHandler()),
                        actions.ofType(Action.UpdateValidationByTap::class.java).compose(createDefaultActionHandler())
                    )
                )
            }
        }
    }

    private fun createDefaultActionHandler(): ObservableTransformer<Action, Action> {
        // Pass-through, because these actions need no side effect before reaching the reducer.
        return ObservableTransformer { upstream -> upstream }
    }

    // A valid state opens SMS validation; otherwise the tap is re-dispatched to show the warning
    private fun createSubmitValidationHandler(): ObservableTransformer<Action.SubmitValidation, Action> {
        return ObservableTransformer { upstream ->
            upstream
                .doOnNext {
                    // This is the state published after earlier actions; it is null only before
                    // the first state is published.
                    val currentState = stateChangesSource.value
                    if (currentState != null && currentState.isValid) {
                        eventsSource.accept(Event.ShowSmsValidation(currentState.phone))
                    } else {
                        // observeOn queues the re-dispatched action, so it is reduced after this
                        // SubmitValidation, which itself leaves the state unchanged in scan.
                        actionsSource.accept(Action.UpdateValidationByTap())
                    }
                }
                .map { it as Action }
        }
    }

    private fun subscribeToActionChanges() {
        safeSubscribe {
            actionsSource
                .observeOn(Schedulers.io())
                .compose(createActionTransformer())
                .scan(AuthValidationState.default) { state, action ->
                    when (action) {
                        is Action.HideValidationWarning ->
                            state.copy(warningMessageType = AuthValidationState.WarningMessageType.NONE)

                        is Action.UpdateValidationByTap -> {
                            // Example: a phone marked invalid gives PHONE_ERROR; a valid state
                            // clears the warning; otherwise the current warning is kept.
                            val warningType = when {
                                !state.isPhoneValid ->
                                    AuthValidationState.WarningMessageType.PHONE_ERROR
                                state.isValid ->
                                    AuthValidationState.WarningMessageType.NONE
                                else -> state.warningMessageType
                            }
                            state.copy(warningMessageType = warningType)
                        }

                        is Action.UpdateValidationByPhone -> state.copy(
                            phone = action.phone,
                            isPhoneValid = action.isPhoneValid,
                            warningMessageType = AuthValidationState.WarningMessageType.NONE
                        )

                        else -> state
                    }
                }
                .subscribe(
                    { stateChangesSource.accept(it) },
                    { error ->
                        Logger.tag(TAG).d(error)
                        // The stream has already terminated on this error, so no further actions
                        // are reduced unless setup runs again.
                        throw error
                    }
                )
        }
    }

    /**
     * UpdateValidationByTap has no public method and is produced only by the submit handler.
     */
    sealed class Action {
        data class UpdateValidationByPhone(val phone: String, val isPhoneValid: Boolean) : Action()
        class UpdateValidationByTap : Action()
        class HideValidationWarning : Action()
        class SubmitValidation : Action()
    }

    sealed class Event {
        /**
         * Carries the phone from the state that was valid when submit was handled.
         */
        class ShowSmsValidation(val phone: String) : Event()
    }

    companion object {
        private const val TAG = "AuthValidationUseCase"
    }

}
