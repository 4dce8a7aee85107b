/*
 * Fills a ChooseUserLocationActivity with its dependencies. The navigator-holder provider is
 * passed unresolved to the base activity's injector, and then a ChooseUserLocationPresenter is
 * resolved and written into the activity's presenter field. Providers are fixed at construction;
 * create is a static shortcut to the constructor with the same arguments.
 */
package ru.evnovel.guestapp.ui.features.city_select;

import com.redmadrobot.evnovel.ui.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter;
import ru.terrakok.cicerone.NavigatorHolder;

public final class ChooseUserLocationActivity_MembersInjector implements MembersInjector<ChooseUserLocationActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<ChooseUserLocationPresenter> presenterProvider;

  public ChooseUserLocationActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<ChooseUserLocationPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseUserLocationActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<ChooseUserLocationPresenter> presenterProvider) {
    return new ChooseUserLocationActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChooseUserLocationActivity instance) {
    BaseActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    // The base injection comes first, so inherited fields are set up before the presenter field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChooseUserLocationActivity instance,
      ChooseUserLocationPresenter presenter) {
    // Direct field assignment means the presenter field must be visible to this class.
    instance.presenter = presenter;
  }
}
