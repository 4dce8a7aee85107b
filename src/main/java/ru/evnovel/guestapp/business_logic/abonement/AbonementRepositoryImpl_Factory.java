/*
 * Builds AbonementRepositoryImpl objects for dependency injection. The factory holds providers for
 * the API holder and the user session, and each get call asks both for a value and passes them to
 * newInstance. The public constructor and create make the same factory, and newInstance can be
 * called directly when both dependencies are already at hand.
 */
package ru.evnovel.guestapp.business_logic.abonement;

import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import account.UserSession;

import ru.evnovel.guestapp.network.api.AbonementApi;

public final class AbonementRepositoryImpl_Factory implements Provider {
    private final Provider<ApiHolder<AbonementApi>> apiProvider;

    private final Provider<UserSession> authHolderProvider;

    public AbonementRepositoryImpl_Factory(Provider<ApiHolder<AbonementApi>> apiProvider, Provider<UserSession> authHolderProvider) {
        this.apiProvider = apiProvider;
        this.authHolderProvider = authHolderProvider;
    }

    public static AbonementRepositoryImpl_Factory create(Provider<ApiHolder<AbonementApi>> apiProvider, Provider<UserSession> authHolderProvider) {
        return new AbonementRepositoryImpl_Factory(apiProvider, authHolderProvider);
    }

    public static AbonementRepositoryImpl newInstance(ApiHolder<AbonementApi> api, UserSession authHolder) {
        return new AbonementRepositoryImpl(api, authHolder);
    }

    @Override
    public AbonementRepositoryImpl get() {
        return newInstance(apiProvider.get(), authHolderProvider.get());
    }
}
