/*
 * Maps exception message text to negative error codes and also defines fixed codes for use
 * elsewhere. getCustomCode tests the message case-insensitively against groups of phrases in a
 * fixed order: payment refusal, place closed, timeout, connection loss, then other failures. The
 * first group that matches decides the code. Several public codes are only constants here and are
 * never returned by it.
 */
package ru.evnovel.guestapp.exception

object CustomErrors {
    const val CUSTOM_ERROR_CODE_CONVERT_ERROR = -2003
    const val CUSTOM_ERROR_CODE_CANNOT_PAY = -2011
    const val CUSTOM_ERROR_CODE_ERROR_UNKNOWN = -2000
    const val CUSTOM_ERROR_CODE_USER_REQUEST_RESENT_SMS = -2006
    const val CUSTOM_HTTP_ERROR_CODE = -500
    const val CUSTOM_ERROR_CODE_CHEQUE_CODE_INVALID = -2016
    const val CUSTOM_ERROR_CODE_CONNECTION_TIMEOUT = -2002
    const val CUSTOM_ERROR_CODE_HTTP = -2222

    const val CUSTOM_ERROR_CODE_ORDER_EMPTY = -2014
    const val CUSTOM_ERROR_CODE_ORDER_INVALID_STATE = -2015
    const val CUSTOM_ERROR_CODE_TRY_COUNT_EXCEEDED = -2017
    const val CUSTOM_ERROR_CODE_GOOGLE_PAY_ERROR = -2018
    const val CUSTOM_ERROR_PLACE_CLOSED = -3001

    /**
     * These codes are private, so outside this object they appear only as values returned by
     * getCustomCode.
     */
    private const val CUSTOM_ERROR_CODE_CONNECTION_NO = -2001
    private const val CUSTOM_ERROR_CODE_ERROR_OTHER = -2012
    private const val CUSTOM_ERROR_CODE_PAYMENT_REFUSED = -2013

    /**
     * With a null message every safe-call test yields null, which is not true, so it falls through
     * to -2000.
     */
    fun getCustomCode(messageError: String?): Int =
        if (messageError?.contains("Платежная система отказала", true) == true)
            CUSTOM_ERROR_CODE_PAYMENT_REFUSED
        else if (messageError?.contains("Заведение закрыто", true) == true)
            CUSTOM_ERROR_PLACE_CLOSED
        else if (messageError?.contains("timeout", true) == true ||
            messageError?.contains("timed out", true) == true
        )
            /**
             * Timeout is tested before connection loss, so "SSL handshake timed out" yields -2002,
             * not -2001.
             */
            CUSTOM_ERROR_CODE_CONNECTION_TIMEOUT
        else if (messageError?.contains("failed to connect", true) == true ||
            messageError?.contains("SSL", true) == true ||
            messageError?.contains("Handshake failed", true) == true ||
            messageError?.contains("Отсутствует соединение", true) == true ||
            messageError?.contains("Unable to resolve host", true) == true ||
            messageError?.contains("Ошибка соединения", true) == true ||
            messageError?.contains("Connection closed by peer", true) == true ||
            messageError?.contains("Trust anchor for certification path not found", true) == true ||
            messageError?.contains("Could not validate certificate", true) == true ||
            messageError?.contains("not verified:\\n certificate", true) == true ||
            messageError?.contains("Chain validation failed", true) == true ||
            messageError?.contains("Software caused connection abort", true) == true ||
            messageError?.endsWith("closed", true) == true
        )
            /**
             * Any message ending in "closed", such as "Socket closed", also lands here.
             */
            CUSTOM_ERROR_CODE_CONNECTION_NO
        else if (messageError?.contains("unexpected end of stream", true) == true ||
            messageError?.contains("thread interrupted", true) == true ||
            messageError?.contains("Failed to allocate", true) == true ||
            messageError?.contains("UNIQUE constraint failed", true) == true ||
            messageError?.contains("database or disk is full", true) == true
        )
            /**
             * Covers stream, thread, memory and local database failures.
             */
            CUSTOM_ERROR_CODE_ERROR_OTHER
        else CUSTOM_ERROR_CODE_ERROR_UNKNOWN
}
