/*
 * Builds an AddressApi on demand by pulling an Api holder, persistent storage and a user session
 * from three injected providers and handing them to the module's provideAddressApi. The
 * constructor and the static create only store the providers, so nothing is resolved until get
 * runs. The static provideAddressApi can also be called directly with instances that are already
 * resolved.
 */
package app.di3;

import account.UserSession;
import app.domain.AddressApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies AddressApi through module.provideAddressApi.
 */
public final class AppModule_ProvideAddressApiFactory implements Provider<AddressApi> {
  private final AppModule module;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<PersistentStorage> storage;

  /**
   * Provider of the UserSession passed as the third argument to provideAddressApi.
   */
  private final Provider<UserSession> settings;

  public AppModule_ProvideAddressApiFactory(AppModule module, Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> storage, Provider<UserSession> settings) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.storage = storage;
    this.settings = settings;
  }

  /**
   * Same as the constructor: the providers are stored, not called.
   */
  public static AppModule_ProvideAddressApiFactory create(AppModule module, Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> storage, Provider<UserSession> settings) {
    return new AppModule_ProvideAddressApiFactory(module, apiHolder, storage, settings);
  }

  public static AddressApi provideAddressApi(AppModule module, ApiHolder<Api> apiHolder,
      PersistentStorage storage, UserSession settings) {
    // The argument order must match module.provideAddressApi: Api holder, storage, user
    // session. The UserSession is held in the field named settings.
    return Preconditions.checkNotNullFromProvides(module.provideAddressApi(apiHolder, storage, settings));
  }

  @Override
  public AddressApi get() {
    // Each call resolves all three providers again, so repeated calls may build a new repository.
    return provideAddressApi(module, apiHolder.get(), storage.get(), settings.get());
  }
}
