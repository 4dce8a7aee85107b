/*
 * Builds the Google Pay payment chain. A gateway over the Android Context feeds GooglePayUseCase
 * together with feature flags. An order payment repository over the API holder and session feeds
 * GooglePayOrderPaymentUseCase, and a monitoring use case wraps the duration tracker.
 * GooglePayPaymentUseCase then combines those three use cases with resources, analytics and crash
 * reporting. No provider here is scoped, so every injection builds a new chain, including a new
 * gateway.
 */
package ru.evnovel.guestapp.di.module.device.user

import android.content.Context
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import account.UserSession
import account.FeatureFlags
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.payment.GooglePayGatewayImpl
import ru.evnovel.guestapp.business_logic.payment.GooglePayOrderPaymentRepositoryImpl
import ru.evnovel.guestapp.repository.payment.GooglePayGateway
import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayMonitoringUseCase
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayOrderPaymentUseCase
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentUseCase
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase
import app.resources2.ResourceManager

@Module
class GooglePayModule {

    /**
     * Because the gateway provider is unscoped, each GooglePayUseCase gets its own
     * GooglePayGateway instance.
     */
    @Provides
    fun provideGooglePayUseCase(
        googlePayGateway: GooglePayGateway,
        appConfigManager: FeatureFlags,
        crashReporter: CrashReporter,
    ): GooglePayUseCase {
        return GooglePayUseCase(googlePayGateway, appConfigManager, crashReporter)
    }

    /**
     * Context is not provided by this module, so the component that installs it must bind one.
     */
    @Provides
    fun provideGooglePayGateway(context: Context, crashReporter: CrashReporter): GooglePayGateway {
        return GooglePayGatewayImpl(context, crashReporter)
    }

    /**
     * Exposes the implementation only as GooglePayOrderPaymentRepository, which is what the order
     * payment use case below asks for.
     */
    @Provides
    fun provideGooglePayOrderPaymentRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession,
    ): GooglePayOrderPaymentRepository {
        return GooglePayOrderPaymentRepositoryImpl(api, authHolder)
    }

    /**
     * Receives only the duration tracker; timing of payment steps goes through this object rather
     * than through the other use cases.
     */
    @Provides
    fun provideGooglePayMonitoringUseCase(
        eventDurationTracker: DurationTracker,
    ): GooglePayMonitoringUseCase {
        return GooglePayMonitoringUseCase(eventDurationTracker)
    }

    @Provides
    fun provideGooglePayOrderPaymentUseCase(
        googlePayOrderPaymentRepository: GooglePayOrderPaymentRepository,
        resourceManager: ResourceManager,
        analytics: AnalyticsTracker,
    ): GooglePayOrderPaymentUseCase {
        return GooglePayOrderPaymentUseCase(
            googlePayOrderPaymentRepository,
            resourceManager,
            analytics
        )
    }

    /**
     * This is the top of the chain. Dagger resolves its three use case parameters through the
     * providers above, and builds new instances each time because none of them is scoped.
     */
    @Provides
    fun provideGooglePayPaymentUseCase(
        googlePayUseCase: GooglePayUseCase,
        googlePayOrderPaymentUseCase: GooglePayOrderPaymentUseCase,
        googlePayMonitoringUseCase: GooglePayMonitoringUseCase,
        resourceManager: ResourceManager,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter,
    ): GooglePayPaymentUseCase {
        return GooglePayPaymentUseCase(
            googlePayUseCase,
            googlePayOrderPaymentUseCase,
            googlePayMonitoringUseCase,
            resourceManager,
            analytics,
            crashReporter
        )
    }
}
