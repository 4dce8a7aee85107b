/*
 * Turns raw push JSON into a notification. The repository's stream parses the JSON. On success, a
 * delivery event with the push type is logged and the push goes to the handler for display. On
 * failure, the delivery event is logged as "brokenPush", and both the raw JSON and the error go to
 * the crash reporter.
 */
package app.push2

import app.analytics.AnalyticsTracker
import app.resources2.PushHandler
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.Push
import com.redmadrobot.evnovel.model.app.type
import logging.Logger
import ru.evnovel.guestapp.repository.notification.PushRepository

class PushUseCase (
    private val pushRepository: PushRepository,
    private val pushNotificationManager: PushHandler,
    private val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter
){
    private fun trackPushDelivered(pushAction: String) {
        analytics.logEvent2(Events.pushDelivered(pushAction))
    }


    /**
     * No scheduler is set here, so the work runs wherever the repository's stream emits.
     */
    fun processPush(pushJson: String, appScheme: String) {
        pushRepository.processPush(pushJson, appScheme).subscribe(
                { push ->
                    trackPushDelivered(push.type)
                    showNotification(push)
                },
                { throwable ->
                    trackPushDelivered("brokenPush")
                    Logger.e("ProcessPushUseCase").d(throwable)
                    crashReporter.logMessage("broken push json - $pushJson")
                    crashReporter.recordException(throwable)
                }
        )
    }

    private fun showNotification(push: Push) {
        pushNotificationManager.handlePush(push)
    }
    
}
