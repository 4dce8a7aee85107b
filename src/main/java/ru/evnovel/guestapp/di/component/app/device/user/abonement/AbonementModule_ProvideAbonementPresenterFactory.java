/*
 * Supplies AbonementPresenter instances by delegating to a stored AbonementModule. get takes a
 * resource manager and a router from their providers, and the static provideAbonementPresenter
 * passes them to the module's own factory method. The module's result then goes through
 * ProviderUtils.checkNotNullProvided before it reaches the caller.
 */
package ru.evnovel.guestapp.di.component.app.device.user.abonement;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouter;
import ru.evnovel.guestapp.ui.features.abonement.AbonementPresenter;

import app.resources2.ResourceManager;

public final class AbonementModule_ProvideAbonementPresenterFactory implements Provider {
    private final AbonementModule module;

    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<AbonementRouter> routerProvider;

    public AbonementModule_ProvideAbonementPresenterFactory(AbonementModule module, Provider<ResourceManager> resourceManagerProvider, Provider<AbonementRouter> routerProvider) {
        this.module = module;
        this.resourceManagerProvider = resourceManagerProvider;
        this.routerProvider = routerProvider;
    }

    public static AbonementModule_ProvideAbonementPresenterFactory create(AbonementModule module, Provider<ResourceManager> resourceManagerProvider, Provider<AbonementRouter> routerProvider) {
        return new AbonementModule_ProvideAbonementPresenterFactory(module, resourceManagerProvider, routerProvider);
    }

    public static AbonementPresenter provideAbonementPresenter(AbonementModule instance, ResourceManager resourceManager, AbonementRouter router) {
        // Unlike the plain pass-through in the external-action factory, the module's return value
        // here is wrapped in checkNotNullProvided before being returned.
        return ProviderUtils.checkNotNullProvided(instance.provideAbonementPresenter(resourceManager, router));
    }

    @Override
    public AbonementPresenter get() {
        // Both dependencies are fetched from their providers on every get call, then handed to the
        // module instance stored at construction.
        return provideAbonementPresenter(module, resourceManagerProvider.get(), routerProvider.get());
    }
}
