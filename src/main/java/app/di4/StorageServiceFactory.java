/*
 * Connects WaiterModule to dependency injection for ReviewApi: get() resolves an ApiHolder<Api>, a
 * PersistentStorage and a UserSession from their providers and passes them to the static
 * provideStorageService, which calls the module.
 */
package app.di4;

import account.UserSession;
import app.data2.ReviewApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a ReviewApi from the module's provideReviewApi, which takes the API holder,
 * storage and the user session.
 */
public final class StorageServiceFactory implements Provider<ReviewApi> {
  private final WaiterModule module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<PersistentStorage> storageProvider;

  private final Provider<UserSession> userSessionProvider;

  public StorageServiceFactory(WaiterModule module,
      Provider<ApiHolder<Api>> apiHolderProvider, Provider<PersistentStorage> storageProvider,
      Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.storageProvider = storageProvider;
    this.userSessionProvider = userSessionProvider;
  }

  public static StorageServiceFactory create(WaiterModule module,
      Provider<ApiHolder<Api>> apiHolderProvider, Provider<PersistentStorage> storageProvider,
      Provider<UserSession> userSessionProvider) {
    return new StorageServiceFactory(module, apiHolderProvider, storageProvider, userSessionProvider);
  }

  public static ReviewApi provideStorageService(WaiterModule module,
      ApiHolder<Api> apiHolder, PersistentStorage storage, UserSession userSession) {
    // Named provideStorageService, but returns the module's ReviewApi; checkNotNullFromProvides
    // throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideReviewApi(apiHolder, storage, userSession));
  }

  @Override
  public ReviewApi get() {
    // The three providers are called in argument order, and each call to get() goes to the module
    // again rather than reusing an earlier ReviewApi.
    return provideStorageService(module, apiHolderProvider.get(), storageProvider.get(), userSessionProvider.get());
  }
}
