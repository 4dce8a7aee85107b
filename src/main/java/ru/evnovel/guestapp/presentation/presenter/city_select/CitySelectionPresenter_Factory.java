/*
 * Builds CitySelectionPresenter objects in two steps. The CitySelectionData value goes into the
 * constructor, then the use case and router are assigned as fields through
 * CitySelectionPresenter_MembersInjector's static setters. Unlike the country and user-location
 * presenters, this one takes CitySelectionData rather than UserLocationData. Only get() performs
 * the whole sequence.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData;

public final class CitySelectionPresenter_Factory implements Provider {
  private final Provider<CitySelectionData> citySelectionDataProvider;

  private final Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider;

  private final Provider<UserLocationRouter> routerProvider;

  public CitySelectionPresenter_Factory(Provider<CitySelectionData> citySelectionDataProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<UserLocationRouter> routerProvider) {
    this.citySelectionDataProvider = citySelectionDataProvider;
    this.chooseUserLocationUseCaseProvider = chooseUserLocationUseCaseProvider;
    this.routerProvider = routerProvider;
  }

  public static CitySelectionPresenter_Factory create(
      Provider<CitySelectionData> citySelectionDataProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<UserLocationRouter> routerProvider) {
    return new CitySelectionPresenter_Factory(citySelectionDataProvider, chooseUserLocationUseCaseProvider, routerProvider);
  }

  /**
   * Returns a presenter whose use case and router are still null, so callers other than get() must
   * set them.
   */
  public static CitySelectionPresenter newInstance(CitySelectionData citySelectionData) {
    return new CitySelectionPresenter(citySelectionData);
  }

  @Override
  public CitySelectionPresenter get() {
    // The instance must exist before its fields can be set, so the presenter's constructor cannot
    // rely on chooseUserLocationUseCase or router.
    CitySelectionPresenter instance = newInstance(citySelectionDataProvider.get());
    CitySelectionPresenter_MembersInjector.injectChooseUserLocationUseCase(instance, chooseUserLocationUseCaseProvider.get());
    CitySelectionPresenter_MembersInjector.injectRouter(instance, routerProvider.get());
    return instance;
  }
}
