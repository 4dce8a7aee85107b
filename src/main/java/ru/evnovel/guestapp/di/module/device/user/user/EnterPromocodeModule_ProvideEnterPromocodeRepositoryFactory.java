/*
 * Builds an EnterPromocodeRepository for callers that use the javax.inject Provider interface. It
 * pulls an ApiHolder<Api>, a DataCache<String, Boolean> and a UserSession from their providers. It
 * hands them, with the held EnterPromocodeModule, to that module's
 * provideEnterPromocodeRepository. Nothing is cached here, so every get() asks each provider again
 * and calls the module again.
 */
package ru.evnovel.guestapp.di.module.device.user.user;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import account.UserSession;

import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository;
import ru.evnovel.guestapp.storage.DataCache;

public final class EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory implements Provider<EnterPromocodeRepository> {
    /**
     * The module is fixed at construction and shared by every get() call, so any state it keeps
     * carries across calls.
     */
    private final EnterPromocodeModule module;

    private final Provider<ApiHolder<Api>> apiProvider;

    private final Provider<DataCache<String, Boolean>> inMemoryCacheProvider;

    private final Provider<UserSession> authHolderProvider;

    public EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory(EnterPromocodeModule module,
            Provider<ApiHolder<Api>> apiProvider,
            Provider<DataCache<String, Boolean>> inMemoryCacheProvider,
            Provider<UserSession> authHolderProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.inMemoryCacheProvider = inMemoryCacheProvider;
        this.authHolderProvider = authHolderProvider;
    }

    /**
     * Java evaluates arguments left to right, so the api provider is asked first, then the cache
     * provider, then the session provider.
     */
    @Override
    public EnterPromocodeRepository get() {
        return provideEnterPromocodeRepository(module, apiProvider.get(), inMemoryCacheProvider.get(), authHolderProvider.get());
    }

    /**
     * Static alias for the constructor that keeps the same argument order.
     */
    public static EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory create(EnterPromocodeModule module,
            Provider<ApiHolder<Api>> apiProvider,
            Provider<DataCache<String, Boolean>> inMemoryCacheProvider,
            Provider<UserSession> authHolderProvider) {
        return new EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory(module, apiProvider, inMemoryCacheProvider, authHolderProvider);
    }

    /**
     * Lets a caller that already holds the three values skip the providers. The module's result
     * goes through ProviderUtils.checkNotNullProvided, and whatever that returns is what the
     * caller gets.
     */
    public static EnterPromocodeRepository provideEnterPromocodeRepository(EnterPromocodeModule instance,
            ApiHolder<Api> api, DataCache<String, Boolean> inMemoryCache, UserSession authHolder) {
        return ProviderUtils.checkNotNullProvided(instance.provideEnterPromocodeRepository(api, inMemoryCache, authHolder));
    }
}
