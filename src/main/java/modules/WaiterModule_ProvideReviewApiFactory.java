/*
 * Builds the ReviewApi that WaiterModule.provideReviewApi makes from an ApiHolder<Api>, a
 * PersistentStorage and a UserSession. The instance made by create keeps the module and the three
 * providers and resolves them only when get is called; the static method takes the three values
 * directly. Either way, the module's result passes a null check before it is returned.
 */
package modules;

import account.UserSession;
import app.data2.ReviewApi;
import app.di4.WaiterModule;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ReviewApi of WaiterModule.provideReviewApi, with api, storage, authHolder
 * from their providers.
 */
public final class WaiterModule_ProvideReviewApiFactory implements Provider<ReviewApi> {
  private final WaiterModule module;
  private final Provider<ApiHolder<Api>> apiProvider;
  private final Provider<PersistentStorage> storageProvider;
  private final Provider<UserSession> authHolderProvider;

  public WaiterModule_ProvideReviewApiFactory(WaiterModule module, Provider<ApiHolder<Api>> apiProvider, Provider<PersistentStorage> storageProvider, Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
    this.authHolderProvider = authHolderProvider;
  }

  public static WaiterModule_ProvideReviewApiFactory create(WaiterModule module, Provider<ApiHolder<Api>> apiProvider, Provider<PersistentStorage> storageProvider, Provider<UserSession> authHolderProvider) {
    return new WaiterModule_ProvideReviewApiFactory(module, apiProvider, storageProvider, authHolderProvider);
  }

  /**
   * Returns the module's result unchanged when it is not null, and throws NullPointerException
   * when it is.
   */
  public static ReviewApi provideReviewApi(WaiterModule instance, ApiHolder<Api> api, PersistentStorage storage, UserSession authHolder) {
    return Preconditions.checkNotNullFromProvides(instance.provideReviewApi(api, storage, authHolder));
  }

  @Override
  public ReviewApi get() {
    // The providers are read in the order api, storage, authHolder, once each per call.
    return provideReviewApi(module, apiProvider.get(), storageProvider.get(), authHolderProvider.get());
  }
}
