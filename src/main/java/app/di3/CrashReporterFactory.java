/*
 * Supplies a CrashReporter by calling AppModule.provideCrashReporter, which takes no arguments.
 * The module reference is the only state, and each get calls the module again rather than caching
 * a result.
 */
package app.di3;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CrashReporterFactory implements Provider<CrashReporter> {
  private final AppModule module;

  public CrashReporterFactory(AppModule module) {
    this.module = module;
  }

  public static CrashReporterFactory create(AppModule module) {
    return new CrashReporterFactory(module);
  }

  public static CrashReporter provideCrashReporter(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideCrashReporter());
  }

  @Override
  public CrashReporter get() {
    return provideCrashReporter(module);
  }
}
