package ru.evnovel.guestapp.di.component.app.device.user.place;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.ui.features.place.PlaceScreenData;

/**
 * The class name says ExternalAction, but the type it provides is PlaceScreenData, obtained via
 * the module's provideExternalAction.
 */
public final class PlaceModule_ProvideExternalActionFactory implements Provider<PlaceScreenData> {
  private final PlaceModule module;

  public PlaceModule_ProvideExternalActionFactory(PlaceModule module) {
    this.module = module;
  }

  @Override
  public PlaceScreenData get() {
    return provideExternalAction(module);
  }

  public static PlaceModule_ProvideExternalActionFactory create(PlaceModule module) {
    return new PlaceModule_ProvideExternalActionFactory(module);
  }

  public static PlaceScreenData provideExternalAction(PlaceModule instance) {
    // The value is checked for null with ProviderUtils.checkNotNull before it is returned.
    return ProviderUtils.requireNonNullObject(
        instance.provideExternalAction());
  }
}
