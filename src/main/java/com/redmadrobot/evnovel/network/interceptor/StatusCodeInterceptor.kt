/*
 * Tags every outgoing request with a fresh mobile request id in the "mrid" header and turns failed
 * HTTP calls into typed XException errors. intercept adds the header and proceeds down the chain;
 * on a transport exception it logs the failure to analytics and rethrows it as is. A response with
 * status 400 or above is logged, converted to a ServerException by InternalServerErrorConverter,
 * mapped by processServerError and thrown, so callers only get back responses below 400.
 * processServerError picks the exception from the HTTP code and, for 401 and 500, from the server
 * error code; some of those cases also log the user out through UserSession. The same mrid is
 * passed to analytics and to every exception built here.
 */
package com.redmadrobot.evnovel.network.interceptor

import account.UserSession
import android.content.Context
import app.analytics.AnalyticsTracker
import ru.platius.mobile.R
import com.redmadrobot.plazius.network.interceptor.getMobileRequestId
import okhttp3.Interceptor
import okhttp3.Response
import ru.evnovel.guestapp.exception.ServerException
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter

class StatusCodeInterceptor(private val context: Context,
                            private val internalServerErrorConverter: InternalServerErrorConverter,
                            private val authHolder: UserSession,
                            private val analytics: AnalyticsTracker) : Interceptor {

    /**
     * The id is fetched once per call, so the header, the analytics events and the thrown
     * exception all carry the same value.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val mrid = getMobileRequestId()
        val request = chain.request()
                .newBuilder()
                .addHeader("mrid", mrid)
                .build()
        // No response exists on this path, so no XException mapping happens and the original
        // exception reaches the caller.
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            analytics.logRequestError(request, e, mrid)
            throw e
        }
        return when {
            // Redirects and other codes below 400 pass through untouched; a 404, for example, is
            // logged, then falls to the else branch of processServerError and becomes
            // UnknownException.
            response.code >= 400 -> {
                analytics.logResponseError(response, mrid)
                val serverException = internalServerErrorConverter.fromNetwork(response)
                throw processServerError(serverException, mrid)
            }
            else -> response
        }
    }

    private fun processServerError(e: ServerException, mrid: String): XException {
        // Branches on the httpCode the converter stored in the ServerException, not on
        // response.code directly.
        return when (e.httpCode) {
            400 -> XException.WrongParamsException(e.serverErrorCode, e.errorMessage, mrid)
            401 -> {
                // Only 555 and unlisted codes log the user out; 556 keeps the session and uses the
                // local error_frod string instead of the server message.
                when (e.serverErrorCode) {
                    555 -> {
                        authHolder.logout()
                        XException.AuthException.WrongTokenException(httpCode = 401, message = context.getString(R.string.error_logout), mobileRequestId = mrid)
                    }
                    556 -> XException.OperationBlockedException(e.httpCode, context.getString(R.string.error_frod), mrid)

                    else -> {
                        authHolder.logout(context.getString(R.string.error_logout))
                        XException.AuthException.AuthFailedException(e.httpCode, e.serverErrorCode, context.getString(R.string.error_logout), mrid)
                    }
                }
            }
            // The server message is dropped, and the user sees the local timeout string instead.
            408 -> {
                XException.TimeOutException(message = context.getString(R.string.error_request_timeout_error), mobileRequestId = mrid)
            }
            500 -> {
                // A 500 carries business errors in serverErrorCode: 500 with 2301 becomes
                // TableBusyException with the server's message, while an unlisted code is wrapped
                // in UnknownException.
                when (e.serverErrorCode) {
                    216 -> XException.AuthException.BlockedByDeviceIdException(e.errorMessage, mrid)
                    209 -> XException.AuthException.WrongPassWordException(e.errorMessage, mrid)
                    211 -> XException.AuthException.AttemptsCountExceededException(e.errorMessage, mrid)
                    // Same logout as the 401 case, but the exception keeps the actual httpCode,
                    // which is 500 here.
                    555 -> {
                        authHolder.logout()
                        XException.AuthException.WrongTokenException(e.httpCode, context.getString(R.string.error_logout), mrid)
                    }
                    556 -> XException.OperationBlockedException(e.httpCode, e.errorMessage, mrid)
                    3002 -> XException.ReservationFailedException(e.errorMessage, mrid)
                    880 -> XException.NfcTagNotFoundException(e.errorMessage, mrid)
                    2301 -> XException.CheckInException.TableBusyException(e.errorMessage, mrid)
                    2302 -> XException.CheckInException.TableNotFoundException(e.errorMessage, mrid)
                    2303 -> XException.CheckInException.CheckInAfterPrechequeNotAllowedException(e.errorMessage, mrid)
                    2304 -> XException.CheckInException.TableWaitingTimeOutException(e.errorMessage, mrid)
                    554 -> XException.OrderException.OrderIsClosedException(e.errorMessage, mrid)
                    613 -> XException.OrderException.NoCashboxConnectionException(e.errorMessage, mrid)
                    560 -> XException.OrderException.UserNotBindException(e.errorMessage, mrid)
                    559 -> XException.OrderException.UserUnBindException(e.errorMessage, mrid)
                    558 -> XException.OrderException.OrderBindToAnotherUserException(e.errorMessage, mrid)
                    213 -> XException.OrderException.UserDeactivatedInBizException(e.errorMessage, mrid)
                    214 -> XException.OrderException.UserBannedByAntifrodException(e.errorMessage, mrid)
                    551 -> XException.PaymentException.IncorrectBonusSumException(e.errorMessage, mrid)
                    552 -> XException.PaymentException.IncorrectPaymentSumException(e.errorMessage, mrid)
                    557 -> XException.PaymentException.IncorrectTipsSumException(e.errorMessage, mrid)
                    553 -> XException.PaymentException.PaymentCardProblemException(e.errorMessage, mrid)
                    else -> XException.UnknownException(e, mrid)

                }
            }

            else -> XException.UnknownException(e, mrid)
        }
    }

}
