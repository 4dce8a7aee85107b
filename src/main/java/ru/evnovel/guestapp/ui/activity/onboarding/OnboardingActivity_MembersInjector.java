/*
 * Fills in the dependencies of an OnboardingActivity once the activity object exists.
 * injectMembers first passes the navigator-holder provider to the base activity's injector. It
 * then resolves one OnboardingPresenter and stores it in the activity's presenter field. Both
 * providers are fixed when this object is built, either directly or through create, and are reused
 * for every activity passed in.
 */
package ru.evnovel.guestapp.ui.activity.onboarding;

import com.redmadrobot.evnovel.ui.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter;
import ru.terrakok.cicerone.NavigatorHolder;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<OnboardingPresenter> presenterProvider;

  public OnboardingActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<OnboardingPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<OnboardingPresenter> presenterProvider) {
    return new OnboardingActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    BaseActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    // This runs after the base injection, so the navigator holder is always handled before the
    // presenter is resolved.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OnboardingActivity instance, OnboardingPresenter presenter) {
    // The field cannot be private, because this separate class assigns it directly.
    instance.presenter = presenter;
  }
}
