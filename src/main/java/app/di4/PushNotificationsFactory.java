package app.di4;

import app.analytics.AnalyticsTracker;
import app.resources2.PushHandler;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import im.a_2;
import mk.e_2;
import push.PushUseCase;
import ru.evnovel.guestapp.repository.notification.PushRepository;

/**
 * Builds a PushUseCase through PushModule.providePushUseCase. localCacheProvider supplies a
 * PushHandler, not a cache type.
 */
public final class PushNotificationsFactory implements a_2 {
  private final PushModule module;

  private final a_2<PushRepository> pushRepositoryProvider;

  private final a_2<PushHandler> localCacheProvider;

  private final a_2<AnalyticsTracker> analyticsProvider;

  private final a_2<CrashReporter> crashReporterProvider;

  public PushNotificationsFactory(
      PushModule module,
      a_2<PushRepository> pushRepositoryProvider,
      a_2<PushHandler> localCacheProvider,
      a_2<AnalyticsTracker> analyticsProvider,
      a_2<CrashReporter> crashReporterProvider) {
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
    return e_2.d(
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
      a_2<PushRepository> pushRepositoryProvider,
      a_2<PushHandler> localCacheProvider,
      a_2<AnalyticsTracker> analyticsProvider,
      a_2<CrashReporter> crashReporterProvider) {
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
    return e_2.d(
        instance.providePushUseCase(pushRepository, localCache, analyticsTracker, crashReporter));
  }
}
