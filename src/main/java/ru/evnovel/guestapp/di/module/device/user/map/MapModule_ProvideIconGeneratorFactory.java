/*
 * Turns the provideIconGenerator method of MapModule into a javax.inject.Provider of
 * IconGenerator. The factory holds the module and a Context provider. Each get fetches a Context
 * and passes it to the static provideIconGenerator, which calls the module and returns the result
 * through ProviderUtils.requireNonNullObject.
 */
package ru.evnovel.guestapp.di.module.device.user.map;

import android.content.Context;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.utils.IconGenerator;

public final class MapModule_ProvideIconGeneratorFactory implements Provider<IconGenerator> {
  private final MapModule module;

  private final Provider<Context> contextProvider;

  public MapModule_ProvideIconGeneratorFactory(
      MapModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static MapModule_ProvideIconGeneratorFactory create(
      MapModule module,
      Provider<Context> contextProvider) {
    return new MapModule_ProvideIconGeneratorFactory(module, contextProvider);
  }

  public static IconGenerator provideIconGenerator(MapModule instance, Context context) {
    return ProviderUtils.requireNonNullObject(instance.provideIconGenerator(context));
  }

  @Override
  public IconGenerator get() {
    // Looks up a Context on every call and keeps no IconGenerator between calls.
    return provideIconGenerator(module, contextProvider.get());
  }
}
