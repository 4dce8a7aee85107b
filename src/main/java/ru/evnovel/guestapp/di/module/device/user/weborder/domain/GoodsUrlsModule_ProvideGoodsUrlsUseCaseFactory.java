/*
 * Builds a GoodsUrlsUseCase from a WebOrderRepository and a ResourceManager resolved through
 * providers, via the held GoodsUrlsModule. Its output type is the input that the abonement,
 * delivery, preorder and vitrina web-order factories each request. Its own repository input is
 * what WebOrderRepositoryModule's factory produces.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.WebOrderRepository;
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase;

import app.resources2.ResourceManager;

public final class GoodsUrlsModule_ProvideGoodsUrlsUseCaseFactory implements Provider<GoodsUrlsUseCase> {
    private final GoodsUrlsModule module;

    /**
     * The repository is resolved per call rather than stored, so its lifetime follows that
     * provider's binding.
     */
    private final Provider<WebOrderRepository> webOrderRepositoryProvider;

    private final Provider<ResourceManager> resourceManagerProvider;

    public GoodsUrlsModule_ProvideGoodsUrlsUseCaseFactory(GoodsUrlsModule module,
            Provider<WebOrderRepository> webOrderRepositoryProvider,
            Provider<ResourceManager> resourceManagerProvider) {
        this.module = module;
        this.webOrderRepositoryProvider = webOrderRepositoryProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    /**
     * The repository is resolved before the resource manager. Both are then given to the static
     * method.
     */
    @Override
    public GoodsUrlsUseCase get() {
        return provideGoodsUrlsUseCase(module, webOrderRepositoryProvider.get(), resourceManagerProvider.get());
    }

    /**
     * Static alias for the constructor, taking the providers in the same order.
     */
    public static GoodsUrlsModule_ProvideGoodsUrlsUseCaseFactory create(GoodsUrlsModule module,
            Provider<WebOrderRepository> webOrderRepositoryProvider,
            Provider<ResourceManager> resourceManagerProvider) {
        return new GoodsUrlsModule_ProvideGoodsUrlsUseCaseFactory(module, webOrderRepositoryProvider, resourceManagerProvider);
    }

    /**
     * The module's result is passed to ProviderUtils.checkNotNullProvided before it is returned.
     */
    public static GoodsUrlsUseCase provideGoodsUrlsUseCase(GoodsUrlsModule instance,
            WebOrderRepository webOrderRepository, ResourceManager resourceManager) {
        return ProviderUtils.checkNotNullProvided(instance.provideGoodsUrlsUseCase(webOrderRepository, resourceManager));
    }
}
