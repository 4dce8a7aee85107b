/*
 * Builds the WebOrderUseCase supplied by AbonementModule from three values: a GoodsUrlsUseCase, a
 * PaymentApi and an AnalyticsTracker. Each is resolved from its own provider whenever get() runs.
 * The GoodsUrlsUseCase is the type produced by GoodsUrlsModule's factory, so this use case sits
 * downstream of the goods-URL chain. The delivery and vitrina factories take the same three
 * inputs, so their modules alone decide how the use cases differ.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import app.data2.PaymentApi;

import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase;
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;

import app.analytics.AnalyticsTracker;

public final class AbonementModule_ProvideWebOrderUseCaseFactory implements Provider<WebOrderUseCase> {
    private final AbonementModule module;

    private final Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider;

    /**
     * Despite its name, this field holds a PaymentApi provider, and that value is passed as the
     * module's second argument.
     */
    private final Provider<PaymentApi> orderRepositoryProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public AbonementModule_ProvideWebOrderUseCaseFactory(AbonementModule module,
            Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider,
            Provider<PaymentApi> orderRepositoryProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.module = module;
        this.goodsUrlsUseCaseProvider = goodsUrlsUseCaseProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Resolves goods-URL use case, payment API and tracker left to right, then delegates to the
     * static method.
     */
    @Override
    public WebOrderUseCase get() {
        return provideWebOrderUseCase(module, goodsUrlsUseCaseProvider.get(), orderRepositoryProvider.get(), analyticsProvider.get());
    }

    /**
     * Static alias for the constructor, taking the providers in the same order.
     */
    public static AbonementModule_ProvideWebOrderUseCaseFactory create(AbonementModule module,
            Provider<GoodsUrlsUseCase> goodsUrlsUseCaseProvider,
            Provider<PaymentApi> orderRepositoryProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new AbonementModule_ProvideWebOrderUseCaseFactory(module, goodsUrlsUseCaseProvider, orderRepositoryProvider, analyticsProvider);
    }

    /**
     * Usable without a factory by passing the module explicitly. The module's result is returned
     * after ProviderUtils.checkNotNullProvided.
     */
    public static WebOrderUseCase provideWebOrderUseCase(AbonementModule instance,
            GoodsUrlsUseCase goodsUrlsUseCase, PaymentApi orderRepository,
            AnalyticsTracker analyticsTracker) {
        return ProviderUtils.checkNotNullProvided(instance.provideWebOrderUseCase(goodsUrlsUseCase, orderRepository, analyticsTracker));
    }
}
