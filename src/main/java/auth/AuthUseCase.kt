/*
 * Bridges the sign-in screen to repositories and analytics. Sending a code first fetches a value
 * from the contacts source, then passes it with the phone to sign-in; checking a code confirms the
 * phone, and the profile can be read afterwards. The tracking methods pair analytics events with
 * duration timers: they start timers on a resend and on some code successes, and report errors to
 * them. Marking agreements runs in the background and never reports failure to the caller.
 */
package auth

import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.data2.ContactsApi
import app.data2.InformationApi
import app.data2.UserProfileApi
import app.data2.UserSessionApi
import app.rx2.completableIoToIo
import app.rx2.formatPhone
import app.rx2.subscribeCompletable
import io.reactivex.schedulers.Schedulers

import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.UserInfo

import io.reactivex.Completable
import io.reactivex.Single

import logging.Logger

import ru.evnovel.guestapp.exception.XException

class AuthUseCase(private val authRepository: UserSessionApi,
                  private val reCaptchaRepository: ContactsApi,
                  private val eventDurationTracker: DurationTracker,
                  private val infoRepository: InformationApi,
                  private val analytics: AnalyticsTracker,
                  private val profileRepository: UserProfileApi) {
  /**
   * One failure is reported to both the auth timer and the SMS-to-map-render timer.
   */
  fun trackError(throwable: Throwable) {
    eventDurationTracker.authError(throwable)
    eventDurationTracker.smsToMapRenderError(throwable)
  }

  fun trackAuthSuccess(phoneNumber: String) {
    eventDurationTracker.authEvent()
    analytics.logEvent(Events.getSuccessAuth(formatPhone(phoneNumber), Events.AuthType.PHONE))
  }

  fun trackAuthError(code: String, errorMessage: String) {
    analytics.logEvent(Events.getErrorAuth(code, errorMessage, Events.AuthType.PHONE))
  }

  fun trackSmsCodeSuccess(isInfoMessageAgreed: Boolean) {
    analytics.logEvent(Events.SMS_CODE_SUCCESS)
    // The render timer starts only when the agreement still has to be accepted; if it was already
    // agreed, no duration is measured.
    if (!isInfoMessageAgreed) eventDurationTracker.startDuration(DurationEvent.SmsToMapRenderEvent())
  }

  fun trackSmsCodeStart() {
    analytics.logEvent(Events.SMS_CODE_START)
  }

  fun resendSms() {
    analytics.logEvent(Events.SMS_CODE_REPEAT)
    // A resend is reported as an error before a fresh auth timer starts.
    trackError(XException.CustomException.ResendSmsException())
    eventDurationTracker.startDuration(DurationEvent.AuthEvent())
  }

  private var xBuild = false

  /** The presenter tells which generation of the sign-in flow runs before it checks a code. */
  fun setXBuild(xBuild: Boolean) {
    this.xBuild = xBuild
  }

  fun checkSms(phoneNumber: String, code: String): Completable {
    return authRepository.confirmPhone(phoneNumber, code)
  }

  fun sendSms(phone: String): Completable {
    // The emitted value becomes signIn's second argument; if the source fails, signIn is never
    // called and the error reaches the subscriber.
    return reCaptchaRepository.getPhoneNumber().subscribeOn(Schedulers.io()).flatMapCompletable {
      authRepository.signIn(phone, it)
    }
  }

  /**
   * Errors are logged and swallowed, and the call returns before the request finishes, so callers
   * cannot learn whether it succeeded.
   */
  fun markAgreed() {
    infoRepository.markAgreementsAccepted()
        .doOnError { Logger.tag("CheckSmsUseCase").d(it) }
        .onErrorComplete()
        .completableIoToIo()
        .subscribeCompletable {}
  }

  fun getUserInfo(): Single<UserInfo> = profileRepository.getUserInfo2()

  fun clearAuthData() {
    authRepository.clear()
  }

  companion object
}
