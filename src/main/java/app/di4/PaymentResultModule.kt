/*
 * Builds the objects for showing a payment result. CompleteOrderRepository is returned behind
 * OrderCompletionApi, and a PaymentResultUseCase combines it with rating, info, currency, config
 * and UI-callback dependencies. The PaymentResultData given at construction is the module's only
 * state and reaches the use case through providePaymentResultUseCase.
 */
package app.di4

import account.FeatureFlags
import account.UserSession
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.checkout.PaymentResultData
import app.checkout.PaymentResultUseCase
import app.data2.InformationApi
import app.data2.OrderCompletionApi
import app.data2.RateApi
import app.order2.CompleteOrderRepository
import app.resources2.ResourceManager
import app.resources2.ViewStateCallbacks
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import ru.evnovel.guestapp.repository.CurrencyRepository

/**
 * The data is fixed for the module's life, so results for different payments need separate module
 * instances.
 */
class PaymentResultModule(
    private val data: PaymentResultData,
) {

    fun provideOrderCompletionApi(
        api: ApiHolder<Api>,
        authHolder: UserSession
    ): OrderCompletionApi {
        return CompleteOrderRepository(api, authHolder)
    }

    fun providePaymentResultUseCase(
        paymentResultRepository: OrderCompletionApi,
        rateAppRepository: RateApi,
        infoRepository: InformationApi,
        appConfigManager: FeatureFlags,
        currencyRepository: CurrencyRepository,
        analytics: AnalyticsTracker,
        eventDurationTracker: DurationTracker,
        alertManager: ViewStateCallbacks,
        resourceManager: ResourceManager,
        crashReporter: CrashReporter
    ): PaymentResultUseCase {
        // data goes first, ahead of all injected arguments, and currencyRepository is passed
        // before appConfigManager, the reverse of their order in the parameter list.
        return PaymentResultUseCase(
            data,
            paymentResultRepository,
            rateAppRepository,
            infoRepository,
            currencyRepository,
            appConfigManager,
            analytics,
            eventDurationTracker,
            alertManager,
            resourceManager,
            crashReporter
        )
    }

}
