/*
 * Adapts PlaceModule's providePlaceScreenData to Dagger's Provider<PlaceScreenData>. get hands the
 * held module to the static providePlaceScreenData, which calls the module and passes the result
 * through ProviderUtils.requireNonNullObject.
 */
package ru.evnovel.guestapp.di.component.app.device.user.place;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.ui.features.place.PlaceScreenData;

/**
 * Provides PlaceScreenData, obtained via the module's providePlaceScreenData.
 */
public final class PlaceModule_ProvidePlaceScreenDataFactory implements Provider<PlaceScreenData> {
  private final PlaceModule module;

  public PlaceModule_ProvidePlaceScreenDataFactory(PlaceModule module) {
    this.module = module;
  }

  @Override
  public PlaceScreenData get() {
    return providePlaceScreenData(module);
  }

  /**
   * Same as the constructor; each factory keeps one module for all of its get calls.
   */
  public static PlaceModule_ProvidePlaceScreenDataFactory create(PlaceModule module) {
    return new PlaceModule_ProvidePlaceScreenDataFactory(module);
  }

  public static PlaceScreenData providePlaceScreenData(PlaceModule instance) {
    // The value is checked for null with ProviderUtils.checkNotNull before it is returned.
    return ProviderUtils.requireNonNullObject(
        instance.providePlaceScreenData());
  }
}
