/*
 * Injects a SignAgreementsActivity in two steps. The navigator-holder provider goes to the base
 * activity's injector, and a SignAgreementsPresenter is resolved from its provider and assigned to
 * the activity's presenter field. The injector keeps only the two final providers, so one instance
 * can inject any number of activities, resolving a presenter afresh on each call.
 */
package ru.evnovel.guestapp.ui.activity.start;

import com.redmadrobot.evnovel.ui.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter;
import ru.terrakok.cicerone.NavigatorHolder;

public final class SignAgreementsActivity_MembersInjector implements MembersInjector<SignAgreementsActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<SignAgreementsPresenter> presenterProvider;

  public SignAgreementsActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<SignAgreementsPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignAgreementsActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<SignAgreementsPresenter> presenterProvider) {
    return new SignAgreementsActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SignAgreementsActivity instance) {
    BaseActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    // The presenter is resolved only after the base step returns. If that provider's get throws,
    // the activity is left with its navigator holder handled but with no presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SignAgreementsActivity instance,
      SignAgreementsPresenter presenter) {
    // This assignment needs the field to be non-private and reachable from this package.
    instance.presenter = presenter;
  }
}
