/*
 * Builds the analytics setup by wrapping a Firebase-backed tracker and the general events
 * configuration in a ConfigurableAnalytics instance.
 */
package app.analytics5

import android.app.Application
import com.redmadrobot.evnovel.model.analytics.AnalyticConfiguration
import com.redmadrobot.evnovel.model.analytics.AnalyticInitializer
import com.redmadrobot.evnovel.model.analytics.ConfigurableAnalytics

class FirebaseAnalyticsInitializer : AnalyticInitializer {
    /**
     * Each call creates a new tracker and a new configuration.
     */
    override fun init(application: Application) = ConfigurableAnalytics(
        FirebaseAnalyticsTracker(application),
        AnalyticConfiguration.GeneralEventsConfiguration(),
    )
}
