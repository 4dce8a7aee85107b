/*
 * Creates ChooseUserLocationPresenter objects purely through the constructor. The location data
 * and the router both come from providers and are passed as arguments, with no fields set
 * afterwards, so the presenter has everything it needs once its constructor returns.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter;
import ru.evnovel.guestapp.usecase.city_select.UserLocationData;

public final class ChooseUserLocationPresenter_Factory implements Provider {
  private final Provider<UserLocationData> userLocationDataProvider;

  private final Provider<UserLocationRouter> routerProvider;

  public ChooseUserLocationPresenter_Factory(
      Provider<UserLocationData> userLocationDataProvider,
      Provider<UserLocationRouter> routerProvider) {
    this.userLocationDataProvider = userLocationDataProvider;
    this.routerProvider = routerProvider;
  }

  public static ChooseUserLocationPresenter_Factory create(
      Provider<UserLocationData> userLocationDataProvider,
      Provider<UserLocationRouter> routerProvider) {
    return new ChooseUserLocationPresenter_Factory(userLocationDataProvider, routerProvider);
  }

  /**
   * Can be used without providers when the caller already holds both values.
   */
  public static ChooseUserLocationPresenter newInstance(UserLocationData userLocationData,
      UserLocationRouter router) {
    return new ChooseUserLocationPresenter(userLocationData, router);
  }

  @Override
  public ChooseUserLocationPresenter get() {
    // Each call asks both providers once, the location data first.
    return newInstance(userLocationDataProvider.get(), routerProvider.get());
  }
}
