/*
 * Supplies a ValidateCodeApi by asking the module's provideValidateCodeRepository to build one
 * from an ApiHolder and a UserSession. The constructor or create stores the module and two
 * providers. Each get pulls values from both providers and hands them to the static
 * provideValidateCodeApi. That method passes the module's result through
 * ProviderUtils.requireNonNullObject. Callers that already hold the dependencies can use the
 * static method without an instance.
 */
package app.di4;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import account.UserSession;
import app.data2.ValidateCodeApi;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

/**
 * Builds a ValidateCodeApi through the validate code module's repository method from the API
 * holder and user session.
 */
public final class ValidateCodeModule_ProvideValidateCodeApiFactory implements Provider {
    /**
     * The same module instance serves every get, and its provideValidateCodeRepository does the
     * actual building.
     */
    private final ValidateCodeModule module;

    private final Provider<ApiHolder<Api>> apiHolderProvider;

    private final Provider<UserSession> userSessionProvider;

    public ValidateCodeModule_ProvideValidateCodeApiFactory(ValidateCodeModule module, Provider<ApiHolder<Api>> apiHolderProvider, Provider<UserSession> userSessionProvider) {
        this.module = module;
        this.apiHolderProvider = apiHolderProvider;
        this.userSessionProvider = userSessionProvider;
    }

    public static ValidateCodeModule_ProvideValidateCodeApiFactory create(ValidateCodeModule module, Provider<ApiHolder<Api>> apiHolderProvider, Provider<UserSession> userSessionProvider) {
        return new ValidateCodeModule_ProvideValidateCodeApiFactory(module, apiHolderProvider, userSessionProvider);
    }

    /**
     * The module result goes through checkNotNull; the module must not return null.
     */
    public static ValidateCodeApi provideValidateCodeApi(ValidateCodeModule module, ApiHolder<Api> apiHolder, UserSession userSession) {
        return ProviderUtils.requireNonNullObject(module.provideValidateCodeRepository(apiHolder, userSession));
    }

    @Override
    public ValidateCodeApi get() {
        // Both dependencies are fetched on every get.
        return provideValidateCodeApi(module, apiHolderProvider.get(), userSessionProvider.get());
    }
}
