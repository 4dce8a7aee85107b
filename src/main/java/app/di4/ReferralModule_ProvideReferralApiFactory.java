/*
 * Supplies a ReferralApi made by ReferralModule.provideReferralRepository from an ApiHolder and a
 * UserSession. get() resolves both stored providers and calls the static provideReferralApi. That
 * method performs the module call and passes the result through
 * ProviderUtils.requireNonNullObject, and a caller with the values in hand can use it directly.
 */
package app.di4;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import account.UserSession;
import app.data2.ReferralApi;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

/**
 * Builds a ReferralApi through the referral module's repository method from the API holder and
 * user session.
 */
public final class ReferralModule_ProvideReferralApiFactory implements Provider {
    /**
     * The module instance used by every get().
     */
    private final ReferralModule module;

    private final Provider<ApiHolder<Api>> apiHolderProvider;

    private final Provider<UserSession> userSessionProvider;

    public ReferralModule_ProvideReferralApiFactory(ReferralModule module, Provider<ApiHolder<Api>> apiHolderProvider, Provider<UserSession> userSessionProvider) {
        // No provider is read here; construction only keeps references.
        this.module = module;
        this.apiHolderProvider = apiHolderProvider;
        this.userSessionProvider = userSessionProvider;
    }

    public static ReferralModule_ProvideReferralApiFactory create(ReferralModule module, Provider<ApiHolder<Api>> apiHolderProvider, Provider<UserSession> userSessionProvider) {
        // Returns a new factory on each call, built over the given module and providers.
        return new ReferralModule_ProvideReferralApiFactory(module, apiHolderProvider, userSessionProvider);
    }

    /**
     * The module result goes through checkNotNull, so a null from the module fails here.
     */
    public static ReferralApi provideReferralApi(ReferralModule module, ApiHolder<Api> apiHolder, UserSession userSession) {

        return ProviderUtils.requireNonNullObject(module.provideReferralRepository(apiHolder, userSession));
    }

    @Override
    public ReferralApi get() {
        // Both providers are read on each get; nothing is cached here.
        return provideReferralApi(module, apiHolderProvider.get(), userSessionProvider.get());
    }
}
