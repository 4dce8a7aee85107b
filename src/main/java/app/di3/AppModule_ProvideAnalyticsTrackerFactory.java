/*
 * Builds an AnalyticsTracker from an AnalyticsApi, a ReportBuilder, persistent storage, a
 * ResourceManager and a CrashReporter, each pulled from its own provider when get runs. The static
 * provideAnalyticsTracker holds the one call into the module and the null check, and get only
 * resolves the providers and forwards to it. Other factories in this package, such as the duration
 * tracker, user session and auth use case factories, take this tracker through a provider.
 */
package app.di3;

import app.analytics.AnalyticsTracker;
import app.data2.AnalyticsApi;
import app.report.ReportBuilder;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies the AnalyticsTracker by calling module.provideAnalytics with five dependencies, each
 * resolved from its own provider.
 */
public final class AppModule_ProvideAnalyticsTrackerFactory implements Provider<AnalyticsTracker> {
  private final AppModule module;

  /**
   * Holds the AnalyticsApi provider under the name repository; its value is the first argument to
   * provideAnalytics.
   */
  private final Provider<AnalyticsApi> repository;

  /**
   * Provider of the ReportBuilder, passed second under the name gateway.
   */
  private final Provider<ReportBuilder> gateway;

  private final Provider<PersistentStorage> storage;

  /**
   * Provider of the ResourceManager, passed fourth; the field is named cache.
   */
  private final Provider<ResourceManager> cache;

  private final Provider<CrashReporter> reporter;

  /**
   * Stores the six references as given, so a null provider surfaces only when get calls it.
   */
  public AppModule_ProvideAnalyticsTrackerFactory(AppModule module, Provider<AnalyticsApi> repository,
      Provider<ReportBuilder> gateway, Provider<PersistentStorage> storage,
      Provider<ResourceManager> cache, Provider<CrashReporter> reporter) {
    this.module = module;
    this.repository = repository;
    this.gateway = gateway;
    this.storage = storage;
    this.cache = cache;
    this.reporter = reporter;
  }

  /**
   * Builds the factory from providers only; no dependency is resolved until get() runs.
   */
  public static AppModule_ProvideAnalyticsTrackerFactory create(AppModule module, Provider<AnalyticsApi> repository,
      Provider<ReportBuilder> gateway, Provider<PersistentStorage> storage,
      Provider<ResourceManager> cache, Provider<CrashReporter> reporter) {
    return new AppModule_ProvideAnalyticsTrackerFactory(module, repository, gateway, storage, cache, reporter);
  }

  /**
   * Throws NullPointerException if provideAnalytics returns null, so neither this method nor get
   * ever hands out a null tracker.
   */
  public static AnalyticsTracker provideAnalyticsTracker(AppModule module,
      AnalyticsApi repository, ReportBuilder gateway, PersistentStorage storage,
      ResourceManager resourceManager, CrashReporter reporter) {
    // The argument order must match module.provideAnalytics: api, report builder, storage,
    // resource manager, crash reporter. Reordering two of the same type would compile but pass the
    // wrong dependency.
    return Preconditions.checkNotNullFromProvides(module.provideAnalytics(repository, gateway, storage, resourceManager, reporter));
  }

  @Override
  public AnalyticsTracker get() {
    // Every call resolves all five providers again and asks the module for a tracker. Whether
    // callers share one tracker is up to the providers and the module, not this class.
    return provideAnalyticsTracker(module, repository.get(), gateway.get(), storage.get(), cache.get(),
        reporter.get());
  }
}
