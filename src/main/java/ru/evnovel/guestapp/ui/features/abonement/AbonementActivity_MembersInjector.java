/*
 * Injects an AbonementActivity. The navigator-holder provider is delegated to the base activity's
 * injector, and an AbonementPresenter drawn from its own provider is set on the activity's
 * presenter field. Each injectMembers call resolves the presenter anew through get, while the
 * provider references themselves stay fixed for the injector's lifetime.
 */
package ru.evnovel.guestapp.ui.features.abonement;

import com.redmadrobot.evnovel.ui.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public final class AbonementActivity_MembersInjector implements MembersInjector<AbonementActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<AbonementPresenter> presenterProvider;

  public AbonementActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<AbonementPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AbonementActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<AbonementPresenter> presenterProvider) {
    return new AbonementActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AbonementActivity instance) {
    BaseActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    // The order matters: the base step runs before the presenter assignment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AbonementActivity instance, AbonementPresenter presenter) {
    instance.presenter = presenter;
  }
}
