/*
 * Gives a CountrySelectionFragment its presenter. The one stored provider is queried on each
 * injectMembers call, and the result goes into the fragment's presenter field. No base-class
 * injection step runs for this fragment.
 */
package ru.evnovel.guestapp.ui.features.city_select;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter;

public final class CountrySelectionFragment_MembersInjector implements MembersInjector<CountrySelectionFragment> {
  private final Provider<CountrySelectionPresenter> presenterProvider;

  public CountrySelectionFragment_MembersInjector(
      Provider<CountrySelectionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CountrySelectionFragment> create(
      Provider<CountrySelectionPresenter> presenterProvider) {
    return new CountrySelectionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CountrySelectionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CountrySelectionFragment instance,
      CountrySelectionPresenter presenter) {
    // The field is assigned directly, so it must not be private.
    instance.presenter = presenter;
  }
}
