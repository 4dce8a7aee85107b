/*
 * Builds a SpasiboHintStore by reading a ResourceManager and a PersistentStorage from their
 * providers and handing both to ResourceStorageModule.provideSpasiboHintStore. The object made by
 * create holds the module and the two providers and leaves every lookup to get. The static method
 * serves callers that already have both values.
 */
package modules;

import app.data2.SpasiboHintStore;
import app.di4.ResourceStorageModule;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SpasiboHintStore of ResourceStorageModule.provideSpasiboHintStore, with
 * resourceManager, storage from their providers.
 */
public final class ResourceStorageModule_ProvideSpasiboHintStoreFactory implements Provider<SpasiboHintStore> {
  private final ResourceStorageModule module;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<PersistentStorage> storageProvider;

  public ResourceStorageModule_ProvideSpasiboHintStoreFactory(ResourceStorageModule module, Provider<ResourceManager> resourceManagerProvider, Provider<PersistentStorage> storageProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.storageProvider = storageProvider;
  }

  public static ResourceStorageModule_ProvideSpasiboHintStoreFactory create(ResourceStorageModule module, Provider<ResourceManager> resourceManagerProvider, Provider<PersistentStorage> storageProvider) {
    return new ResourceStorageModule_ProvideSpasiboHintStoreFactory(module, resourceManagerProvider, storageProvider);
  }

  /**
   * A null from the module throws NullPointerException here, so a SpasiboHintStore that reaches a
   * caller is never null.
   */
  public static SpasiboHintStore provideSpasiboHintStore(ResourceStorageModule instance, ResourceManager resourceManager, PersistentStorage storage) {
    return Preconditions.checkNotNullFromProvides(instance.provideSpasiboHintStore(resourceManager, storage));
  }

  @Override
  public SpasiboHintStore get() {
    // Resolves resourceManager before storage on every call; no result is kept between calls.
    return provideSpasiboHintStore(module, resourceManagerProvider.get(), storageProvider.get());
  }
}
