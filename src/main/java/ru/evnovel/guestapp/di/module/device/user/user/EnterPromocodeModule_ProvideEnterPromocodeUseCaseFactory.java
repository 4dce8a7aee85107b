/*
 * Builds an EnterPromocodeUseCase on demand from an EnterPromocodeRepository, a ResourceManager
 * and an AnalyticsTracker, each taken from its own provider. The values are passed to the held
 * EnterPromocodeModule's provideEnterPromocodeUseCase. The repository type here is the one the
 * sibling repository factory in this package produces, but this class only sees it through a
 * Provider. No instance is stored, so repeated get() calls rebuild the use case through the module
 * each time.
 */
package ru.evnovel.guestapp.di.module.device.user.user;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository;
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeUseCase;

import app.resources2.ResourceManager;

import app.analytics.AnalyticsTracker;

public final class EnterPromocodeModule_ProvideEnterPromocodeUseCaseFactory implements Provider<EnterPromocodeUseCase> {
    private final EnterPromocodeModule module;

    /**
     * The repository is fetched through this provider on every get() rather than kept, so the
     * instance the use case receives is decided by how that provider is bound.
     */
    private final Provider<EnterPromocodeRepository> enterPromocodeRepositoryProvider;

    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public EnterPromocodeModule_ProvideEnterPromocodeUseCaseFactory(EnterPromocodeModule module,
            Provider<EnterPromocodeRepository> enterPromocodeRepositoryProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        this.module = module;
        this.enterPromocodeRepositoryProvider = enterPromocodeRepositoryProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Resolves repository, then resource manager, then analytics tracker, in that order. It then
     * delegates to the static method, so both entry points share one construction path.
     */
    @Override
    public EnterPromocodeUseCase get() {
        return provideEnterPromocodeUseCase(module, enterPromocodeRepositoryProvider.get(), resourceManagerProvider.get(), analyticsProvider.get());
    }

    /**
     * Static alias for the constructor, taking the providers in the same order.
     */
    public static EnterPromocodeModule_ProvideEnterPromocodeUseCaseFactory create(EnterPromocodeModule module,
            Provider<EnterPromocodeRepository> enterPromocodeRepositoryProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new EnterPromocodeModule_ProvideEnterPromocodeUseCaseFactory(module, enterPromocodeRepositoryProvider, resourceManagerProvider, analyticsProvider);
    }

    /**
     * Callable without a factory instance by passing the module explicitly. The module's result is
     * returned after passing through ProviderUtils.checkNotNullProvided.
     */
    public static EnterPromocodeUseCase provideEnterPromocodeUseCase(EnterPromocodeModule instance,
            EnterPromocodeRepository enterPromocodeRepository, ResourceManager resourceManager,
            AnalyticsTracker analyticsTracker) {
        return ProviderUtils.checkNotNullProvided(instance.provideEnterPromocodeUseCase(enterPromocodeRepository, resourceManager, analyticsTracker));
    }
}
