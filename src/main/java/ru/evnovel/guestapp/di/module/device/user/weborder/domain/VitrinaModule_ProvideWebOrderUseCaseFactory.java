/*
 * Builds the WebOrderUseCase supplied by VitrinaModule from a GoodsUrlsUseCase, a PaymentApi and
 * an AnalyticsTracker, resolved from providers on every get(). Its inputs match the abonement and
 * delivery factories, so VitrinaModule's provideWebOrderUseCase decides what differs. No instance
 * is held between calls.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import app.data2.PaymentApi;

import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase;
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;

import app.analytics.AnalyticsTracker;

public final class VitrinaModule_ProvideWebOrderUseCaseFactory implements Provider<WebOrderUseCase> {
    private final VitrinaModule module;

    private final Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider;

    /**
     * Holds a PaymentApi provider under a repository-style name, and its value is the module's
     * second argument.
     */
    private final Provider<PaymentApi> orderRepositoryProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public VitrinaModule_ProvideWebOrderUseCaseFactory(VitrinaModule module,
            Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider,
            Provider<PaymentApi> orderRepositoryProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.module = module;
        this.goodsUrlsUseCaseProvider = goodsUrlsUseCaseProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Resolves goods-URL use case, payment API and tracker in that order, then delegates to the
     * static method.
     */
    @Override
    public WebOrderUseCase get() {
        return provideWebOrderUseCase(module, goodsUrlsUseCaseProvider.get(), orderRepositoryProvider.get(), analyticsProvider.get());
    }

    /**
     * Static alias for the constructor, taking the providers in the same order.
     */
    public static VitrinaModule_ProvideWebOrderUseCaseFactory create(VitrinaModule module,
            Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider,
            Provider<PaymentApi> orderRepositoryProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new VitrinaModule_ProvideWebOrderUseCaseFactory(module, goodsUrlsUseCaseProvider, orderRepositoryProvider, analyticsProvider);
    }

    /**
     * The module's result is passed through ProviderUtils.checkNotNullProvided, and that return
     * value reaches the caller.
     */
    public static WebOrderUseCase provideWebOrderUseCase(VitrinaModule instance,
            GoodsUrlsUseCase goodsUrlsUseCase, PaymentApi orderRepository,
            AnalyticsTracker analyticsTracker) {
        return ProviderUtils.checkNotNullProvided(instance.provideWebOrderUseCase(goodsUrlsUseCase, orderRepository, analyticsTracker));
    }
}
