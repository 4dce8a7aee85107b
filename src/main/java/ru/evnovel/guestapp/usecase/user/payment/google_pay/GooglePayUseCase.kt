/*
 * Checks whether Google Pay can be used, passes through the gateway's order and tip payment tasks,
 * and turns a payment response into a Base64 token. Readiness is checked only when the feature
 * flag allows it, and any failure is logged and reported as not ready rather than as an error.
 */
package ru.evnovel.guestapp.usecase.user.payment.google_pay

import android.util.Base64
import account.FeatureFlags
import milalia.usecase.RxDisposableHolder
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.evnovel.guestapp.repository.payment.GooglePayGateway

class GooglePayUseCase(
    private val googlePayGateway: GooglePayGateway,
    private val appConfigManager: FeatureFlags,
    private val crashReporter: CrashReporter
) : RxDisposableHolder() {

    fun getGooglePayState(): Single<Boolean> {
        if (!appConfigManager.isGooglePayEnabled()) {
            return Single.just(false)
        }
        val isReadyToPaySubject = BehaviorSubject.create<Boolean>()
        try {
            // The callback's value and completion become the single result; an exception thrown
            // while starting the check goes into the same subject.
            googlePayGateway.getGooglePayState { isReadyToPay ->
                isReadyToPaySubject.onNext(isReadyToPay)
                isReadyToPaySubject.onComplete()
            }
        } catch (exception: Throwable) {
            isReadyToPaySubject.onError(exception)
        }
        // Any error, including the subject completing with no value, is reported to the crash
        // reporter and mapped to false.
        return isReadyToPaySubject.singleOrError().onErrorReturn { exception ->
            crashReporter.logMessage("Exception while getting GooglePay state")
            crashReporter.recordException(exception)
            false
        }
    }

    fun getOrderPaymentTask(price: String, currencyName: String): Task<PaymentData> {
        return googlePayGateway.getOrderPaymentTask(price, currencyName)
    }

    fun getTipsPaymentTask(price: String, currencyName: String): Task<PaymentData> {
        return googlePayGateway.getTipsPaymentTask(price, currencyName)
    }

    fun getTokenFromResponseData(responseData: String): Single<String> = Single.just(responseData)
        .map {
            // Read inside map so a gateway exception becomes an error of the Single;
            // Base64.DEFAULT appends line breaks.
            val bytes: ByteArray = googlePayGateway.getTokenFromResponse(responseData).toByteArray()
            Base64.encodeToString(bytes, Base64.DEFAULT)
        }

    companion object {
        private const val TAG = "GooglePayUseCase"
    }

}
