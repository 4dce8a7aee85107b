package app.di3;

import account.UserSession;
import app.domain.AddressApi;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies AddressApi, despite the class name, through module.provideAuthRepository.
 */
public final class OrderServiceFactory implements Provider<AddressApi> {
  private final AppModule module;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<PersistentStorage> storage;

  private final Provider<UserSession> settings;

  public OrderServiceFactory(AppModule module, Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> storage, Provider<UserSession> settings) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.storage = storage;
    this.settings = settings;
  }

  public static OrderServiceFactory create(AppModule module, Provider<ApiHolder<Api>> apiHolder,
      Provider<PersistentStorage> storage, Provider<UserSession> settings) {
    return new OrderServiceFactory(module, apiHolder, storage, settings);
  }

  public static AddressApi provideOrderService(AppModule module, ApiHolder<Api> apiHolder,
      PersistentStorage storage, UserSession settings) {
    // The argument order must match module.provideAuthRepository: Api holder, storage, user
    // session. The UserSession is held in the field named settings.
    return Preconditions.checkNotNullFromProvides(module.provideAuthRepository(apiHolder, storage, settings));
  }

  @Override
  public AddressApi get() {
    // Each call resolves all three providers again, so repeated calls may build a new repository.
    return provideOrderService(module, apiHolder.get(), storage.get(), settings.get());
  }
}
