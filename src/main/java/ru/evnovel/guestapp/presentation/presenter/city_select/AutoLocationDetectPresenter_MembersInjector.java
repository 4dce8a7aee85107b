/*
 * Sets the three field dependencies of an AutoLocationDetectPresenter that already exists, as a
 * Dagger MembersInjector. injectMembers takes one value from each provider and hands it to the
 * matching static setter. The factory for the same presenter calls those setters directly instead
 * of going through injectMembers. The setters write the fields directly, so those fields in the
 * presenter cannot be private.
 */
package ru.evnovel.guestapp.presentation.presenter.city_select;

import dagger.MembersInjector;

import account.UserSession;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;

public final class AutoLocationDetectPresenter_MembersInjector implements MembersInjector<AutoLocationDetectPresenter> {
  private final Provider<UserSession> authHolderProvider;

  private final Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider;

  private final Provider<StartRouter> startRouterProvider;

  public AutoLocationDetectPresenter_MembersInjector(Provider<UserSession> authHolderProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<StartRouter> startRouterProvider) {
    this.authHolderProvider = authHolderProvider;
    this.chooseUserLocationUseCaseProvider = chooseUserLocationUseCaseProvider;
    this.startRouterProvider = startRouterProvider;
  }

  public static MembersInjector<AutoLocationDetectPresenter> create(
      Provider<UserSession> authHolderProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<StartRouter> startRouterProvider) {
    return new AutoLocationDetectPresenter_MembersInjector(authHolderProvider, chooseUserLocationUseCaseProvider, startRouterProvider);
  }

  /**
   * Providers are asked in the order session, use case, router, each once per call; calling this
   * again on the same presenter overwrites all three fields.
   */
  @Override
  public void injectMembers(AutoLocationDetectPresenter instance) {
    injectAuthHolder(instance, authHolderProvider.get());
    injectChooseUserLocationUseCase(instance, chooseUserLocationUseCaseProvider.get());
    injectStartRouter(instance, startRouterProvider.get());
  }

  /**
   * No null check is made, so a null argument is stored as given.
   */
  public static void injectAuthHolder(AutoLocationDetectPresenter instance,
      UserSession authHolder) {
    instance.authHolder = authHolder;
  }

  public static void injectChooseUserLocationUseCase(AutoLocationDetectPresenter instance,
      ChooseUserLocationUseCase chooseUserLocationUseCase) {
    instance.chooseUserLocationUseCase = chooseUserLocationUseCase;
  }

  public static void injectStartRouter(AutoLocationDetectPresenter instance,
      StartRouter startRouter) {
    instance.startRouter = startRouter;
  }
}
