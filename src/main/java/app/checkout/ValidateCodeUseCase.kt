/*
 * Checks a code for an order through ValidateCodeApi and turns the returned status into a
 * ValidateCodeResult. Every rejection, and every failed call, is logged to analytics as a cash
 * validation error with the order id, the submitted code, a numeric error id and a status name.
 * Pre-cheque creation is passed on to PreChequeUseCase. The track methods only send screen, entry,
 * skip and card attach events to the same tracker.
 */
package app.checkout

import milalia.usecase.RxDisposableHolder
import app.analytics.AnalyticsTracker
import app.data2.ValidateCodeApi
import app.rx2.delayEmission
import app.rx2.schedulersIoToMain
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.enum_to_splitt.CodeStatus
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase

class ValidateCodeUseCase(
    private val validateCodeRepository: ValidateCodeApi,
    private val preChequeUseCase: PreChequeUseCase,
    private val analytics: AnalyticsTracker
) : RxDisposableHolder() {

    /**
     * The server status picks the result, and an INVALID_CODE reply with no attempts left is
     * turned into TryCountExceeded rather than InvalidCode(0).
     */
    fun checkCode(talvoVio: String, orderId: String): Single<ValidateCodeResult> {
        return validateCodeRepository
            .validateCode(talvoVio, orderId)
            .map { validateCodeData ->
                when (validateCodeData.status) {
                    CodeStatus.VALIDATED -> ValidateCodeResult.Validated
                    CodeStatus.TRY_COUNT_EXCEEDED -> {
                        logCashValidationError(
                            orderId,
                            talvoVio,
                            SERVER_ERROR_TRY_COUNT_EXCEEDED,
                            CodeStatus.TRY_COUNT_EXCEEDED.name
                        )
                        ValidateCodeResult.TryCountExceeded
                    }
                    CodeStatus.INVALID_CODE -> {
                        logCashValidationError(
                            orderId,
                            talvoVio,
                            SERVER_ERROR_INVALID_CODE,
                            CodeStatus.INVALID_CODE.name
                        )
                        // For example, attemptsLeft 0 gives TryCountExceeded and attemptsLeft 2
                        // gives InvalidCode(2).
                        if (validateCodeData.attemptsLeft == 0) {
                            ValidateCodeResult.TryCountExceeded
                        } else {
                            ValidateCodeResult.InvalidCode(validateCodeData.attemptsLeft)
                        }
                    }
                }
            }
            .doOnError { error ->
                val strResError = if (error is XException) {
                    // Only an XException supplies a server error code, so any other error is
                    // logged with a null error id.
                    error.serverErrorCode
                } else null
                // The failure is logged under the TRY_COUNT_EXCEEDED name whatever the error was.
                // doOnError does not consume the error, so the subscriber still receives it after
                // the delayEmission step.
                logCashValidationError(
                    orderId,
                    talvoVio,
                    strResError,
                    CodeStatus.TRY_COUNT_EXCEEDED.name
                )
            }
            .delayEmission(600L, TimeUnit.MILLISECONDS)
            .schedulersIoToMain()
    }

    /**
     * Passes straight to the forced pre-cheque creation, with nothing logged or scheduled here.
     */
    fun createPreCheque(orderId: String): Completable = preChequeUseCase.forceCreatePreCheque(orderId)

    fun trackScreenOpened(orderId: String, isCardAttached: Boolean) {
        analytics.logEvent2(Events.cashValidationScreenOpened(orderId, isCardAttached))
    }

    fun trackCodeEntered(orderId: String, code: String) {
        analytics.logEvent2(Events.cashValidationCodeEntered(orderId, code))
    }

    fun trackSkipped(orderId: String) {
        analytics.logEvent2(Events.cashValidationSkipped(orderId))
    }

    fun trackAttachCard(orderId: String) {
        analytics.logEvent2(Events.cashValidationAttachCard(orderId))
    }

    /**
     * Shared by the status branches and the error path, so each failure reaches analytics in the
     * same event shape.
     */
    private fun logCashValidationError(
        orderId: String,
        code: String,
        errorId: Int?,
        errorName: String
    ) {
        analytics.logEvent2(Events.cashValidationError(orderId, code, errorId, errorName))
    }

    companion object {
        private const val SERVER_ERROR_TRY_COUNT_EXCEEDED = -2017
        private const val SERVER_ERROR_INVALID_CODE = -2016
    }
}
