/*
 * Bridges the provideMarkerCache method of MapModule to a javax.inject.Provider of MarkerCache. It
 * stores the module plus providers for a Context, a ResourceManager and an IconGenerator. On get,
 * those three are resolved in that order and handed to the static provideMarkerCache, which calls
 * the module and returns its result through ProviderUtils.requireNonNullObject. Because the
 * IconGenerator is itself obtained through a provider, resolving a MarkerCache can run that
 * provider's work first.
 */
package ru.evnovel.guestapp.di.module.device.user.map;

import android.content.Context;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.utils.IconGenerator;
import ru.evnovel.guestapp.utils.MarkerCache;

import app.resources2.ResourceManager;

public final class MapModule_ProvideMarkerCacheFactory implements Provider<MarkerCache> {
  private final MapModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<IconGenerator> iconGeneratorProvider;

  public MapModule_ProvideMarkerCacheFactory(
      MapModule module,
      Provider<Context> contextProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IconGenerator> iconGeneratorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.iconGeneratorProvider = iconGeneratorProvider;
  }

  public static MapModule_ProvideMarkerCacheFactory create(
      MapModule module,
      Provider<Context> contextProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IconGenerator> iconGeneratorProvider) {
    return new MapModule_ProvideMarkerCacheFactory(module, contextProvider, resourceManagerProvider, iconGeneratorProvider);
  }

  public static MarkerCache provideMarkerCache(
      MapModule instance,
      Context context,
      ResourceManager resourceManager,
      IconGenerator iconGenerator) {
    return ProviderUtils.requireNonNullObject(instance.provideMarkerCache(context, resourceManager, iconGenerator));
  }

  @Override
  public MarkerCache get() {
    // Context, resources and the icon generator are fetched left to right on every call. A throw
    // from one of them stops the remaining lookups and the module call.
    return provideMarkerCache(
        module,
        contextProvider.get(),
        resourceManagerProvider.get(),
        iconGeneratorProvider.get());
  }
}
