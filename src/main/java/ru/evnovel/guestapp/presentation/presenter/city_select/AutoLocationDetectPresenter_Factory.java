/*
 * Builds AutoLocationDetectPresenter objects from four providers. The UserLocationData value goes
 * through the constructor. The session, use case and router are then set as fields through the
 * static setters of AutoLocationDetectPresenter_MembersInjector. Each get() call asks all four
 * providers in a fixed order and returns a fully wired presenter.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select;

import javax.inject.Provider;

import account.UserSession;

import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;
import ru.evnovel.guestapp.usecase.city_select.UserLocationData;

public final class AutoLocationDetectPresenter_Factory implements Provider {
  /**
   * Only this provider feeds the constructor; the other three are read after the object exists.
   */
  private final Provider<UserLocationData> userLocationDataProvider;

  private final Provider<UserSession> authHolderProvider;

  private final Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider;

  private final Provider<StartRouter> startRouterProvider;

  public AutoLocationDetectPresenter_Factory(Provider<UserLocationData> userLocationDataProvider,
      Provider<UserSession> authHolderProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<StartRouter> startRouterProvider) {
    this.userLocationDataProvider = userLocationDataProvider;
    this.authHolderProvider = authHolderProvider;
    this.chooseUserLocationUseCaseProvider = chooseUserLocationUseCaseProvider;
    this.startRouterProvider = startRouterProvider;
  }

  /**
   * Static counterpart of the constructor; the four providers are not read until get() is called.
   */
  public static AutoLocationDetectPresenter_Factory create(
      Provider<UserLocationData> userLocationDataProvider,
      Provider<UserSession> authHolderProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<StartRouter> startRouterProvider) {
    return new AutoLocationDetectPresenter_Factory(userLocationDataProvider, authHolderProvider,
        chooseUserLocationUseCaseProvider, startRouterProvider);
  }

  /**
   * Creates a presenter with only its constructor argument, so the caller must set the session,
   * use case and router itself, as get() does.
   */
  public static AutoLocationDetectPresenter newInstance(UserLocationData userLocationData) {
    return new AutoLocationDetectPresenter(userLocationData);
  }

  @Override
  public AutoLocationDetectPresenter get() {
    // The constructor runs before any field is set, so inside the presenter's constructor
    // authHolder, chooseUserLocationUseCase and startRouter are still null.
    AutoLocationDetectPresenter instance = newInstance(userLocationDataProvider.get());
    AutoLocationDetectPresenter_MembersInjector.injectAuthHolder(instance, authHolderProvider.get());
    AutoLocationDetectPresenter_MembersInjector.injectChooseUserLocationUseCase(instance, chooseUserLocationUseCaseProvider.get());
    AutoLocationDetectPresenter_MembersInjector.injectStartRouter(instance, startRouterProvider.get());
    return instance;
  }
}
