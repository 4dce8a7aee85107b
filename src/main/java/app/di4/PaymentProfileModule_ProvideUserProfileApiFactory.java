/*
 * Supplies a UserProfileApi by calling PaymentProfileModule.provideProfileRepository with five
 * dependencies: a regular ApiHolder, an UploadApiHolder, PersistentStorage, UserSession and
 * ResourceManager. Construction, directly or via create(), only records providers. get() resolves
 * them and calls the module, and the static provideUserProfileApi makes the same call for values
 * the caller already holds. Either path throws NullPointerException if the module returns null,
 * and nothing is cached between calls.
 */
package app.di4;

import app.data2.UserProfileApi;
import account.UserSession;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.evnovel.network.UploadApi;
import com.redmadrobot.plazius.network.UploadApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds a UserProfileApi through PaymentProfileModule.provideProfileRepository. It takes both the
 * regular and the upload ApiHolder as separate providers, so the two must not be swapped.
 */
public final class PaymentProfileModule_ProvideUserProfileApiFactory implements Provider {
  /**
   * Module instance whose provideProfileRepository is called on every get().
   */
  private final PaymentProfileModule module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  /**
   * Has the distinct generic type UploadApiHolder<UploadApi>, so it cannot be mixed up with
   * apiHolderProvider at compile time even though both are holders.
   */
  private final Provider<UploadApiHolder<UploadApi>> uploadHolderProvider;

  /**
   * Supplies the PersistentStorage, the third module argument.
   */
  private final Provider<PersistentStorage> storageProvider;

  /**
   * Supplies the UserSession, the fourth module argument.
   */
  private final Provider<UserSession> settingsProvider;

  private final Provider<ResourceManager> localCacheProvider;

  public PaymentProfileModule_ProvideUserProfileApiFactory(
      PaymentProfileModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<UploadApiHolder<UploadApi>> uploadHolderProvider,
      Provider<PersistentStorage> storageProvider,
      Provider<UserSession> settingsProvider,
      Provider<ResourceManager> localCacheProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.uploadHolderProvider = uploadHolderProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
    this.localCacheProvider = localCacheProvider;
  }

  /**
   * All five providers are read on each call, in argument order. localCacheProvider actually
   * supplies a ResourceManager.
   */
  @Override
  public UserProfileApi get() {
    // Providers are resolved left to right, so if an earlier provider fails, the later ones are
    // never queried and the module is not called.
    return Preconditions.checkNotNullFromProvides(
        module.provideProfileRepository(
            apiHolderProvider.get(),
            uploadHolderProvider.get(),
            storageProvider.get(),
            settingsProvider.get(),
            localCacheProvider.get()));
  }

  /**
   * Only forwards to the constructor, in the same parameter order.
   */
  public static PaymentProfileModule_ProvideUserProfileApiFactory create(
      PaymentProfileModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<UploadApiHolder<UploadApi>> uploadHolderProvider,
      Provider<PersistentStorage> storageProvider,
      Provider<UserSession> settingsProvider,
      Provider<ResourceManager> localCacheProvider) {
    // Each call yields a separate factory object holding the same provider references that were
    // passed in.
    return new PaymentProfileModule_ProvideUserProfileApiFactory(
        module,
        apiHolderProvider,
        uploadHolderProvider,
        storageProvider,
        settingsProvider,
        localCacheProvider);
  }

  /** Proxies {@link PaymentProfileModule#provideProfileRepository}. */
  public static UserProfileApi provideUserProfileApi(
      PaymentProfileModule instance,
      ApiHolder<Api> apiHolder,
      UploadApiHolder<UploadApi> uploadApiHolder,
      PersistentStorage store,
      UserSession prefs,
      ResourceManager cache) {
    // Same argument order as get(): apiHolder, uploadApiHolder, store, prefs, cache.
    return Preconditions.checkNotNullFromProvides(
        instance.provideProfileRepository(apiHolder, uploadApiHolder, store, prefs, cache));
  }
}
