/*
 * Creates a VisitApi by passing an ApiHolder<Api>, a PersistentStorage and a UserSession to
 * OrganizationVisitModule.provideVisitRepository. The inputs arrive through providers held in
 * fields. get() resolves them, and the static provideProfileStore performs the module call, so
 * code that already holds the values can skip the providers.
 */
package app.di4;

import account.UserSession;
import app.data2.VisitApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

public final class ProfileStoreFactory implements Provider {
    private final OrganizationVisitModule module;

    private final Provider<ApiHolder<Api>> apiHolderProvider;

    private final Provider<PersistentStorage> storageProvider;

    private final Provider<UserSession> userSessionProvider;

    public ProfileStoreFactory(OrganizationVisitModule module, Provider<ApiHolder<Api>> apiHolderProvider, Provider<PersistentStorage> storageProvider, Provider<UserSession> userSessionProvider) {
        this.module = module;
        this.apiHolderProvider = apiHolderProvider;
        this.storageProvider = storageProvider;
        this.userSessionProvider = userSessionProvider;
    }

    public static ProfileStoreFactory create(OrganizationVisitModule module, Provider<ApiHolder<Api>> apiHolderProvider, Provider<PersistentStorage> storageProvider, Provider<UserSession> userSessionProvider) {
        return new ProfileStoreFactory(module, apiHolderProvider, storageProvider, userSessionProvider);
    }

    /**
     * Delegates to the module's provideVisitRepository. The value returned is whatever that method
     * yields after passing through ProviderUtils.requireNonNullObject.
     */
    public static VisitApi provideProfileStore(OrganizationVisitModule module, ApiHolder<Api> apiHolder, PersistentStorage storage, UserSession userSession) {
        return ProviderUtils.requireNonNullObject(module.provideVisitRepository(apiHolder, storage, userSession));
    }

    @Override
    public VisitApi get() {
        // The three providers are queried in argument order on each call, and neither they nor the
        // result are cached.
        return provideProfileStore(module, apiHolderProvider.get(), storageProvider.get(), userSessionProvider.get());
    }
}
