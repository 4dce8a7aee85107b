package app.di3;

import android.content.Context;

import account.UserSession;
import app.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.model.storage.PersistentStorage;
import com.redmadrobot.plazius.network.ClientFactory;

import im.a_2;
import mk.e_2;
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter;

/**
 * Supplies the ClientFactory. It needs the AnalyticsTracker, so it relies on the graph that
 * BasketServiceFactory provides.
 */
public final class ClientFactoryFactory implements a_2<ClientFactory> {
  private final AppModule module;

  private final a_2<Context> context;

  private final a_2<PersistentStorage> storage;

  private final a_2<InternalServerErrorConverter> converter;

  private final a_2<UserSession> settings;

  private final a_2<AnalyticsTracker> basket;

  public ClientFactoryFactory(AppModule module, a_2<Context> context,
      a_2<PersistentStorage> storage, a_2<InternalServerErrorConverter> converter,
      a_2<UserSession> settings, a_2<AnalyticsTracker> basket) {
    this.module = module;
    this.context = context;
    this.storage = storage;
    this.converter = converter;
    this.settings = settings;
    this.basket = basket;
  }

  public static ClientFactoryFactory create(AppModule module, a_2<Context> context,
      a_2<PersistentStorage> storage, a_2<InternalServerErrorConverter> converter,
      a_2<UserSession> settings, a_2<AnalyticsTracker> basket) {
    return new ClientFactoryFactory(module, context, storage, converter, settings, basket);
  }

  /**
   * The argument order must match module.provideClientFactory: context, storage, error converter,
   * user session, analytics tracker.
   */
  public static ClientFactory provideClientFactory(AppModule module, Context context,
      PersistentStorage storage, InternalServerErrorConverter converter, UserSession settings,
      AnalyticsTracker basket) {
    return e_2.d(module.provideClientFactory(context, storage, converter, settings, basket));
  }

  @Override
  public ClientFactory get() {
    // All five providers are resolved on every call, and resolving the tracker builds its own
    // dependencies first. The tracker needs no ClientFactory, so no cycle arises.
    return provideClientFactory(module, context.get(), storage.get(), converter.get(), settings.get(), basket.get());
  }
}
