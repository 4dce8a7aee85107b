/*
 * Builds GiftRepositoryImpl objects for dependency injection. It stores providers for the gift API
 * holder and the user session, and get pulls one value from each and hands them to newInstance.
 * create simply wraps the constructor, and newInstance builds a repository straight from concrete
 * dependencies without any providers.
 */
package ru.evnovel.guestapp.business_logic.gift;

import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import account.UserSession;

import ru.evnovel.guestapp.network.api.GiftApi;

public final class GiftRepositoryImpl_Factory implements Provider {
    private final Provider<ApiHolder<GiftApi>> apiProvider;

    private final Provider<UserSession> authHolderProvider;

    public GiftRepositoryImpl_Factory(Provider<ApiHolder<GiftApi>> apiProvider, Provider<UserSession> authHolderProvider) {
        this.apiProvider = apiProvider;
        this.authHolderProvider = authHolderProvider;
    }

    public static GiftRepositoryImpl_Factory create(Provider<ApiHolder<GiftApi>> apiProvider, Provider<UserSession> authHolderProvider) {
        return new GiftRepositoryImpl_Factory(apiProvider, authHolderProvider);
    }

    public static GiftRepositoryImpl newInstance(ApiHolder<GiftApi> api, UserSession authHolder) {
        return new GiftRepositoryImpl(api, authHolder);
    }

    @Override
    public GiftRepositoryImpl get() {
        return newInstance(apiProvider.get(), authHolderProvider.get());
    }
}
