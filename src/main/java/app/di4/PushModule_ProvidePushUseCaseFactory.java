/*
 * Builds a PushUseCase from a PushRepository, a PushHandler, an AnalyticsTracker and a
 * CrashReporter. The factory keeps a provider for each, plus the PushModule. get() resolves them
 * and calls module.providePushUseCase, and the static providePushUseCase makes the same call for a
 * caller that holds the values itself. Both paths pass the module's result through
 * Preconditions.checkNotNullFromProvides, which throws NullPointerException on null, so neither
 * ever returns null.
 */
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
public final class PushModule_ProvidePushUseCaseFactory implements Provider {
  /**
   * The module whose providePushUseCase does the building; the factory only forwards to it.
   */
  private final PushModule module;

  private final Provider<PushRepository> pushRepositoryProvider;

  private final Provider<PushHandler> localCacheProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public PushModule_ProvidePushUseCaseFactory(
      PushModule module,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<PushHandler> localCacheProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    // Assignment only; none of the four providers is queried while the factory is constructed, so
    // constructing it builds no dependency.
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
    // Each provider's get() runs before the module call, left to right, so an exception from an
    // earlier provider stops the later ones from being queried.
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
  public static PushModule_ProvidePushUseCaseFactory create(
      PushModule module,
      Provider<PushRepository> pushRepositoryProvider,
      Provider<PushHandler> localCacheProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new PushModule_ProvidePushUseCaseFactory(
        module, pushRepositoryProvider, localCacheProvider, analyticsProvider, crashReporterProvider);
  }

  /** Proxies {@link PushModule#providePushUseCase}. */
  public static PushUseCase providePushUseCase(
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
