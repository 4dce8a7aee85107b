package app.di4;

import app.analytics.AnalyticsTracker;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import compilation.CompilationUseCase;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.repository.compilation.CompilationRepository;

/**
 * Implements Provider without a type argument, so code holding it as a plain Provider receives an
 * Object from get(). Only the concrete type exposes the CompilationUseCase return.
 */
public final class CompilationModule_ProvideCompilationUseCaseFactory implements Provider {
  /**
   * Final and set once; the same module instance serves every get().
   */
  private final CompilationModule module;

  private final Provider<CompilationRepository> repositoryProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Named localCacheProvider, yet it supplies a ResourceManager, which goes to the module as the
   * third argument.
   */
  private final Provider<ResourceManager> localCacheProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Stores the five references unchecked. A null provider surfaces only as a NullPointerException
   * when get() calls it.
   */
  public CompilationModule_ProvideCompilationUseCaseFactory(
      CompilationModule module,
      Provider<CompilationRepository> repositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ResourceManager> localCacheProvider,
      Provider<CrashReporter> crashReporterProvider) {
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
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of returning it.
    return Preconditions.checkNotNullFromProvides(
        module.provideCompilationUseCase(
            repositoryProvider.get(),
            analyticsProvider.get(),
            localCacheProvider.get(),
            crashReporterProvider.get()));
  }

  /**
   * Only forwards to the constructor, keeping the same order.
   */
  public static CompilationModule_ProvideCompilationUseCaseFactory create(
      CompilationModule module,
      Provider<CompilationRepository> repositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ResourceManager> localCacheProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new CompilationModule_ProvideCompilationUseCaseFactory(
        module, repositoryProvider, analyticsProvider, localCacheProvider, crashReporterProvider);
  }

  /** Proxies {@link CompilationModule#provideCompilationUseCase}. */
  public static CompilationUseCase provideCompilationUseCase(
      CompilationModule instance,
      CompilationRepository repository,
      AnalyticsTracker analytics,
      ResourceManager localCache,
      CrashReporter crashReporter) {
    // Must match get() argument for argument.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCompilationUseCase(repository, analytics, localCache, crashReporter));
  }
}
