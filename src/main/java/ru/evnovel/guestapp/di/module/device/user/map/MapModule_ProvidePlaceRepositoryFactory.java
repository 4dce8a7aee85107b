/*
 * Supplies NetworkCampaignPlacesRepository through the providePlaceRepository method of MapModule,
 * as a javax.inject.Provider. The factory stores the module with five providers: ApiHolder
 * wrappers for Api, CouponApi, AbonementApi and GiftApi, plus a UserSession. On get, each provider
 * is resolved in that order. The values flow through the static providePlaceRepository into the
 * module call, whose return passes through ProviderUtils.requireNonNullObject. The repository is
 * requested from the module again on every get, since this class keeps no result.
 */
package ru.evnovel.guestapp.di.module.device.user.map;

import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import account.UserSession;

import ru.evnovel.guestapp.network.api.AbonementApi;
import ru.evnovel.guestapp.network.api.CouponApi;
import ru.evnovel.guestapp.network.api.GiftApi;
import ru.evnovel.guestapp.repository.place.NetworkCampaignPlacesRepository;

public final class MapModule_ProvidePlaceRepositoryFactory implements Provider<NetworkCampaignPlacesRepository> {
  private final MapModule module;

  /**
   * The four ApiHolder providers differ only in their type argument. That difference is what stops
   * the constructor and create from accepting them in a swapped order.
   */
  private final Provider<ApiHolder<Api>> apiProvider;

  private final Provider<ApiHolder<CouponApi>> couponApiProvider;

  private final Provider<ApiHolder<AbonementApi>> abonementApiProvider;

  private final Provider<ApiHolder<GiftApi>> giftApiProvider;

  /**
   * Providerfor the UserSession value; providePlaceRepository names the same value authRepository,
   * and it is always the last argument passed to the module.
   */
  private final Provider<UserSession> authHolderProvider;

  public MapModule_ProvidePlaceRepositoryFactory(
      MapModule module,
      Provider<ApiHolder<Api>> apiProvider,
      Provider<ApiHolder<CouponApi>> couponApiProvider,
      Provider<ApiHolder<AbonementApi>> abonementApiProvider,
      Provider<ApiHolder<GiftApi>> giftApiProvider,
      Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.couponApiProvider = couponApiProvider;
    this.abonementApiProvider = abonementApiProvider;
    this.giftApiProvider = giftApiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  public static MapModule_ProvidePlaceRepositoryFactory create(
      MapModule module,
      Provider<ApiHolder<Api>> apiProvider,
      Provider<ApiHolder<CouponApi>> couponApiProvider,
      Provider<ApiHolder<AbonementApi>> abonementApiProvider,
      Provider<ApiHolder<GiftApi>> giftApiProvider,
      Provider<UserSession> authHolderProvider) {
    return new MapModule_ProvidePlaceRepositoryFactory(module, apiProvider, couponApiProvider, abonementApiProvider, giftApiProvider, authHolderProvider);
  }

  public static NetworkCampaignPlacesRepository providePlaceRepository(
      MapModule instance,
      ApiHolder<Api> api,
      ApiHolder<CouponApi> couponApi,
      ApiHolder<AbonementApi> abonementApi,
      ApiHolder<GiftApi> giftApi,
      UserSession authRepository) {
    return ProviderUtils.requireNonNullObject(instance.providePlaceRepository(api, couponApi, abonementApi, giftApi, authRepository));
  }

  @Override
  public NetworkCampaignPlacesRepository get() {
    // Makes five lookups per call, with the API holders first and the session last, because
    // arguments are evaluated left to right.
    return providePlaceRepository(
        module,
        apiProvider.get(),
        couponApiProvider.get(),
        abonementApiProvider.get(),
        giftApiProvider.get(),
        authHolderProvider.get());
  }
}
