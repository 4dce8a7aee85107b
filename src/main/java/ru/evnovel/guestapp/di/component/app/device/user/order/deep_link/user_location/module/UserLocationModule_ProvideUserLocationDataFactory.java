package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.usecase.city_select.UserLocationData;

public final class UserLocationModule_ProvideUserLocationDataFactory implements Provider<UserLocationData> {
  private final UserLocationModule module;

  public UserLocationModule_ProvideUserLocationDataFactory(UserLocationModule module) {
    this.module = module;
  }

  @Override
  public UserLocationData get() {
    // Nothing is cached, so each call reaches the module again.
    return provideUserLocationData(module);
  }

  public static UserLocationModule_ProvideUserLocationDataFactory create(UserLocationModule module) {
    return new UserLocationModule_ProvideUserLocationDataFactory(module);
  }

  /**
   * Used by get() and by callers that hold the module directly.
   */
  public static UserLocationData provideUserLocationData(UserLocationModule instance) {
    return ProviderUtils.requireNonNullObject(
        instance.provideUserLocationData());
  }
}
