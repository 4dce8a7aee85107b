/*
 * Pairs a check context with Google Pay data as one serializable value, so both members must
 * serialize too.
 */
package app.checkout2

import app.checkout.CheckContext
import com.redmadrobot.evnovel.model.app.GooglePayData
import java.io.Serializable

data class GPayPaymentParams(
    val checkContext: CheckContext,
    val googlePayData: GooglePayData
) : Serializable
