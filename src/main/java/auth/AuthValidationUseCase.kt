/*
 * Holds the phone validation state of a sign-in form as a stream reduced from actions. Public
 * methods push actions into a relay. After setup, these actions move to the io scheduler and are
 * split by type so that submits can trigger side effects; reduce then folds them into states,
 * which a behavior relay replays to observers. A submit with a valid state emits the accepted
 * phone as an event; otherwise it queues a validation check, whose reduction shows the warning.
 * Actions sent before setup have no subscriber yet and are lost.
 */
package auth

import milalia.usecase.RxDisposableHolder
import com.redmadrobot.plazius.model.app.auth.AuthValidationState
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import logging.Logger
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.schedulers.Schedulers

class AuthValidationUseCase: RxDisposableHolder() {
  /**
   * Serialized because actions arrive both from callers and, during a submit, from the io thread
   * inside the chain itself.
   */
  private val actionSubject = PublishRelay.create<AuthValidationUseCase.Action>().toSerialized()
  private val stateSubject = BehaviorRelay.create<AuthValidationState>()
  private val eventSubject = PublishRelay.create<AuthValidationUseCase.Event>()

  val state: Observable<AuthValidationState> =
      stateSubject

  val events: Observable<AuthValidationUseCase.Event> =
      eventSubject

  private fun createActionTransformer(): ObservableTransformer<AuthValidationUseCase.Action, AuthValidationUseCase.Action> =
      ObservableTransformer { actions -> applyActions(actions) }

  private fun applyActions(actions: Observable<AuthValidationUseCase.Action>): Observable<AuthValidationUseCase.Action> =
      actions.publish { shared ->
        Observable.merge(listOf(
            shared.ofType(AuthValidationUseCase.Action.HideWarning::class.java).compose(createDefaultActionHandler()),
            shared.ofType(AuthValidationUseCase.Action.SubmitAction::class.java).compose(createSubmitValidationHandler()),
            shared.ofType(AuthValidationUseCase.Action.UpdateValidationByPhone::class.java).compose(createDefaultActionHandler()),
            shared.ofType(AuthValidationUseCase.Action.CheckValidation::class.java).compose(createDefaultActionHandler())
        ))
      }

  // a valid state emits the accepted phone, otherwise a validation check is requested
  private fun createSubmitValidationHandler(): ObservableTransformer<AuthValidationUseCase.Action.SubmitAction, AuthValidationUseCase.Action> =
      ObservableTransformer { action ->
        action.doOnNext {
          // This is the state from the last reduction, read before this submit is reduced; reduce
          // leaves the state unchanged for a submit in any case.
          val currentState = stateSubject.value
          if (currentState?.isValid == true) {
            eventSubject.accept(AuthValidationUseCase.Event.PhoneAccepted(currentState.phone))
          } else {
            // Example: after updateValidationByPhone with isPhoneValid false, a submit sends
            // CheckValidation, which reduces to PHONE_ERROR on the next pass.
            actionSubject.accept(AuthValidationUseCase.Action.CheckValidation())
          }
        }.map { it }
      }

  private fun createDefaultActionHandler(): ObservableTransformer<AuthValidationUseCase.Action, AuthValidationUseCase.Action> =
      ObservableTransformer { action ->
        action
      }

  private fun reduce(state: AuthValidationState, action: AuthValidationUseCase.Action) = when (action) {
    is AuthValidationUseCase.Action.HideWarning -> state.copy(warningMessageType = AuthValidationState.WarningMessageType.NONE)
    is AuthValidationUseCase.Action.CheckValidation -> state.copy(warningMessageType = when {
      // Checks run in order, so an invalid phone always wins over the isValid branch.
      !state.isPhoneValid -> AuthValidationState.WarningMessageType.PHONE_ERROR
      // A valid phone whose state is still not isValid keeps its current warning unchanged.
      state.isValid -> AuthValidationState.WarningMessageType.NONE
      else -> state.warningMessageType
    })
    is AuthValidationUseCase.Action.UpdateValidationByPhone -> state.copy(isPhoneValid = action.isPhoneValid, phone = action.phone, warningMessageType = AuthValidationState.WarningMessageType.NONE)
    else -> state
  }

  fun setup() {
    subscribeToActionChanges()
  }

  private fun subscribeToActionChanges() = safeSubscribe {
    val defaultState = AuthValidationState.default
    actionSubject
        .observeOn(Schedulers.io())
        .compose(createActionTransformer())
        .scan(defaultState) { state, action -> reduce(state, action) }
        .subscribe(
            { stateSubject.accept(it) },
            {
              // The error is logged and then rethrown from the error callback.
              Logger.tag("AuthValidationUseCase").d(it)
              throw it
            }
        )
  }

  fun updateValidationByPhone(phone: String, isPhoneValid: Boolean) {
    actionSubject.accept(Action.UpdateValidationByPhone(phone, isPhoneValid))
  }

  fun hideValidationWarning() {
    actionSubject.accept(Action.HideWarning())
  }

  fun submitValidation() {
    actionSubject.accept(Action.SubmitAction())
  }

  fun reset() = dispose()

  sealed class Event {
    class PhoneAccepted(val phone: String): Event()
  }

  sealed class Action {
    class HideWarning: Action()
    class SubmitAction: Action()
    class CheckValidation: Action()
    data class UpdateValidationByPhone(val phone: String, val isPhoneValid: Boolean): Action()
  }

  companion object
}
