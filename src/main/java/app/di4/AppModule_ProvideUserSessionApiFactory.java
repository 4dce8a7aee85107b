/*
 * Wraps AppModule.provideUserSessionApi as a Provider. get() resolves an ApiHolder<Api>, a
 * PersistentStorage, an AnalyticsTracker and a UserSession from its four providers. It passes them
 * with the module to the static provideUserSessionApi. That method returns whatever
 * ProviderUtils.requireNonNullObject gives back for the module's result. The class implements
 * Provider without a type argument, so code holding it only as a Provider gets an Object from
 * get(). Only the concrete type exposes the UserSessionApi return.
 */
package app.di4;

import account.UserSession;
import app.analytics.AnalyticsTracker;
import app.data2.UserSessionApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

/**
 * Builds a UserSessionApi through the app module's auth repository method from the API holder,
 * storage, analytics tracker and user session.
 */
public final class AppModule_ProvideUserSessionApiFactory implements Provider {
    /**
     * Final and set once; it is the only object whose method builds the result.
     */
    private final AppModule module;

    private final Provider<ApiHolder<Api>> apiHolderProvider;

    private final Provider<PersistentStorage> storageProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<UserSession> userSessionProvider;

    /**
     * Only stores the five references and resolves no provider. A dependency that cannot yet be
     * built does not fail here, only on the first get().
     */
    public AppModule_ProvideUserSessionApiFactory(AppModule module, Provider<ApiHolder<Api>> apiHolderProvider, Provider<PersistentStorage> storageProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<UserSession> userSessionProvider) {
        this.module = module;
        this.apiHolderProvider = apiHolderProvider;
        this.storageProvider = storageProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.userSessionProvider = userSessionProvider;
    }

    /**
     * Static equivalent of the constructor; it adds no checks and no caching.
     */
    public static AppModule_ProvideUserSessionApiFactory create(AppModule module, Provider<ApiHolder<Api>> apiHolderProvider, Provider<PersistentStorage> storageProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<UserSession> userSessionProvider) {
        return new AppModule_ProvideUserSessionApiFactory(module, apiHolderProvider, storageProvider, analyticsTrackerProvider, userSessionProvider);
    }

    /**
     * Static entry point usable without a factory instance; the module result goes through
     * checkNotNull, so the module method must not return null.
     */
    public static UserSessionApi provideUserSessionApi(AppModule module, ApiHolder<Api> apiHolder, PersistentStorage storage, AnalyticsTracker analyticsTracker, UserSession userSession) {

        // The four values reach the module unchanged, in the order received, and nothing is kept
        // afterwards.
        return ProviderUtils.requireNonNullObject(module.provideUserSessionApi(apiHolder, storage, analyticsTracker, userSession));
    }

    @Override
    public UserSessionApi get() {
        // Providers are read in the module's parameter order on each get; this factory holds no
        // built instance.
        return provideUserSessionApi(module, apiHolderProvider.get(), storageProvider.get(), analyticsTrackerProvider.get(), userSessionProvider.get());
    }
}
