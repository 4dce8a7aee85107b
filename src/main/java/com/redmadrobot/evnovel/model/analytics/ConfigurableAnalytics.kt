/*
 * Wraps an Analytic and forwards events only when their contour is enabled in the configuration;
 * user-id calls always pass straight through.
 */
package com.redmadrobot.evnovel.model.analytics

class ConfigurableAnalytics(
    private val analytic: Analytic,
    private val configuration: AnalyticConfiguration
) {

    fun clearUserId() {
        analytic.clearUserId()
    }

    fun logError(event: AnalyticEvent) {
        // Errors need both the logErrors flag and an enabled contour; if either is missing, the
        // event is dropped silently.
        if (configuration.logErrors && configuration.contours.contains(event.contour)) {
            analytic.logError(event)
        }
    }

    fun logEvent(event: AnalyticEvent) {
        if (configuration.contours.contains(event.contour)) {
            analytic.logEvent(event)
        }
    }

    fun setUserId(userId: String) {
        analytic.setUserId(userId)
    }

}
