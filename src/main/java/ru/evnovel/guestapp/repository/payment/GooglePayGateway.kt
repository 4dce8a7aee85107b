/*
 * Wraps Google Pay: availability arrives through a callback, a token is pulled from a response
 * string, and order and tips payments each yield a Play services Task of PaymentData.
 */
package ru.evnovel.guestapp.repository.payment

import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import org.json.JSONException

interface GooglePayGateway {

    /**
     * Declared to throw JSONException, so callers must handle it.
     */
    @Throws(JSONException::class)
    fun getGooglePayState(callback: ((isGooglePayAvailable: Boolean) -> Unit))

    fun getTokenFromResponse(response: String): String

    fun getOrderPaymentTask(orderId: String, token: String): Task<PaymentData>

    fun getTipsPaymentTask(orderId: String, token: String): Task<PaymentData>

}
