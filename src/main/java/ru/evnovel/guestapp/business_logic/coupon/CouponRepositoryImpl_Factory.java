/*
 * Builds CouponRepositoryImpl objects for dependency injection. The factory keeps a provider for
 * the coupon API holder and one for the user session. On each get it takes a value from each
 * provider and passes them to newInstance. Both create and the constructor yield the same factory,
 * and newInstance skips the providers entirely.
 */
package ru.evnovel.guestapp.business_logic.coupon;

import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import account.UserSession;

import ru.evnovel.guestapp.network.api.CouponApi;

public final class CouponRepositoryImpl_Factory implements Provider {
    private final Provider<ApiHolder<CouponApi>> apiProvider;

    private final Provider<UserSession> authHolderProvider;

    public CouponRepositoryImpl_Factory(Provider<ApiHolder<CouponApi>> apiProvider, Provider<UserSession> authHolderProvider) {
        this.apiProvider = apiProvider;
        this.authHolderProvider = authHolderProvider;
    }

    public static CouponRepositoryImpl_Factory create(Provider<ApiHolder<CouponApi>> apiProvider, Provider<UserSession> authHolderProvider) {
        return new CouponRepositoryImpl_Factory(apiProvider, authHolderProvider);
    }

    public static CouponRepositoryImpl newInstance(ApiHolder<CouponApi> api, UserSession authHolder) {
        return new CouponRepositoryImpl(api, authHolder);
    }

    @Override
    public CouponRepositoryImpl get() {
        return newInstance(apiProvider.get(), authHolderProvider.get());
    }
}
