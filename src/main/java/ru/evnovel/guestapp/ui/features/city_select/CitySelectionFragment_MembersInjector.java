/*
 * Injects a CitySelectionFragment with a single dependency. Each injectMembers call resolves one
 * CitySelectionPresenter from the stored provider and assigns it to the fragment's
 * citySelectionPresenter field. No base injector or navigator holder is involved, unlike the
 * activity injectors.
 */
package ru.evnovel.guestapp.ui.features.city_select;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter;

public final class CitySelectionFragment_MembersInjector implements MembersInjector<CitySelectionFragment> {
  private final Provider<CitySelectionPresenter> citySelectionPresenterProvider;

  public CitySelectionFragment_MembersInjector(
      Provider<CitySelectionPresenter> citySelectionPresenterProvider) {
    this.citySelectionPresenterProvider = citySelectionPresenterProvider;
  }

  public static MembersInjector<CitySelectionFragment> create(
      Provider<CitySelectionPresenter> citySelectionPresenterProvider) {
    return new CitySelectionFragment_MembersInjector(citySelectionPresenterProvider);
  }

  @Override
  public void injectMembers(CitySelectionFragment instance) {
    // A new get call is made for every fragment passed in, so the provider decides whether
    // fragments share a presenter.
    injectCitySelectionPresenter(instance, citySelectionPresenterProvider.get());
  }

  public static void injectCitySelectionPresenter(CitySelectionFragment instance,
      CitySelectionPresenter citySelectionPresenter) {
    instance.citySelectionPresenter = citySelectionPresenter;
  }
}
