/*
 * Defines a sealed hierarchy of Throwables describing failed operations, each carrying an HTTP
 * status, an optional server error code, a message and an optional request id. Most subtypes fix
 * their HTTP and server codes, so callers can tell failures apart by type or by code. Nested
 * sealed groups (auth, check-in, order, payment, client-side) share defaults: the check-in, order
 * and payment groups default to HTTP 500, and the client-side group always uses -500.
 * UnknownException copies its codes and message from a ServerException. Because the hierarchy is
 * sealed, a `when` over it can be exhaustive.
 */
package ru.evnovel.guestapp.exception

import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus

/**
 * errorMessage is also passed to Throwable, so `message` returns the same text. serverErrorCode
 * and mobileRequestId may be null; mobileRequestId defaults to null when a subtype does not pass
 * one.
 */
sealed class XException(
    val httpCode: Int,
    val serverErrorCode: Int?,
    val errorMessage: String?,
    val mobileRequestId: String? = null
) : Throwable(errorMessage) {

    /**
     * Нет соединения
     */
    class NoNetworkException(
        httpCode: Int,
        message: String
    ) : XException(httpCode, null, message)

    /**
     * Ошибка таймаута
     */
    class TimeOutException(
        message: String,
        mobileRequestId: String? = null
    ) : XException(408, -2002, message, mobileRequestId)

    /**
     * Невалидные параметры
     */
    class WrongParamsException(
        errorCode: Int?,
        message: String,
        mobileRequestId: String? = null
    ) : XException(400, errorCode, message, mobileRequestId)

    /**
     * Has no request id parameter, so mobileRequestId is always null, and it uses the negative
     * HTTP code -500 instead of a real status.
     */
    class ConvertException(
        message: String
    ) : XException(-500, -2003, message)

    /**
     * Ошибка, построенная на основе [ServerException]
     */
    class UnknownException(
        serverException: ServerException,
        mobileRequestId: String? = null
    ) : XException(
        httpCode = serverException.httpCode,
        serverErrorCode = serverException.serverErrorCode,
        errorMessage = serverException.errorMessage,
        mobileRequestId = mobileRequestId
    )

    /**
     * Unlike UnknownException, this requires a non-null request id, and its codes are fixed at 500
     * and 880 whatever the caller knows.
     */
    class NfcTagNotFoundException(
        message: String,
        mobileRequestId: String
    ) : XException(
        500,
        880,
        message,
        mobileRequestId
    )

    /**
     * Ошибка авторизации
     */
    sealed class AuthException(
        httpCode: Int,
        serverErrorCode: Int,
        errorMessage: String,
        mobileRequestId: String? = null
    ) : XException(httpCode, serverErrorCode, errorMessage, mobileRequestId) {

        /**
         * Ошибка авторизации; без кода сервера используется -2000
         */
        class AuthFailedException(
            httpCode: Int,
            serverErrorCode: Int?,
            message: String,
            mobileRequestId: String
        ) : XException.AuthException(
            httpCode,
            serverErrorCode ?: -2000,
            message,
            mobileRequestId
        )

        /**
         * Неправильный пароль
         */
        class WrongPassWordException(
            message: String,
            mobileRequestId: String
        ) : XException.AuthException(
            500,
            209,
            message,
            mobileRequestId
        )

        /**
         * Превышено количество попыток
         */
        class AttemptsCountExceededException(
            message: String,
            mobileRequestId: String
        ) : XException.AuthException(
            500,
            211,
            message,
            mobileRequestId
        )

        /**
         * Заблокирован по deviceId
         */
        class BlockedByDeviceIdException(
            message: String,
            mobileRequestId: String
        ) : XException.AuthException(
            500,
            216,
            message,
            mobileRequestId
        )

        /**
         * Only the server code is fixed (555); the HTTP status comes from the caller, so one type
         * can appear with different statuses.
         */
        class WrongTokenException(
            httpCode: Int,
            message: String,
            mobileRequestId: String
        ) : XException.AuthException(
            httpCode,
            555,
            message,
            mobileRequestId
        )

        /**
         * Takes no arguments and carries a fixed message and a null request id. Its
         * serverErrorCode -2000 equals the fallback used by AuthFailedException when the server
         * sends no code, so checking the type, not the code, is what tells the two apart.
         */
        class NoValidAuthException : XException.AuthException(
            httpCode = -500,
            serverErrorCode = -2000,
            errorMessage = "Необходимо повторно пройти авторизацию пользователя"
        )

    }

    /**
     * Ошибка операции
     */
    class OperationBlockedException(
        httpCode: Int,
        message: String,
        mobileRequestId: String
    ) : XException(httpCode, 556, message, mobileRequestId)

    /**
     * Ошибка резервирования
     */
    class ReservationFailedException(
        message: String,
        mobileRequestId: String
    ) : XException(
        500,
        3002,
        message,
        mobileRequestId
    )

    /**
     * Ошибка чекина
     */
    sealed class CheckInException(
        httpCode: Int = 500,
        serverErrorCode: Int,
        errorMessage: String,
        mobileRequestId: String? = null
    ) : XException(httpCode, serverErrorCode, errorMessage, mobileRequestId) {

        /**
         * Named arguments skip httpCode, so the CheckInException default of 500 applies; the four
         * check-in subtypes that take messages use consecutive codes 2301 to 2304.
         */
        class TableBusyException(
            message: String,
            mobileRequestId: String
        ) : XException.CheckInException(
            serverErrorCode = 2301,
            errorMessage = message,
            mobileRequestId = mobileRequestId
        )

        /**
         * Same shape as TableBusyException, with server code 2302 and HTTP 500 from the group
         * default.
         */
        class TableNotFoundException(
            message: String,
            mobileRequestId: String
        ) : XException.CheckInException(
            serverErrorCode = 2302,
            errorMessage = message,
            mobileRequestId = mobileRequestId
        )

        /**
         * Server code 2303 with the group's default HTTP 500; message and request id come from the
         * caller.
         */
        class CheckInAfterPrechequeNotAllowedException(
            message: String,
            mobileRequestId: String
        ) : XException.CheckInException(
            serverErrorCode = 2303,
            errorMessage = message,
            mobileRequestId = mobileRequestId
        )

        /**
         * Server code 2304, the last of the consecutive check-in codes, again with HTTP 500 by
         * default.
         */
        class TableWaitingTimeOutException(
            message: String,
            mobileRequestId: String
        ) : XException.CheckInException(
            serverErrorCode = 2304,
            errorMessage = message,
            mobileRequestId = mobileRequestId
        )

        /**
         * Overrides the group default with -500 and has a fixed message and no request id, so it
         * can be thrown without any server response at hand.
         */
        class CheckInProcessingException : XException.CheckInException(
            httpCode = -500,
            serverErrorCode = -2000,
            errorMessage = "Подождите. Заказ еще не создан на кассе"
        )

    }

    /**
     * Ошибка заказа
     */
    sealed class OrderException(
        httpCode: Int = 500,
        serverErrorCode: Int,
        errorMessage: String,
        mobileRequestId: String? = null
    ) : XException(httpCode, serverErrorCode, errorMessage, mobileRequestId) {

        /**
         * Relies on the OrderException default of HTTP 500. The order subtypes use codes 554, 613,
         * 558 to 560, 214 and 213, which form no single range, so a range check on serverErrorCode
         * cannot identify this group.
         */
        class OrderIsClosedException(
            message: String,
            mobileRequestId: String
        ) : XException.OrderException(
            serverErrorCode = 554,
            errorMessage = message,
            mobileRequestId = mobileRequestId
        )

        /**
         * Server code 613 with the default HTTP 500; the caller must supply a non-null request id.
         */
        class NoCashboxConnectionException(
            message: String,
            mobileRequestId: String
        ) : XException.OrderException(
            serverErrorCode = 613,
            errorMessage = message,
            mobileRequestId = mobileRequestId
        )

        /**
         * Server code 558, the first of the three consecutive codes 558 to 560 used by the
         * binding-related subtypes.
         */
        class OrderBindToAnotherUserException(
            message: String,
            mobileRequestId: String
        ) : XException.OrderException(
            serverErrorCode = 558,
            errorMessage = message,
            mobileRequestId = mobileRequestId
        )

        /**
         * Server code 559 with the group default of HTTP 500.
         */
        class UserUnBindException(
            message: String,
            mobileRequestId: String
        ) : XException.OrderException(
            serverErrorCode = 559,
            errorMessage = message,
            mobileRequestId = mobileRequestId
        )

        /**
         * Server code 560, completing the 558 to 560 run.
         */
        class UserNotBindException(
            message: String,
            mobileRequestId: String
        ) : XException.OrderException(
            serverErrorCode = 560,
            errorMessage = message,
            mobileRequestId = mobileRequestId
        )

        /**
         * Server code 214 sits inside OrderException although it lies far below the other order
         * codes.
         */
        class UserBannedByAntifrodException(
            message: String,
            mobileRequestId: String
        ) : XException.OrderException(
            serverErrorCode = 214,
            errorMessage = message,
            mobileRequestId = mobileRequestId
        )

        /**
         * Server code 213, one below UserBannedByAntifrodException.
         */
        class UserDeactivatedInBizException(
            message: String,
            mobileRequestId: String
        ) : XException.OrderException(
            serverErrorCode = 213,
            errorMessage = message,
            mobileRequestId = mobileRequestId
        )

        /**
         * Uses the same -500 and -2000 pair as NoValidAuthException and
         * CheckInProcessingException, so these three differ only by type and fixed message.
         */
        class SplitOrderCompletedException : XException.OrderException(
            httpCode = -500,
            serverErrorCode = -2000,
            errorMessage = "Разделение заказа завершено."
        )

        /**
         * The only subtype here that exposes an extra property. The message is built by
         * concatenating orderStatus's toString() onto a fixed prefix, and serverErrorCode is fixed
         * at -2015.
         */
        class InvalidOrderStateException(
            val orderStatus: OrderStatus
        ) : XException.OrderException(
            httpCode = -500,
            serverErrorCode = -2015,
            errorMessage = "Order status is " + orderStatus
        )
    }

    /**
     * Ошибка оплаты заказа
     */
    sealed class PaymentException(
        httpCode: Int = 500,
        serverErrorCode: Int,
        errorMessage: String,
        mobileRequestId: String? = null
    ) : XException(httpCode, serverErrorCode, errorMessage, mobileRequestId) {

        /**
         * Relies on the PaymentException default of HTTP 500, with server code 551.
         */
        class IncorrectBonusSumException(
            message: String,
            mobileRequestId: String
        ) : XException.PaymentException(
            serverErrorCode = 551,
            errorMessage = message,
            mobileRequestId = mobileRequestId
        )

        /**
         * Server code 552 with HTTP 500 by default.
         */
        class IncorrectPaymentSumException(
            message: String,
            mobileRequestId: String
        ) : XException.PaymentException(
            serverErrorCode = 552,
            errorMessage = message,
            mobileRequestId = mobileRequestId
        )

        /**
         * Server code 557, out of sequence with the other payment codes 551 to 553.
         */
        class IncorrectTipsSumException(
            message: String,
            mobileRequestId: String
        ) : XException.PaymentException(
            serverErrorCode = 557,
            errorMessage = message,
            mobileRequestId = mobileRequestId
        )

        /**
         * Server code 553 with the group default of HTTP 500.
         */
        class PaymentCardProblemException(
            message: String,
            mobileRequestId: String
        ) : XException.PaymentException(
            serverErrorCode = 553,
            errorMessage = message,
            mobileRequestId = mobileRequestId
        )

        /**
         * Takes only a message; HTTP -500, server code -2000 and a null request id are fixed.
         */
        class IncorrectPaymentParamsException(
            message: String
        ) : XException.PaymentException(
            httpCode = -500,
            serverErrorCode = -2000,
            errorMessage = message
        )

    }

    /**
     * Ошибки, формируемые на стороне клиента
     */
    sealed class CustomException(
        serverErrorCode: Int?,
        errorMessage: String
    ) : XException(
        -500,
        serverErrorCode,
        errorMessage
    ) {

        /**
         * The only client-side subtype whose server code comes from the caller and may be null;
         * the parent still forces HTTP -500 and gives no request id.
         */
        class CustomBusinessException(
            serverErrorCode: Int?,
            message: String
        ) : CustomException (
            serverErrorCode,
            message
        )

        /**
         * Takes no arguments; code -2006 and the message are fixed.
         */
        class ResendSmsException : CustomException(
            -2006,
            "Пользователь запросил повторное СМС"
        )

        /**
         * Fixes code -2018 but takes its message from the caller, so the text can vary while the
         * code stays the same.
         */
        class GPayPaymentException(message: String) : CustomException(
            -2018,
            message
        )

        /**
         * Takes no arguments; code -2014 with a fixed message.
         */
        class NoOrderException : CustomException(
            -2014,
            "Заказ пуст"
        )

        /**
         * Takes no arguments; code -2011 with a fixed message and HTTP -500 from CustomException.
         */
        class PaymentErrorException : CustomException(
            -2011,
            "Не получилось перейти к оплате"
        )
    }
}
