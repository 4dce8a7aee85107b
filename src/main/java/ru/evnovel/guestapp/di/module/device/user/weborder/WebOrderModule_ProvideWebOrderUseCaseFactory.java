/*
 * Yields one WebOrderUseCase by handing the held WebOrderModule a map from WebOrderType to
 * providers of WebOrderUseCase. Which entry is chosen, and when, is left to the module's
 * provideWebOrderUseCase.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder;

import javax.inject.Provider;

import java.util.Map;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.model.common.WebOrderType;
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;

public final class WebOrderModule_ProvideWebOrderUseCaseFactory implements Provider<WebOrderUseCase> {
    private final WebOrderModule module;

    /**
     * The map's values are providers, not use cases, so resolving the map does not by itself build
     * any of the typed use cases.
     */
    private final Provider<Map<WebOrderType, Provider<WebOrderUseCase>>> webOrderUseCasesProvider;

    public WebOrderModule_ProvideWebOrderUseCaseFactory(WebOrderModule module,
            Provider<Map<WebOrderType, Provider<WebOrderUseCase>>> webOrderUseCasesProvider) {
        this.module = module;
        this.webOrderUseCasesProvider = webOrderUseCasesProvider;
    }

    /**
     * The whole map is fetched on each call and passed unchanged. The module's pick is returned
     * through the static method.
     */
    @Override
    public WebOrderUseCase get() {
        return provideWebOrderUseCase(module, webOrderUseCasesProvider.get());
    }

    public static WebOrderModule_ProvideWebOrderUseCaseFactory create(WebOrderModule module,
            Provider<Map<WebOrderType, Provider<WebOrderUseCase>>> webOrderUseCasesProvider) {
        return new WebOrderModule_ProvideWebOrderUseCaseFactory(module, webOrderUseCasesProvider);
    }

    /**
     * An empty map is passed through as is, and the module decides how to handle it. The result
     * goes through ProviderUtils.checkNotNullProvided.
     */
    public static WebOrderUseCase provideWebOrderUseCase(WebOrderModule instance,
            Map<WebOrderType, Provider<WebOrderUseCase>> webOrderUseCases) {
        return ProviderUtils.checkNotNullProvided(instance.provideWebOrderUseCase(webOrderUseCases));
    }
}
