package modules;

import app.data2.SpasiboHintStore;
import app.di4.ResourceStorageModule;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SpasiboHintStore of ResourceStorageModule.provideStorageRepository, with
 * resourceManager, storage from their providers.
 */
public final class OrderHintsModule_ProvideOrderHintsRepositoryFactory implements Provider<SpasiboHintStore> {
  private final ResourceStorageModule module;
  private final Provider<ResourceManager> resourceManagerProvider;
  private final Provider<PersistentStorage> storageProvider;

  public OrderHintsModule_ProvideOrderHintsRepositoryFactory(ResourceStorageModule module, Provider<ResourceManager> resourceManagerProvider, Provider<PersistentStorage> storageProvider) {
    this.module = module;
    this.resourceManagerProvider = resourceManagerProvider;
    this.storageProvider = storageProvider;
  }

  public static OrderHintsModule_ProvideOrderHintsRepositoryFactory create(ResourceStorageModule module, Provider<ResourceManager> resourceManagerProvider, Provider<PersistentStorage> storageProvider) {
    return new OrderHintsModule_ProvideOrderHintsRepositoryFactory(module, resourceManagerProvider, storageProvider);
  }

  public static SpasiboHintStore provideStorageRepository(ResourceStorageModule instance, ResourceManager resourceManager, PersistentStorage storage) {
    return Preconditions.checkNotNullFromProvides(instance.provideStorageRepository(resourceManager, storage));
  }

  @Override
  public SpasiboHintStore get() {
    return provideStorageRepository(module, resourceManagerProvider.get(), storageProvider.get());
  }
}
