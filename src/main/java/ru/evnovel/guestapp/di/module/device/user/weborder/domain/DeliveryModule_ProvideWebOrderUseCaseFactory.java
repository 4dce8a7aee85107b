/*
 * Builds the WebOrderUseCase supplied by DeliveryModule from a GoodsUrlsUseCase, a PaymentApi and
 * an AnalyticsTracker, each taken from its provider on every get(). The inputs match those of the
 * abonement and vitrina factories, so only DeliveryModule's provideWebOrderUseCase sets this
 * variant apart. No instance is held between calls.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import app.data2.PaymentApi;

import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase;
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;

import app.analytics.AnalyticsTracker;

public final class DeliveryModule_ProvideWebOrderUseCaseFactory implements Provider<WebOrderUseCase> {
    private final DeliveryModule module;

    private final Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider;

    /**
     * Holds a PaymentApi provider even though the name says repository. Its value becomes the
     * module's second argument.
     */
    private final Provider<PaymentApi> orderRepositoryProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public DeliveryModule_ProvideWebOrderUseCaseFactory(DeliveryModule module,
            Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider,
            Provider<PaymentApi> orderRepositoryProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.module = module;
        this.goodsUrlsUseCaseProvider = goodsUrlsUseCaseProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Providers are asked in the order goods-URL use case, payment API, tracker. A failure in any
     * of them stops the call before the module runs.
     */
    @Override
    public WebOrderUseCase get() {
        return provideWebOrderUseCase(module, goodsUrlsUseCaseProvider.get(), orderRepositoryProvider.get(), analyticsProvider.get());
    }

    /**
     * Static alias for the constructor, taking the providers in the same order.
     */
    public static DeliveryModule_ProvideWebOrderUseCaseFactory create(DeliveryModule module,
            Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider,
            Provider<PaymentApi> orderRepositoryProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new DeliveryModule_ProvideWebOrderUseCaseFactory(module, goodsUrlsUseCaseProvider, orderRepositoryProvider, analyticsProvider);
    }

    /**
     * The module's result goes through ProviderUtils.checkNotNullProvided, and whatever that
     * returns is passed back.
     */
    public static WebOrderUseCase provideWebOrderUseCase(DeliveryModule instance,
            GoodsUrlsUseCase goodsUrlsUseCase, PaymentApi orderRepository,
            AnalyticsTracker analyticsTracker) {
        return ProviderUtils.checkNotNullProvided(instance.provideWebOrderUseCase(goodsUrlsUseCase, orderRepository, analyticsTracker));
    }
}
