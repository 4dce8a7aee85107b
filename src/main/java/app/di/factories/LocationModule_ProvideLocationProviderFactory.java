/*
 * Builds the app.data2 LocationProvider from five collaborators: the tracker-side provider, the
 * Api holder, the UserSession, the PermissionProvider and PersistentStorage. get resolves them in
 * field order and passes them to LocationModule.provideLocationProvider. Nothing is cached, so
 * each call yields whatever the module returns for fresh provider results. Its output type is the
 * one LocationModule_ProvideLocationUseCaseFactory consumes, and through it,
 * MapInfoModule_ProvideLocationFetcherFactory.
 */
package app.di.factories;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import account.UserSession;
import app.data2.LocationProvider;
import javax.inject.Provider;
import location2.PermissionProvider;
import dagger.internal.Preconditions;

/**
 * Provides app.data2.LocationProvider. Its first dependency is the different type
 * app.location4.LocationProvider, which is why the fully qualified name is used.
 */
public final class LocationModule_ProvideLocationProviderFactory implements Provider<LocationProvider> {
  private final LocationModule module;

  private final Provider<app.location4.LocationProvider> localStoreProvider;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<UserSession> mapperProvider;

  private final Provider<PermissionProvider> settingsProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  /**
   * The constructor only stores the providers. Nothing is fetched until get.
   */
  public LocationModule_ProvideLocationProviderFactory(LocationModule module,
      Provider<app.location4.LocationProvider> localStoreProvider,
      Provider<ApiHolder<Api>> apiHolderProvider, Provider<UserSession> mapperProvider,
      Provider<PermissionProvider> settingsProvider,
      Provider<PersistentStorage> persistentStorageProvider) {
    this.module = module;
    this.localStoreProvider = localStoreProvider;
    this.apiHolderProvider = apiHolderProvider;
    this.mapperProvider = mapperProvider;
    this.settingsProvider = settingsProvider;
    this.persistentStorageProvider = persistentStorageProvider;
  }

  /**
   * create takes the same arguments in the same order as the constructor, for wiring code that
   * builds the factory statically.
   */
  public static LocationModule_ProvideLocationProviderFactory create(LocationModule module,
      Provider<app.location4.LocationProvider> localStoreProvider,
      Provider<ApiHolder<Api>> apiHolderProvider, Provider<UserSession> mapperProvider,
      Provider<PermissionProvider> settingsProvider,
      Provider<PersistentStorage> persistentStorageProvider) {
    return new LocationModule_ProvideLocationProviderFactory(module, localStoreProvider, apiHolderProvider, mapperProvider, settingsProvider, persistentStorageProvider);
  }

  /**
   * This static entry runs the provision with dependencies already resolved, bypassing the
   * providers. The module's result still goes through checkNotNullFromProvides, which throws a
   * NullPointerException on null.
   */
  public static LocationProvider provideLocationProvider(LocationModule instance,
      app.location4.LocationProvider localStore, ApiHolder<Api> apiHolder, UserSession mapper,
      PermissionProvider settings, PersistentStorage persistentStorage) {
    // The five dependencies go to provideLocationProvider in constructor order. Reordering
    // parameters of the same type would compile but pass the wrong objects.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationProvider(localStore, apiHolder, mapper, settings, persistentStorage));
  }

  /**
   * Java evaluates the arguments left to right, so the providers are resolved in field order. If
   * one throws, the later ones are never asked and the module is not called.
   */
  @Override
  public LocationProvider get() {
    // All five providers are resolved on every call.
    return provideLocationProvider(module, localStoreProvider.get(), apiHolderProvider.get(), mapperProvider.get(), settingsProvider.get(), persistentStorageProvider.get());
  }
}
