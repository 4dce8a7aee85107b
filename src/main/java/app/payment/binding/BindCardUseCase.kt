/*
 * Drives card binding over Rx Singles. getStartBindCardUrl deletes the card, then fetches the
 * start and result URLs as a BindCardState. checkBindingSuccess polls the bind status and turns it
 * into a BindingResult. Every failure goes through handleError, whether it is thrown in a chain or
 * reported in a status. handleError closes the attach duration as failed and logs a card-link
 * error event. screenSource is used by every analytics event, so it must be set before any
 * tracking or error path runs.
 */
package app.payment.binding

import android.util.Base64
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.data2.PaymentMethodsApi
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.event.cardLinkCancel
import com.redmadrobot.evnovel.model.analytics.event.cardLinkError
import com.redmadrobot.evnovel.model.analytics.event.cardLinkOpen
import com.redmadrobot.evnovel.model.analytics.event.cardLinkSuccess
import com.redmadrobot.evnovel.model.app.AuthData
import com.redmadrobot.evnovel.model.app.PaymentCardBindResult
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentCardBindingStatus.AUTH_REQUIRED
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentCardBindingStatus.ERROR
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentCardBindingStatus.IN_PROGRESS
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentCardBindingStatus.SUCCESS
import app.rx2.mapSingleWithErrorReturn as toResult
import io.reactivex.Single
import java.nio.charset.Charset
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage

class BindCardUseCase(
    private val paymentSourceRepository: PaymentMethodsApi,
    private val resourceManager: ResourceManager,
    private val analytics: AnalyticsTracker,
    private val eventDurationTracker: DurationTracker,
    private val crashReporter: CrashReporter,

    ) {

    /**
     * This is lateinit, and the event methods and handleError all read it, so reading it before it
     * is assigned throws.
     */
    lateinit var screenSource: String

    /**
     * Marks the duration as failed first, then chooses the event form. An XException adds its
     * httpCode; any other throwable sends only the message. Both forms resolve their text through
     * getErrorMessage.
     */
    private fun handleError(e: Throwable) {
        failDuration(e)
        if (e is XException) {
            cardLinkError(
                source = screenSource,
                code = e.httpCode,
                message = e.getErrorMessage(resourceManager, crashReporter, TAG)
            )
        } else {
            cardLinkError(
                source = screenSource,
                message = e.getErrorMessage(resourceManager, crashReporter, TAG)
            )
        }
            .let { analytics.logEvent2(it) }
    }

    fun getStartBindCardUrl(cardId: String?): Single<BindCardState> {
        // Deletion must complete before bindCardUrls is subscribed, so if it fails the URL request
        // never runs. cardId is forwarded as the token. Errors are logged by handleError and then
        // mapped to ShowStubAndError instead of failing the Single.
        return paymentSourceRepository.deletePaymentCard(cardId)
            .andThen(
                paymentSourceRepository.bindCardUrls(
                    feature = "android_card_bind/result",
                    token = cardId
                )
            )
            .doOnError { e -> handleError(e) }
            .toResult(
                onSuccess = {
                    BindCardState.StartCardBinding(startUrl = it.startUrl, resultUrl = it.resultUrl)
                }, onError = {
                    BindCardState.ShowStubAndError(
                        errorMessage = it.getErrorMessage(resourceManager, crashReporter, TAG)
                    )
                }
            )
    }

    fun trackCancel() {
        cardLinkCancel(source = screenSource).let { analytics.logEvent2(event = it) }
    }

    fun trackOpen() {
        cardLinkOpen(source = screenSource).apply { analytics.logEvent2(event = this) }
    }

    private fun trackSuccess() = cardLinkSuccess(source = screenSource)
        .let { analytics.logEvent2(event = it) }

    /**
     * Starts the attach duration. finishDuration ends it on SUCCESS, or failDuration ends it
     * inside handleError.
     */
    fun trackAttach() = eventDurationTracker.startDuration(event = DurationEvent.CardAttachEvent())

    private fun finishDuration() = eventDurationTracker.cardAttach()

    private fun failDuration(e: Throwable) = eventDurationTracker.cardAttachError(e)

    fun checkBindingSuccess(
        resultUrl: String,
        token: String?
    ): Single<BindingResult> {
        // The first status request has no delay. repeatIfNeeded then allows up to 8 more, so there
        // are at most 9 requests, each later one waiting nextRetryMs. Stream errors are logged and
        // become ShowErrorWithCheckRetry.
        return paymentSourceRepository.getBindCardResult(retryDelay = 0L, statusUrl = token)
            .flatMap { result -> this.repeatIfNeeded(result, 8, token) }
            .doOnError { e -> handleError(e) }
            .toResult(
                onSuccess = { result ->
                    resolveResult(result, resultUrl)
                },
                onError = {
                    BindingResult.ShowErrorWithCheckRetry(resultUrl = resultUrl)
                }
            )
    }

    // Polls the binding result again while it is still in progress, at most [count] more times.
    internal fun repeatIfNeeded(result: PaymentCardBindResult, count: Int, token: String?): Single<PaymentCardBindResult> =
        if (result.paymentState == IN_PROGRESS && count > 0) paymentSourceRepository.getBindCardResult(
            statusUrl = token,
            retryDelay = result.nextRetryMs.toLong()
        )
            .flatMap { repeatIfNeeded(it, count - 1, token) }
        else
            Single.just(result)

    fun resolveResult(data: PaymentCardBindResult, resultUrl: String): BindingResult {
        return when (data.paymentState) {
            // The status is still in progress after all polls: offer a retry with the same
            // resultUrl, with no error logged.
            IN_PROGRESS -> BindingResult.ShowErrorWithCheckRetry(resultUrl = resultUrl)
            SUCCESS -> {
                finishDuration()
                trackSuccess()
                BindingResult.Success
            }
            // 3-D Secure is needed. Without authData, the case is logged through handleError and
            // ends in Failure.
            AUTH_REQUIRED -> {
                data.authData.let { authData ->
                    if (authData != null) {
                        buildStartRequest(authData, resultUrl)
                    } else {
                        UnknownError("Ошибка авторизации карты (3ds error): authData == null").apply {
                            handleError(this)
                        }
                        BindingResult.Failure
                    }
                }
            }
            // The status's own error text, or a fixed fallback, is logged through handleError.
            // Nothing is thrown, so the Single still succeeds with Failure.
            ERROR -> {
                UnknownError(
                    data.error ?: "Неизвестная ошибка"
                ).apply {
                    handleError(this)
                }
                BindingResult.Failure
            }
        }
    }

    // The auth params are sent as a Base64-encoded "name=value&..." string.
    private fun buildStartRequest(
        data: AuthData,
        resultUrl: String
    ): BindingResult.Start3DSecure {
        // Null params leave the payload null. Example: params a=1 and b=2 give "a=1&b=2". That is
        // encoded as "YT0xJmI9Mg==" plus the trailing line break Base64.DEFAULT appends, then
        // stored as UTF-8 bytes.
        val encodedPayload: ByteArray? = data.params?.let { params ->
            val payload = params.map { "${it.name}=${it.value}" }.joinToString("&")
            val charset = Charset.forName("UTF-8")
            Base64.encodeToString(payload.toByteArray(charset), Base64.DEFAULT)
                .toByteArray(charset)
        }
        return BindingResult.Start3DSecure(
            startUrl = data.uri.value,
            resultUrl = resultUrl,
            encodedPayload = encodedPayload
        )
    }

    companion object {
        /**
         * Tag passed to getErrorMessage with every resolved error.
         */
        private const val TAG = "BindCardUseCase"
    }

}
