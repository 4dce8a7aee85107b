/*
 * Callers depend only on these three calls, so the crash service behind them can change without
 * touching the code that reports.
 */
package com.redmadrobot.evnovel.model.analytics

/**
 * Where the app reports what went wrong: a message to the crash log, a caught exception, a key
 * that goes with the next reports. crashreporting.CrashlyticsReporter fills it.
 */
interface CrashReporter {

    fun logMessage(message: String)

    fun recordException(throwable: Throwable)

    fun setCustomKey(name: String, value: String)
}
