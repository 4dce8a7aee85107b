/*
 * Provides a PlaceTagRepository built from an ApiHolder<Api> and a PersistentStorage through
 * MainSearchModule.providePlaceTagRepository. It uses the same module class as the search
 * repository factory, but takes storage where that one takes a UserSession.
 */
package ru.evnovel.guestapp.di.module.device.user;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import app.di.providers.ProviderUtils;

import ru.evnovel.guestapp.repository.PlaceTagRepository;

public final class MainSearchModule_ProvidePlaceTagRepositoryFactory implements Provider<PlaceTagRepository> {
  private final MainSearchModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  /**
   * Supplies the PersistentStorage passed as the module method's second argument.
   */
  private final Provider<PersistentStorage> storageProvider;

  public MainSearchModule_ProvidePlaceTagRepositoryFactory(MainSearchModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<PersistentStorage> storageProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
  }

  public static MainSearchModule_ProvidePlaceTagRepositoryFactory create(MainSearchModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<PersistentStorage> storageProvider) {
    return new MainSearchModule_ProvidePlaceTagRepositoryFactory(module, apiProvider, storageProvider);
  }

  public static PlaceTagRepository providePlaceTagRepository(MainSearchModule instance,
      ApiHolder<Api> holder, PersistentStorage storage) {
    // The module's result passes through ProviderUtils.requireNonNullObject before it is returned.
    return ProviderUtils.requireNonNullObject(instance.providePlaceTagRepository(holder, storage));
  }

  @Override
  public PlaceTagRepository get() {
    // Resolves the API holder and then the storage, afresh on every call.
    return providePlaceTagRepository(module, apiProvider.get(), storageProvider.get());
  }
}
