/*
 * Builds the WebOrderUseCase supplied by PreorderModule. It resolves a GoodsUrlsUseCase, a
 * PaymentApi, a DurationTracker and an AnalyticsTracker from providers on every get(). The module
 * receives all four. The DurationTracker is the one input the other web-order use-case factories
 * here do not take. Nothing is cached, so each call rebuilds through the module.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain;

import app.analytics.DurationTracker;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import app.data2.PaymentApi;

import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase;
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;

import app.analytics.AnalyticsTracker;

public final class PreorderModule_ProvideWebOrderUseCaseFactory implements Provider<WebOrderUseCase> {
    private final PreorderModule module;

    private final Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider;

    /**
     * Supplies a PaymentApi despite the repository-style name, and that value is the module's
     * second argument.
     */
    private final Provider<PaymentApi> orderRepositoryProvider;

    /**
     * The duration tracker is passed third, between the payment API and the analytics tracker.
     * Reordering the fields does not matter, but reordering the call arguments would break the
     * module call.
     */
    private final Provider<DurationTracker> eventDurationTrackerProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public PreorderModule_ProvideWebOrderUseCaseFactory(PreorderModule module,
            Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider,
            Provider<PaymentApi> orderRepositoryProvider,
            Provider<DurationTracker> eventDurationTrackerProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.module = module;
        this.goodsUrlsUseCaseProvider = goodsUrlsUseCaseProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.eventDurationTrackerProvider = eventDurationTrackerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * All four providers are resolved left to right before the module is called, so the duration
     * tracker is obtained even if the module never uses it.
     */
    @Override
    public WebOrderUseCase get() {
        return provideWebOrderUseCase(module, goodsUrlsUseCaseProvider.get(), orderRepositoryProvider.get(), eventDurationTrackerProvider.get(), analyticsProvider.get());
    }

    /**
     * Static alias for the constructor, taking the four providers in the same order.
     */
    public static PreorderModule_ProvideWebOrderUseCaseFactory create(PreorderModule module,
            Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider,
            Provider<PaymentApi> orderRepositoryProvider,
            Provider<DurationTracker> eventDurationTrackerProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new PreorderModule_ProvideWebOrderUseCaseFactory(module, goodsUrlsUseCaseProvider, orderRepositoryProvider, eventDurationTrackerProvider, analyticsProvider);
    }

    /**
     * Builds without a factory by passing the module explicitly. The module's result passes
     * through ProviderUtils.checkNotNullProvided.
     */
    public static WebOrderUseCase provideWebOrderUseCase(PreorderModule instance,
            GoodsUrlsUseCase goodsUrlsUseCase, PaymentApi orderRepository,
            DurationTracker eventDurationTracker, AnalyticsTracker analyticsTracker) {
        return ProviderUtils.checkNotNullProvided(instance.provideWebOrderUseCase(goodsUrlsUseCase, orderRepository, eventDurationTracker, analyticsTracker));
    }
}
