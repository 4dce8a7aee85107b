/*
 * Assigns the use case and router fields of an existing CitySelectionPresenter, as a Dagger
 * MembersInjector. injectMembers reads each provider once and passes the value to the matching
 * static setter. CitySelectionPresenter_Factory also calls these setters directly after
 * construction. Both fields are written directly, so they must be visible within this package.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;

public final class CitySelectionPresenter_MembersInjector implements MembersInjector<CitySelectionPresenter> {
  private final Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider;

  private final Provider<UserLocationRouter> routerProvider;

  public CitySelectionPresenter_MembersInjector(
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<UserLocationRouter> routerProvider) {
    this.chooseUserLocationUseCaseProvider = chooseUserLocationUseCaseProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<CitySelectionPresenter> create(
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<UserLocationRouter> routerProvider) {
    return new CitySelectionPresenter_MembersInjector(chooseUserLocationUseCaseProvider, routerProvider);
  }

  /**
   * Repeated calls reassign both fields with fresh provider values.
   */
  @Override
  public void injectMembers(CitySelectionPresenter instance) {
    injectChooseUserLocationUseCase(instance, chooseUserLocationUseCaseProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectChooseUserLocationUseCase(CitySelectionPresenter instance,
      ChooseUserLocationUseCase chooseUserLocationUseCase) {
    instance.chooseUserLocationUseCase = chooseUserLocationUseCase;
  }

  /**
   * Stores the argument with no check, so a null is kept as given.
   */
  public static void injectRouter(CitySelectionPresenter instance, UserLocationRouter router) {
    instance.router = router;
  }
}
