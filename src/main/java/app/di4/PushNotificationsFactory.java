package app.di4;

import app.analytics.AnalyticsTracker;
import app.resources2.PushHandler;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.push2.PushUseCase;
import ru.evnovel.guestapp.repository.notification.PushRepository;

/**
 * Builds a PushUseCase through PushModule.providePushUseCase. localCacheProvider supplies a
 * PushHandler, not a cache type.
 */
public final class PushNotificationsFactory implements Provider {
  private final PushModule module;

  private final Provider<PushRepository> pushRepositoryProvider;

  private final Provider<PushHandler> localCacheProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public PushNotificationsFactory(
      PushModule module,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<PushHandler> localCacheProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.localCacheProvider = localCacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Resolves all four providers on every call, in the module's parameter order.
   */
  @Override
  public PushUseCase get() {
    return Preconditions.checkNotNullFromProvides(
        module.providePushUseCase(
            pushRepositoryProvider.get(),
            localCacheProvider.get(),
            analyticsProvider.get(),
            crashReporterProvider.get()));
  }

  /**
   * Only forwards to the constructor.
   */
  public static PushNotificationsFactory create(
      PushModule module,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<PushHandler> localCacheProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new PushNotificationsFactory(
        module, pushRepositoryProvider, localCacheProvider, analyticsProvider, crashReporterProvider);
  }

  /** Proxies {@link PushModule#providePushUseCase}. */
  public static PushUseCase providePushNotifications(
      PushModule instance,
      PushRepository pushRepository,
      PushHandler localCache,
      AnalyticsTracker analyticsTracker,
      CrashReporter crashReporter) {
    // The argument order must match get(): repository, handler, analytics, crash reporter.
    return Preconditions.checkNotNullFromProvides(
        instance.providePushUseCase(pushRepository, localCache, analyticsTracker, crashReporter));
  }
}
