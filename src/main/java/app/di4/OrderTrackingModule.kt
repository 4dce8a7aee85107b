/*
 * Builds InputTalvoVioUseCase from a PaymentApi plus resource, analytics, timing and
 * crash-reporting helpers, passing them in the order received. The module holds no state, and each
 * call makes a new use case.
 */
package app.di4

import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import talvovio.InputTalvoVioUseCase
import app.data2.PaymentApi
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.analytics.CrashReporter

class OrderTrackingModule() {

    fun provideInputTalvoVioUseCase(
        orderRepository: PaymentApi,
        resourceManager: ResourceManager,
        analytics: AnalyticsTracker,
        eventDurationTracker: DurationTracker,
        crashReporter: CrashReporter
    ): InputTalvoVioUseCase {
        return InputTalvoVioUseCase(orderRepository, resourceManager, analytics, eventDurationTracker, crashReporter)
    }
}
