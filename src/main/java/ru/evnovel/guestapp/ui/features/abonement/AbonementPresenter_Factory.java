/*
 * Creates AbonementPresenter objects for injection. Each get call resolves the screen data, the
 * resource manager and the router, in that order, and passes all three to the presenter's
 * constructor through newInstance. create and the constructor take the same three providers, so
 * either can be used to build the factory.
 */
package ru.evnovel.guestapp.ui.features.abonement;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouter;

import app.resources2.ResourceManager;

public final class AbonementPresenter_Factory implements Provider<AbonementPresenter> {
  private final Provider<AbonementScreenData> abonementScreenDataProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AbonementRouter> routerProvider;

  public AbonementPresenter_Factory(Provider<AbonementScreenData> abonementScreenDataProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<AbonementRouter> routerProvider) {
    this.abonementScreenDataProvider = abonementScreenDataProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AbonementPresenter get() {
    // The argument order must match newInstance's parameters. Because two of these types are
    // different providers of unrelated classes, a swap would fail to compile rather than
    // misbehave.
    return newInstance(abonementScreenDataProvider.get(), resourceManagerProvider.get(), routerProvider.get());
  }

  public static AbonementPresenter_Factory create(
      Provider<AbonementScreenData> abonementScreenDataProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<AbonementRouter> routerProvider) {
    return new AbonementPresenter_Factory(abonementScreenDataProvider, resourceManagerProvider, routerProvider);
  }

  public static AbonementPresenter newInstance(AbonementScreenData abonementScreenData,
      ResourceManager resourceManager, AbonementRouter router) {
    // This can also be called without the factory to build a presenter from values already at
    // hand.
    return new AbonementPresenter(abonementScreenData, resourceManager, router);
  }
}
