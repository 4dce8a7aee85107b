/*
 * Supplies the app's analytics setup. Each init call wraps a new GrayLogAnalytics, built on the
 * injected AnalyticsApi, with a GrayLog events configuration; the application argument is not
 * used.
 */
package app.analytics4

import android.app.Application
import app.analytics3.GrayLogAnalytics
import app.data2.AnalyticsApi
import com.redmadrobot.evnovel.model.analytics.AnalyticConfiguration
import com.redmadrobot.evnovel.model.analytics.AnalyticInitializer
import com.redmadrobot.evnovel.model.analytics.ConfigurableAnalytics

class EvnovelAnalyticsInitializer(
    private val repository: AnalyticsApi
) : AnalyticInitializer {

    override fun init(application: Application): ConfigurableAnalytics {
        return ConfigurableAnalytics(
            analytic = GrayLogAnalytics(repository),
            configuration = AnalyticConfiguration.GrayLogEventsConfiguration()
        )
    }
}
