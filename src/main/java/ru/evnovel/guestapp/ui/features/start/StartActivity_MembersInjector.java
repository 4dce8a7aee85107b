/*
 * Holds one provider per injected field. The navigator holder is set by BaseActivity's own
 * injector, which takes the provider itself, while the presenter is fetched here and written
 * through the static injectPresenter.
 */
package ru.evnovel.guestapp.ui.features.start;

import com.redmadrobot.evnovel.ui.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Fills a StartActivity's navigator holder, then its presenter, as the other activity injectors do.
 */
public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<StartPresenter> presenterProvider;

  public StartActivity_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<StartPresenter> presenterProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StartActivity> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<StartPresenter> presenterProvider) {
    return new StartActivity_MembersInjector(navigatorHolderProvider, presenterProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    BaseActivity_MembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider);
    // The presenter must be set here, before super.onCreate, because StartActivity's
    // providePresenter returns this field when the library binds it.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which works because a lateinit property exposes its backing field
   * with the property's visibility.
   */
  public static void injectPresenter(StartActivity instance, StartPresenter presenter) {
    instance.presenter = presenter;
  }
}
