/*
 * Builds a WebOrderRepository by resolving an ApiHolder<Api> and a UserSession from their
 * providers. It passes them to the held WebOrderRepositoryModule's provideOrderRepository. This is
 * the repository type that the goods-URL use-case factory takes as input.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import account.UserSession;

import ru.evnovel.guestapp.repository.WebOrderRepository;

public final class WebOrderRepositoryModule_ProvideOrderRepositoryFactory implements Provider<WebOrderRepository> {
    private final WebOrderRepositoryModule module;

    private final Provider<ApiHolder<Api>> apiProvider;

    /**
     * Supplies the UserSession, which is handed to the module as its second argument, named
     * authHolder there.
     */
    private final Provider<UserSession> authHolderProvider;

    public WebOrderRepositoryModule_ProvideOrderRepositoryFactory(WebOrderRepositoryModule module,
            Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.authHolderProvider = authHolderProvider;
    }

    /**
     * The api provider is resolved before the session provider. No result is kept, so every call
     * reaches the module again.
     */
    @Override
    public WebOrderRepository get() {
        return provideOrderRepository(module, apiProvider.get(), authHolderProvider.get());
    }

    /**
     * Static alias for the constructor, taking the providers in the same order.
     */
    public static WebOrderRepositoryModule_ProvideOrderRepositoryFactory create(
            WebOrderRepositoryModule module, Provider<ApiHolder<Api>> apiProvider,
            Provider<UserSession> authHolderProvider) {
        return new WebOrderRepositoryModule_ProvideOrderRepositoryFactory(module, apiProvider, authHolderProvider);
    }

    /**
     * The module's result is passed to ProviderUtils.checkNotNullProvided, and that call's return
     * value is what callers receive.
     */
    public static WebOrderRepository provideOrderRepository(WebOrderRepositoryModule instance,
            ApiHolder<Api> api, UserSession authHolder) {
        return ProviderUtils.checkNotNullProvided(instance.provideOrderRepository(api, authHolder));
    }
}
