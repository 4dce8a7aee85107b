/*
 * Completes an AutoLocationDetectActivity after the activity object has been created.
 * injectMembers first lets the base activity's injector deal with the navigator-holder provider.
 * It then calls get on the presenter provider once and stores the result in the activity's
 * presenter field. The injector holds only its two final providers, so a single instance can
 * inject many activities.
 */
package ru.evnovel.guestapp.ui.features.city_select;

import com.redmadrobot.evnovel.ui.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter;
import ru.terrakok.cicerone.NavigatorHolder;

public final class AutoLocationDetectActivity_MembersInjector implements MembersInjector<AutoLocationDetectActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<AutoLocationDetectPresenter> presenterProvider;

  public AutoLocationDetectActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<AutoLocationDetectPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AutoLocationDetectActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<AutoLocationDetectPresenter> presenterProvider) {
    return new AutoLocationDetectActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AutoLocationDetectActivity instance) {
    BaseActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    // Each activity receives whatever this get call returns; the injector does not remember a
    // presenter between calls.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AutoLocationDetectActivity instance,
      AutoLocationDetectPresenter presenter) {
    instance.presenter = presenter;
  }
}
