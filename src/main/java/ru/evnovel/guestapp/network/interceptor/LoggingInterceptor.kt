/*
 * Supplies OkHttp logging interceptors fixed at level NONE, so nothing is logged. The getter
 * builds a new instance on each access.
 */
package ru.evnovel.guestapp.network.interceptor

import okhttp3.logging.HttpLoggingInterceptor

private val logLevel = HttpLoggingInterceptor.Level.NONE

val loggingInterceptor: HttpLoggingInterceptor
    get() = HttpLoggingInterceptor().apply { level = logLevel }
