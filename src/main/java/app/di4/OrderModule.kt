/*
 * Builds the ordering and check-in objects: a PaymentApi from OrderDataRepository and an
 * OrderStatusApi from OrderRepository. The interactors and use cases that consume them also take
 * analytics, timing, resource and crash-reporting helpers. Apart from the e-mail interactor and
 * the two repository providers, every provider here takes a PaymentApi, so providePaymentApi's
 * result is meant to reach them all. The module holds no state and builds a new instance per call.
 */
package app.di4

import account.FeatureFlags
import account.UserSession
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.checkin.CheckInEmailInteractor
import app.checkout.CheckUseCase
import app.checkout.OrderElementsLoader
import checkin2.OrderWaitingUseCase
import app.data.OrderRepository
import app.data2.FullOrganizationApi
import app.data2.OrderStatusApi
import app.data2.PaymentApi
import app.data2.SpasiboHintStore
import app.data2.UserProfileApi
import app.data2.VisitApi
import app.order2.OrderDataRepository
import app.order3.OrderCheckInUseCase
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import ru.evnovel.guestapp.repository.CurrencyRepository
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase

class OrderModule() {

    fun provideCheckInEmailInteractor(
        profileRepository: UserProfileApi,
        analytics: AnalyticsTracker
    ): CheckInEmailInteractor {
        // Needs only the profile repository and analytics, with no order or payment data.
        return CheckInEmailInteractor(profileRepository, analytics)
    }

    /**
     * The arguments are passed in the order of CheckUseCase's constructor.
     */
    fun provideCheckUseCase(
        orderRepository: PaymentApi,
        orderHintsRepository: SpasiboHintStore,
        googlePayUseCase: GooglePayUseCase,
        currencyRepository: CurrencyRepository,
        appConfigManager: FeatureFlags,
        resourceManager: ResourceManager,
        eventDurationTracker: DurationTracker,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter
    ): CheckUseCase {
        return CheckUseCase(
            orderRepository,
            orderHintsRepository,
            googlePayUseCase,
            currencyRepository,
            appConfigManager,
            resourceManager,
            eventDurationTracker,
            analytics,
            crashReporter
        )
    }

    /**
     * OrderElementsLoader needs only the payment repository.
     */
    fun provideOrderElementsLoader(orderRepository: PaymentApi): OrderElementsLoader {
        return OrderElementsLoader(orderRepository)
    }

    fun providePaymentApi(
        resourceManager: ResourceManager,
        api: ApiHolder<Api>,
        authHolder: UserSession,
        analytics: AnalyticsTracker,
    ): PaymentApi {
        // Arguments go in a different order from this method's parameters: api first, then
        // resourceManager, analytics and authHolder.
        return OrderDataRepository(
            api,
            resourceManager,
            analytics,
            authHolder,
        )
    }

    fun provideOrderStatusApi(
        api: ApiHolder<Api>,
        authHolder: UserSession,
    ): OrderStatusApi {
        // OrderRepository is returned as OrderStatusApi and needs no storage or analytics, only
        // the API holder and session.
        return OrderRepository(
            api,
            authHolder,
        )
    }

    /**
     * VisitApi matches the type OrganizationVisitModule returns, and SpasiboHintStore the type
     * ResourceStorageModule returns; both repositories of this module are inputs too.
     */
    fun provideOrderCheckInUseCase(
        visitRepository: VisitApi,
        orderUpdatingRepository: OrderStatusApi,
        orderRepository: PaymentApi,
        orderHintsRepository: SpasiboHintStore,
        profileRepository: UserProfileApi,
        organizationRepository: FullOrganizationApi,
        currencyRepository: CurrencyRepository,
        preChequeUseCase: PreChequeUseCase,
        analytics: AnalyticsTracker,
        eventDurationTracker: DurationTracker,
        resourceManager: ResourceManager,
        crashReporter: CrashReporter
    ): OrderCheckInUseCase {
        // preChequeUseCase is passed before currencyRepository, the reverse of their order in this
        // method's parameters; the other ten arguments keep the parameter order.
        return OrderCheckInUseCase(
            visitRepository,
            orderUpdatingRepository,
            orderRepository,
            orderHintsRepository,
            profileRepository,
            organizationRepository,
            preChequeUseCase,
            currencyRepository,
            analytics,
            eventDurationTracker,
            resourceManager,
            crashReporter
        )
    }

    fun provideOrderWaitingUseCase(
        visitRepository: VisitApi,
        orderRepository: PaymentApi,
        analytics: AnalyticsTracker,
        resourceManager: ResourceManager,
        eventDurationTracker: DurationTracker,
        crashReporter: CrashReporter
    ): OrderWaitingUseCase {
        // Unlike the check-in use case, this one needs no OrderStatusApi, hint store or profile.
        // It takes visits, payments and the shared helpers, passed in parameter order.
        return OrderWaitingUseCase(
            visitRepository,
            orderRepository,
            analytics,
            resourceManager,
            eventDurationTracker,
            crashReporter
        )
    }

}
