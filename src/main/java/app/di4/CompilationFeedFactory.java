package app.di4;

import app.analytics.AnalyticsTracker;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import compilation.CompilationUseCase;
import im.a_2;
import mk.e_2;
import ru.evnovel.guestapp.repository.compilation.CompilationRepository;

public final class CompilationFeedFactory implements a_2 {
  private final CompilationModule module;

  private final a_2<CompilationRepository> repositoryProvider;

  private final a_2<AnalyticsTracker> analyticsProvider;

  private final a_2<ResourceManager> localCacheProvider;

  private final a_2<CrashReporter> crashReporterProvider;

  public CompilationFeedFactory(
      CompilationModule module,
      a_2<CompilationRepository> repositoryProvider,
      a_2<AnalyticsTracker> analyticsProvider,
      a_2<ResourceManager> localCacheProvider,
      a_2<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.localCacheProvider = localCacheProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * The four providers are read in order on every call: repository, analytics, resource manager,
   * crash reporter. The module is asked again each time.
   */
  @Override
  public CompilationUseCase get() {
    return e_2.d(
        module.provideCompilationUseCase(
            repositoryProvider.get(),
            analyticsProvider.get(),
            localCacheProvider.get(),
            crashReporterProvider.get()));
  }

  /**
   * Only forwards to the constructor, keeping the same order.
   */
  public static CompilationFeedFactory create(
      CompilationModule module,
      a_2<CompilationRepository> repositoryProvider,
      a_2<AnalyticsTracker> analyticsProvider,
      a_2<ResourceManager> localCacheProvider,
      a_2<CrashReporter> crashReporterProvider) {
    return new CompilationFeedFactory(
        module, repositoryProvider, analyticsProvider, localCacheProvider, crashReporterProvider);
  }

  /** Proxies {@link CompilationModule#provideCompilationUseCase}. */
  public static CompilationUseCase provideCompilationFeed(
      CompilationModule instance,
      CompilationRepository repository,
      AnalyticsTracker analytics,
      ResourceManager localCache,
      CrashReporter crashReporter) {
    // Must match get() argument for argument.
    return e_2.d(
        instance.provideCompilationUseCase(repository, analytics, localCache, crashReporter));
  }
}
