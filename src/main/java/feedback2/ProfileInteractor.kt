/*
 * Validates feedback form input and sends feedback to the profile repository, reporting the
 * outcome as a SendFeedbackAction. Sending first takes one current UserInfo from the repository's
 * stream, builds a Feedback request from it plus device data, then maps completion or error to an
 * action. notifyEmailChanged runs under safeSubscribe and logs an analytics event when a valid
 * email differs from the stored one.
 */
package feedback2

import milalia.usecase.RxDisposableHolder
import android.os.Build
import app.analytics.AnalyticsTracker
import app.data2.UserProfileApi
import app.rx2.isValidEmail
import app.rx2.singleIoToMain
import app.rx2.toSingleWithError
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.UserInfo
import com.redmadrobot.evnovel.model.app.feedback.Feedback
import com.redmadrobot.evnovel.model.app.feedback.FeedbackInfo
import io.reactivex.Completable
import io.reactivex.Single
import java.util.UUID
import ru.evnovel.guestapp.utils.isNetworkException

/**
 * Интерактор для работы с профилем
 */
class ProfileInteractor(
    private val profileRepository: UserProfileApi,
    private val analytics: AnalyticsTracker,
) : RxDisposableHolder() {

    /**
     * Возвращает текущую информацию о пользователе
     */
    private val userInfo: Single<UserInfo>
        get() = profileRepository.observeUserInfo()
            .firstOrError()
            .map { it.getOrFall() }

    /**
     * Возвращает действие при обработке ошибки.
     */
    private fun processError(throwable: Throwable) = when {
        // Throwables for which isNetworkException is true become NetworkFailure; every other
        // throwable becomes UnknownFailure, so callers only ever see two failure kinds.
        throwable.isNetworkException() -> SendFeedbackAction.NetworkFailure
        else -> SendFeedbackAction.UnknownFailure
    }

    /**
     * A fresh random UUID becomes the feedback id on every call, so two sends of the same
     * FeedbackInfo carry different ids.
     */
    private fun buildFeedbackRequest(
        user: UserInfo,
        feedback: FeedbackInfo,
    ): Completable {
        val feedbackCompletable = UUID.randomUUID().toString().run {
            val id = this
            val phone = user.phone

            val email = feedback.email

            // Device model is manufacturer and product joined by one space; platform is fixed to
            // "android" and its version is the OS release string.
            val os = Build.MANUFACTURER + " " + Build.PRODUCT
            val osType = "android"
            val osVersion = Build.VERSION.RELEASE

            val buildVersion = feedback.buildVersion

            val message = feedback.message

            val images = feedback.images

            val feedbackRequest = Feedback(
                feedbackId = id,
                phone = phone,
                email = email,
                deviceModel = os,
                platform = osType,
                platformVersion = osVersion,
                versionName = buildVersion,
                message = message,
                images = images,
            )

            // Feedback without images goes through sendFeedback; one or more images route the same
            // request to sendFeedbackDraft instead.
            when {
                feedback.images.isEmpty() -> profileRepository.sendFeedback(feedbackRequest)
                else -> profileRepository.sendFeedbackDraft(feedbackRequest)
            }
        }
        return feedbackCompletable
    }

    fun checkFeedback(
        feedback: String,
        email: String,
    ): FeedbackValidation {
        // Because the email branch comes first, ("", "") yields EmailError(isEmpty = true) rather
        // than FeedbackEmpty, and a malformed non-empty email yields EmailError(false).
        return when {
            // Сначала проверяем email
            !email.isValidEmail() -> FeedbackValidation.EmailError(email.isEmpty())
            // Поле ввода не должно быть пустым
            feedback.isBlank() -> FeedbackValidation.FeedbackEmpty
            // Все нормально введено
            else -> FeedbackValidation.FeedbackValid
        }
    }

    /**
     * True exactly when checkFeedback would return FeedbackValid, without saying which check
     * failed.
     */
    fun isValidFeedback(
        feedback: String,
        email: String,
    ): Boolean = !feedback.isBlank() && email.isValidEmail()

    fun sendFeedback(
        feedbackInfo: FeedbackInfo,
    ): Single<SendFeedbackAction> {

        // Only the first UserInfo emission is used, and firstOrError turns an empty stream into an
        // error; any error from there or from the upload goes through processError, while
        // completion becomes Done.
        return userInfo
            .flatMapCompletable { user ->
                buildFeedbackRequest(user, feedbackInfo)
            }
            .toSingleWithError(
                { SendFeedbackAction.Done },
                { throwable ->
                    processError(throwable)
                }
            )

    }

    fun notifyEmailChanged(email: String) {
        // Invalid addresses, including the empty string, produce no analytics event at all.
        if (!email.isValidEmail()) return

        safeSubscribe {
            userInfo.singleIoToMain()
                .subscribe { info ->
                    val emailCache = info.email
                    val isNullOrEmpty = emailCache.isNullOrEmpty()
                    if (email != info.email) {
                        val type = if (isNullOrEmpty) {
                            "add"
                        } else {
                            "change"
                        }
                        analytics.logEvent2(Events.feedbackEmailChangedEvent(type))
                    }
                }
        }
    }
}
