/*
 * Supplies a GiftGroupActivity with its collaborators through Dagger's MembersInjector contract.
 * The base injector receives the navigator-holder provider as a whole. The presenter is resolved
 * here with one get call per injectMembers call and written straight into the activity's presenter
 * field. The static create method and the constructor are equivalent ways to obtain an injector.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift;

import com.redmadrobot.evnovel.ui.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public final class GiftGroupActivity_MembersInjector implements MembersInjector<GiftGroupActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<GiftGroupPresenter> presenterProvider;

  public GiftGroupActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<GiftGroupPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GiftGroupActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<GiftGroupPresenter> presenterProvider) {
    return new GiftGroupActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(GiftGroupActivity instance) {
    // The provider itself is handed over, not a resolved holder, so the base injector decides when
    // get is called.
    BaseActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GiftGroupActivity instance, GiftGroupPresenter presenter) {
    instance.presenter = presenter;
  }
}
