/*
 * Events and errors both travel as AnalyticEvent; the user id is set by setUserId and cleared by
 * clearUserId.
 */
package com.redmadrobot.evnovel.model.analytics

/**
 * An analytics backend that takes the app's events and errors and the current user's id.
 */
interface Analytic {
    fun logEvent(event: AnalyticEvent)
    fun logError(event: AnalyticEvent)
    fun setUserId(userId: String)
    fun clearUserId()
}
