/*
 * Builds the split-order API and two split-order use cases that both consume it.
 * provideSplitOrderApi must run first, since its SplitOrderApi result is the repository argument
 * of both use case providers; the PaymentApi and the other collaborators come from outside this
 * module. Each call returns a new object, as the module keeps no state.
 */
package app.di4

import account.FeatureFlags
import account.UserSession
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.data2.PaymentApi
import app.data2.SplitOrderApi
import app.data2.UserProfileApi
import app.invite.SplitOrderUseCase
import app.invite.SplitOrderUseCase2
import app.order2.SplitOrderDataRepository
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder

class OrderModule2 {

    fun provideSplitOrderApi(
        api: ApiHolder<Api>,
        authHolder: UserSession,
    ): SplitOrderApi {
        return SplitOrderDataRepository(
            api = api,
            authHolder = authHolder,
        )
    }

    /**
     * Differs from provideSplitOrderUseCase by also taking feature flags, the user profile API and
     * analytics. Its PaymentApi goes in under the name orderRepository.
     */
    fun provideSplitOrderUseCase2(
        repository: SplitOrderApi,
        orderRepository: PaymentApi,
        appConfigManager: FeatureFlags,
        profileRepository: UserProfileApi,
        analytics: AnalyticsTracker,
        resourceManager: ResourceManager,
        eventDurationTracker: DurationTracker,
        crashReporter: CrashReporter,
    ): SplitOrderUseCase2 {
        return SplitOrderUseCase2(
            repository = repository,
            orderRepository = orderRepository,
            appConfigManager = appConfigManager,
            profileRepository = profileRepository,
            analytics = analytics,
            resourceManager = resourceManager,
            eventDurationTracker = eventDurationTracker,
            crashReporter = crashReporter,
        )
    }

    /**
     * Here the same PaymentApi type is passed as paymentRepository, and no feature flags, profile
     * API or analytics are supplied.
     */
    fun provideSplitOrderUseCase(
        repository: SplitOrderApi,
        paymentRepository: PaymentApi,
        resourceManager: ResourceManager,
        eventDurationTracker: DurationTracker,
        crashReporter: CrashReporter
    ): SplitOrderUseCase {
        return SplitOrderUseCase(
            repository = repository,
            paymentRepository = paymentRepository,
            resourceManager = resourceManager,
            eventDurationTracker = eventDurationTracker,
            crashReporter = crashReporter,
        )
    }
}
