/*
 * Creates CountrySelectionPresenter objects entirely through the constructor, with no member
 * injector involved. Location data, the location-choosing use case and the router are all passed
 * as arguments. Each get() call reads the three providers once, in that order, and returns the new
 * presenter. Because all three arrive as constructor arguments, the presenter can use them during
 * its own construction.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;
import ru.evnovel.guestapp.usecase.city_select.UserLocationData;

public final class CountrySelectionPresenter_Factory implements Provider {
  private final Provider<UserLocationData> userLocationDataProvider;

  private final Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider;

  private final Provider<UserLocationRouter> routerProvider;

  public CountrySelectionPresenter_Factory(Provider<UserLocationData> userLocationDataProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<UserLocationRouter> routerProvider) {
    this.userLocationDataProvider = userLocationDataProvider;
    this.chooseUserLocationUseCaseProvider = chooseUserLocationUseCaseProvider;
    this.routerProvider = routerProvider;
  }

  public static CountrySelectionPresenter_Factory create(
      Provider<UserLocationData> userLocationDataProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<UserLocationRouter> routerProvider) {
    return new CountrySelectionPresenter_Factory(userLocationDataProvider, chooseUserLocationUseCaseProvider, routerProvider);
  }

  /**
   * Lets a caller build the presenter from values it already holds, without providers.
   */
  public static CountrySelectionPresenter newInstance(UserLocationData userLocationData,
      ChooseUserLocationUseCase chooseUserLocationUseCase, UserLocationRouter router) {
    return new CountrySelectionPresenter(userLocationData, chooseUserLocationUseCase, router);
  }

  @Override
  public CountrySelectionPresenter get() {
    // Argument order must match the presenter's constructor: data, use case, router.
    return newInstance(userLocationDataProvider.get(), chooseUserLocationUseCaseProvider.get(), routerProvider.get());
  }
}
