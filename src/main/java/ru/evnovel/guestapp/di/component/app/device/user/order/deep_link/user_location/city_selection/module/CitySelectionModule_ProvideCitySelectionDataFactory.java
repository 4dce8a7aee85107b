package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.module;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.usecase.city_select.CitySelectionData;

public final class CitySelectionModule_ProvideCitySelectionDataFactory implements Provider<CitySelectionData> {
  private final CitySelectionModule module;

  public CitySelectionModule_ProvideCitySelectionDataFactory(CitySelectionModule module) {
    this.module = module;
  }

  @Override
  public CitySelectionData get() {
    return provideCitySelectionData(module);
  }

  public static CitySelectionModule_ProvideCitySelectionDataFactory create(CitySelectionModule module) {
    return new CitySelectionModule_ProvideCitySelectionDataFactory(module);
  }

  /**
   * This method is static and keeps no state, so other code can get the module's value without
   * building this factory.
   */
  public static CitySelectionData provideCitySelectionData(CitySelectionModule instance) {
    return ProviderUtils.requireNonNullObject(
        instance.provideCitySelectionData());
  }
}
