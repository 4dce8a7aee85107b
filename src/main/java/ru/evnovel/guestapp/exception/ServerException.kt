/*
 * Throwable carrying an HTTP status, optional server error code, and message.
 */
package ru.evnovel.guestapp.exception

class ServerException(val httpCode: Int, val serverErrorCode: Int?, val errorMessage: String) :
    Throwable(errorMessage)
