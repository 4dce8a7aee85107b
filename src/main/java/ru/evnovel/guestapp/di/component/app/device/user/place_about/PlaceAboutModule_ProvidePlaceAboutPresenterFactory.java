/*
 * Supplies PlaceAboutPresenter instances as a javax.inject.Provider. get() first takes an
 * EvvaLinUseCase and a ResourceManager from the two stored providers. It then passes both to
 * PlaceAboutModule.providePlaceAboutPresenter, and the result goes through
 * ProviderUtils.requireNonNullObject. The factory keeps no presenter, so every get() runs the
 * whole chain again.
 */
package ru.evnovel.guestapp.di.component.app.device.user.place_about;

import app.resources2.ResourceManager;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutPresenter;
import ru.evnovel.guestapp.usecase.place.EvvaLinUseCase;

public final class PlaceAboutModule_ProvidePlaceAboutPresenterFactory implements Provider<PlaceAboutPresenter> {
  private final PlaceAboutModule module;

  private final Provider<EvvaLinUseCase> evvaLinUseCaseProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public PlaceAboutModule_ProvidePlaceAboutPresenterFactory(PlaceAboutModule module,
      Provider<EvvaLinUseCase> evvaLinUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.module = module;
    this.evvaLinUseCaseProvider = evvaLinUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static PlaceAboutModule_ProvidePlaceAboutPresenterFactory create(
      PlaceAboutModule module,
      Provider<EvvaLinUseCase> evvaLinUseCaseProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new PlaceAboutModule_ProvidePlaceAboutPresenterFactory(module, evvaLinUseCaseProvider, resourceManagerProvider);
  }

  /**
   * Static entry for callers that already hold the use case and resource manager. It skips the
   * providers but applies the same ProviderUtils.requireNonNullObject step as get().
   */
  public static PlaceAboutPresenter providePlaceAboutPresenter(PlaceAboutModule instance,
      EvvaLinUseCase pruc, ResourceManager resourceManager) {
    return ProviderUtils.requireNonNullObject(instance.providePlaceAboutPresenter(pruc,resourceManager));
  }

  @Override
  public PlaceAboutPresenter get() {
    // Java evaluates arguments left to right, so the use case is obtained before the resource
    // manager. If either provider throws, the module method is never reached.
    return providePlaceAboutPresenter(module, evvaLinUseCaseProvider.get(), resourceManagerProvider.get());
  }
}
