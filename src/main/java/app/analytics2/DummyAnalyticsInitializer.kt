/*
 * Builds a ConfigurableAnalytics that pairs a new DummyAnalytics with AllEventsConfiguration. The
 * application argument is unused, so each init call returns a fresh log-only instance.
 */
package app.analytics2

import android.app.Application
import com.redmadrobot.evnovel.model.analytics.AnalyticConfiguration
import com.redmadrobot.evnovel.model.analytics.AnalyticInitializer
import com.redmadrobot.evnovel.model.analytics.ConfigurableAnalytics

class DummyAnalyticsInitializer : AnalyticInitializer {
    override fun init(application: Application): ConfigurableAnalytics {
        return ConfigurableAnalytics(
            analytic = DummyAnalytics(),
            configuration = AnalyticConfiguration.AllEventsConfiguration()
        )
    }
}
