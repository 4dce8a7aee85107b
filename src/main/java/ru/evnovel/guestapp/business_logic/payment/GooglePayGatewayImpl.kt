/*
 * Wraps a Google Pay PaymentsClient and works with JSON requests built by GooglePayConverter.
 * Readiness is reported through a callback: the isReadyToPay task gets a completion listener and a
 * cancel listener. Each path ends in one onComplete call, which is false after an API or runtime
 * failure, which are logged to the crash reporter, or after a cancel. Order and tip payments
 * return the raw loadPaymentData task for the caller to resolve, and tokens are parsed from
 * response JSON by the converter.
 */
package ru.evnovel.guestapp.business_logic.payment

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import org.json.JSONException
import ru.evnovel.guestapp.model.converter.google_pay.GooglePayConverter
import ru.evnovel.guestapp.repository.payment.GooglePayGateway

class GooglePayGatewayImpl(
    private val context: Context,
    private val crashReporter: CrashReporter
) : GooglePayGateway {

    /**
     * The client is created on first use and reused after that. It targets the production Wallet
     * environment.
     */
    private val paymentsClient: PaymentsClient by lazy {
        Wallet.getPaymentsClient(
            context,
            Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build()
        )
    }

    /**
     * Shared by the order and tips flows. The caller handles the result of the returned task.
     */
    private fun getPaymentDataRequest(requestJson: String): Task<PaymentData> {
        val request = PaymentDataRequest.fromJson(requestJson)
        return paymentsClient.loadPaymentData(request)
    }

    private fun onGetPayStateTaskCompleted(
        task: Task<Boolean?>,
        onComplete: (Boolean) -> Unit
    ) {

        // A completion listener also fires for a canceled task. Returning here leaves that case to
        // the cancel listener, so onComplete is not called twice.
        if (task.isCanceled) return

        // Starts as false, so any caught failure reports that the device is not ready.
        var toReturn = false

        try {
            // An ApiException cause is thrown as itself, and other failures arrive as
            // RuntimeExecutionException. A null result counts as false.
            toReturn = task.getResult(ApiException::class.java) ?: false
        } catch (exception: ApiException) {
            crashReporter.logMessage("GPay failed with Exception")
            crashReporter.recordException(exception)
        } catch (exception: RuntimeExecutionException) {
            crashReporter.logMessage("GPay failed with Exception")
            crashReporter.recordException(exception)
        }

        onComplete(toReturn)

    }

    private fun onGetPayStateTaskCanceled(
        onComplete: (Boolean) -> Unit
    ) {

        val message = "GPay payment canceled"
        crashReporter.logMessage(message)
        crashReporter.recordException(IllegalStateException(message))
        onComplete(false)

    }

    @Throws(JSONException::class)
    override fun getGooglePayState(onComplete: (Boolean) -> Unit) {
        // onComplete runs later from the task listeners, not before this method returns.
        val request = IsReadyToPayRequest.fromJson(
            GooglePayConverter.getReadyToPayRequestJson()
        )

        val task =
            paymentsClient.isReadyToPay(request)

        task.addOnCompleteListener { onGetPayStateTaskCompleted(task, onComplete) }
        task.addOnCanceledListener { onGetPayStateTaskCanceled(onComplete) }

    }

    /**
     * Order and tip payments differ only in which converter method builds the request JSON.
     */
    override fun getOrderPaymentTask(price: String, currencyName: String): Task<PaymentData> {
        val jsonResult = GooglePayConverter.getOrderTokenRequestJson(
            price, currencyName
        )

        return getPaymentDataRequest(jsonResult)
    }

    override fun getTipsPaymentTask(
        price: String,
        currencyName: String
    ): Task<PaymentData> {
        val jsonResult = GooglePayConverter.getTipsTokenRequestJson(
            price, currencyName
        )

        return getPaymentDataRequest(jsonResult)
    }

    override fun getTokenFromResponse(responseData: String): String {

        return GooglePayConverter.getTokenFromResponseJson(responseData)

    }


}
