/*
 * Supplies a ClientFactory by resolving five providers and passing their values to
 * AppModule.provideClientFactory: Context, PersistentStorage, InternalServerErrorConverter,
 * UserSession and AnalyticsTracker. The constructor and create only keep the providers, so none is
 * touched until get runs. Each get resolves all five in parameter order and calls the module
 * again, returning whatever it builds without keeping it.
 */
package app.di3;

import android.content.Context;

import account.UserSession;
import app.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.plazius.network.ClientFactory;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter;

/**
 * Supplies the ClientFactory. It needs the AnalyticsTracker, so it relies on the graph that
 * AppModule_ProvideAnalyticsTrackerFactory provides.
 */
public final class ClientFactoryFactory implements Provider<ClientFactory> {
  private final AppModule module;

  private final Provider<Context> context;

  private final Provider<PersistentStorage> storage;

  private final Provider<InternalServerErrorConverter> converter;

  private final Provider<UserSession> settings;

  private final Provider<AnalyticsTracker> basket;

  public ClientFactoryFactory(AppModule module, Provider<Context> context,
      Provider<PersistentStorage> storage, Provider<InternalServerErrorConverter> converter,
      Provider<UserSession> settings, Provider<AnalyticsTracker> basket) {
    this.module = module;
    this.context = context;
    this.storage = storage;
    this.converter = converter;
    this.settings = settings;
    this.basket = basket;
  }

  public static ClientFactoryFactory create(AppModule module, Provider<Context> context,
      Provider<PersistentStorage> storage, Provider<InternalServerErrorConverter> converter,
      Provider<UserSession> settings, Provider<AnalyticsTracker> basket) {
    return new ClientFactoryFactory(module, context, storage, converter, settings, basket);
  }

  public static ClientFactory provideClientFactory(AppModule module, Context context,
      PersistentStorage storage, InternalServerErrorConverter converter, UserSession settings,
      AnalyticsTracker basket) {
    // A null returned by the module method makes checkNotNullFromProvides throw
    // NullPointerException, so callers never receive a null ClientFactory from this path.
    return Preconditions.checkNotNullFromProvides(module.provideClientFactory(context, storage, converter, settings, basket));
  }

  @Override
  public ClientFactory get() {
    // Arguments are evaluated left to right before the module call, so a provider that throws
    // stops the build before provideClientFactory runs and leaves later providers unresolved.
    return provideClientFactory(module, context.get(), storage.get(), converter.get(), settings.get(), basket.get());
  }
}
