/*
 * Builds a PushRepository through PushModule.providePushRepository from four inputs: an
 * ApiHolder<Api>, a GsonFactory, a PersistentStorage and a UserSession. Each input is held as a
 * provider, so nothing is resolved when the factory is constructed. Resolution happens inside
 * get(), which then hands the concrete values to the static providePushRepository. That static
 * entry point lets callers who already hold the values build the repository without wrapping them
 * in providers.
 */
package app.di4;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.network.GsonFactory;

import account.UserSession;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;
import ru.evnovel.guestapp.repository.notification.PushRepository;

public final class PushRepositoryFactory implements Provider {
    private final PushModule module;

    private final Provider<ApiHolder<Api>> apiHolderProvider;

    private final Provider<GsonFactory> gsonFactoryProvider;

    private final Provider<PersistentStorage> storageProvider;

    private final Provider<UserSession> userSessionProvider;

    public PushRepositoryFactory(PushModule module,
                                 Provider<ApiHolder<Api>> apiHolderProvider,
                                 Provider<GsonFactory> gsonFactoryProvider,
                                 Provider<PersistentStorage> storageProvider,
                                 Provider<UserSession> userSessionProvider) {
        this.module = module;
        this.apiHolderProvider = apiHolderProvider;
        this.gsonFactoryProvider = gsonFactoryProvider;
        this.storageProvider = storageProvider;
        this.userSessionProvider = userSessionProvider;
    }

    public static PushRepositoryFactory create(PushModule module, Provider<ApiHolder<Api>> apiHolderProvider, Provider<GsonFactory> gsonFactoryProvider, Provider<PersistentStorage> storageProvider, Provider<UserSession> userSessionProvider) {
        return new PushRepositoryFactory(module, apiHolderProvider, gsonFactoryProvider, storageProvider, userSessionProvider);
    }

    /**
     * Arguments pass to the module in the same order they are received, and the result is returned
     * via ProviderUtils.requireNonNullObject.
     */
    public static PushRepository providePushRepository(PushModule module, ApiHolder<Api> apiHolder, GsonFactory gsonFactory, PersistentStorage storage, UserSession userSession) {
        return ProviderUtils.requireNonNullObject(module.providePushRepository(apiHolder, gsonFactory, storage, userSession));
    }

    @Override
    public PushRepository get() {
        // Providers are queried left to right on each call, so the values used are whatever each
        // provider returns at that moment.
        return providePushRepository(module, apiHolderProvider.get(), gsonFactoryProvider.get(), storageProvider.get(), userSessionProvider.get());
    }
}
