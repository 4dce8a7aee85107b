/*
 * Yields a SpasiboHintStore by passing a ResourceManager and a PersistentStorage, each obtained
 * from a provider, to ResourceStorageModule.provideSpasiboHintStore. The static provideSession
 * carries out the module call, and get() only resolves the two inputs before calling it.
 */
package app.di4;

import app.data2.SpasiboHintStore;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import javax.inject.Provider;
import app.di.providers.ProviderUtils;

public final class SessionFactory implements Provider {
    private final ResourceStorageModule module;

    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<PersistentStorage> storageProvider;

    public SessionFactory(ResourceStorageModule module,
                          Provider<ResourceManager> resourceManagerProvider,
                          Provider<PersistentStorage> storageProvider) {
        this.module = module;
        this.resourceManagerProvider = resourceManagerProvider;
        this.storageProvider = storageProvider;
    }

    public static SessionFactory create(ResourceStorageModule module, Provider<ResourceManager> resourceManagerProvider, Provider<PersistentStorage> storageProvider) {
        return new SessionFactory(module, resourceManagerProvider, storageProvider);
    }

    /**
     * The module's result is passed through ProviderUtils.requireNonNullObject, and that value is
     * what the method returns.
     */
    public static SpasiboHintStore provideSession(ResourceStorageModule module, ResourceManager resourceManager, PersistentStorage storage) {
        return ProviderUtils.requireNonNullObject(module.provideSpasiboHintStore(resourceManager, storage));
    }

    @Override
    public SpasiboHintStore get() {
        // The resource manager is resolved before the storage, following argument order, and
        // neither the inputs nor the store are cached.
        return provideSession(module, resourceManagerProvider.get(), storageProvider.get());
    }
}
