/*
 * Builds a UserSession from persistent storage, an AnalyticsTracker and a CrashReporter by passing
 * them to the module's provideAuthHolder, rejecting a null result. The AnalyticsTracker it needs
 * comes from another provider, and the session it returns is in turn consumed by the address and
 * information API factories.
 */
package app.di3;

import account.UserSession;
import app.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the UserSession of AppModule.provideAuthHolder, with storage, analytics, crashReporter
 * from their providers; every get() calls the module again (the component scopes it).
 */
public final class AppModule_ProvideUserSessionFactory implements Provider<UserSession> {
  private final AppModule module;
  /**
   * Provider of the PersistentStorage, passed first.
   */
  private final Provider<PersistentStorage> storageProvider;
  /**
   * Provider of the AnalyticsTracker, passed second.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;
  /**
   * Provider of the CrashReporter, passed third.
   */
  private final Provider<CrashReporter> crashReporterProvider;

  private AppModule_ProvideUserSessionFactory(AppModule module, Provider<PersistentStorage> storageProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static AppModule_ProvideUserSessionFactory provideUserSession(AppModule module, Provider<PersistentStorage> storageProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
    return new AppModule_ProvideUserSessionFactory(module, storageProvider, analyticsProvider, crashReporterProvider);
  }

  /**
   * The three providers are called in field order, then provideAuthHolder runs; a null result
   * throws NullPointerException.
   */
  @Override
  public UserSession get() {
    return Preconditions.checkNotNullFromProvides(module.provideAuthHolder(storageProvider.get(), analyticsProvider.get(), crashReporterProvider.get()));
  }
}
