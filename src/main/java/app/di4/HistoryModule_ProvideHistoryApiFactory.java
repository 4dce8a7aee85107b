/*
 * Adapts HistoryModule.provideHistoryRepository into a Provider of HistoryApi. get() resolves an
 * ApiHolder<Api>, a PersistentStorage and a UserSession and passes them with the module to the
 * static provideHistoryApi. That method returns whatever ProviderUtils.requireNonNullObject gives
 * back for the module's result. The HistoryApi built here is the input type of the history pager
 * and order interactor factories.
 */
package app.di4;

import account.UserSession;
import app.data2.HistoryApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

/**
 * Builds a HistoryApi through the history module's repository method from the API holder, storage
 * and user session.
 */
public final class HistoryModule_ProvideHistoryApiFactory implements Provider {
    /**
     * Final and set once; every get() goes through this same module instance.
     */
    private final HistoryModule module;

    private final Provider<ApiHolder<Api>> apiHolderProvider;

    private final Provider<PersistentStorage> storageProvider;

    private final Provider<UserSession> userSessionProvider;

    /**
     * Only stores references. No provider is queried until get(), so building this factory builds
     * none of its dependencies.
     */
    public HistoryModule_ProvideHistoryApiFactory(HistoryModule module,
                            Provider<ApiHolder<Api>> apiHolderProvider,
                            Provider<PersistentStorage> storageProvider,
                            Provider<UserSession> userSessionProvider) {
        this.module = module;
        this.apiHolderProvider = apiHolderProvider;
        this.storageProvider = storageProvider;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * Equivalent to the constructor, with no added checks.
     */
    public static HistoryModule_ProvideHistoryApiFactory create(HistoryModule module, Provider<ApiHolder<Api>> apiHolderProvider, Provider<PersistentStorage> storageProvider, Provider<UserSession> userSessionProvider) {
        return new HistoryModule_ProvideHistoryApiFactory(module, apiHolderProvider, storageProvider, userSessionProvider);
    }

    /**
     * The module result goes through checkNotNull; a null return fails here rather than reaching
     * callers.
     */
    public static HistoryApi provideHistoryApi(HistoryModule module, ApiHolder<Api> apiHolder, PersistentStorage storage, UserSession userSession) {
        // The module method called is provideHistoryRepository, although this factory yields a
        // HistoryApi. Arguments go in the order apiHolder, storage, userSession.
        return ProviderUtils.requireNonNullObject(module.provideHistoryRepository(apiHolder, storage, userSession));
    }

    @Override
    public HistoryApi get() {
        // All three providers are queried on every call; no caching here.
        return provideHistoryApi(module, apiHolderProvider.get(), storageProvider.get(), userSessionProvider.get());
    }
}
