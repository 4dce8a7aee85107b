package app.di3;

import account.UserSession;
import app.data2.FeedRepository2;
import com.redmadrobot.plazius.model.storage.PersistentStorage;
import com.redmadrobot.plazius.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import im.a_2;
import mk.e_2;

/**
 * Supplies FeedRepository2, despite the class name, through module.provideAuthRepository.
 */
public final class OrderServiceFactory implements a_2<FeedRepository2> {
  private final AppModule module;

  private final a_2<ApiHolder<Api>> apiHolder;

  private final a_2<PersistentStorage> storage;

  private final a_2<UserSession> settings;

  public OrderServiceFactory(AppModule module, a_2<ApiHolder<Api>> apiHolder,
      a_2<PersistentStorage> storage, a_2<UserSession> settings) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.storage = storage;
    this.settings = settings;
  }

  public static OrderServiceFactory create(AppModule module, a_2<ApiHolder<Api>> apiHolder,
      a_2<PersistentStorage> storage, a_2<UserSession> settings) {
    return new OrderServiceFactory(module, apiHolder, storage, settings);
  }

  public static FeedRepository2 provideOrderService(AppModule module, ApiHolder<Api> apiHolder,
      PersistentStorage storage, UserSession settings) {
    // The argument order must match module.provideAuthRepository: Api holder, storage, user
    // session. The UserSession is held in the field named settings.
    return e_2.d(module.provideAuthRepository(apiHolder, storage, settings));
  }

  @Override
  public FeedRepository2 get() {
    // Each call resolves all three providers again, so repeated calls may build a new repository.
    return provideOrderService(module, apiHolder.get(), storage.get(), settings.get());
  }
}
