/*
 * Provides ReportBuilder. provideReportBuilder records the module and the context, resource and
 * crash reporter providers. Each get() resolves the three and returns the result of
 * AppModule.provideReportBuilder.
 */
package appmodule;

import android.content.Context;
import app.di3.AppModule;
import app.report.ReportBuilder;
import app.resources2.ResourceManager;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ReportBuilder of AppModule.provideReportBuilder, with context, resourceManager,
 * crashReporter from their providers; every get() calls the module again (the component scopes it).
 */
public final class ReportBuilderModule implements Provider<ReportBuilder> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ResourceManager> resourceManagerProvider;
  /**
   * The crash reporter goes to the module as its third argument.
   */
  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Private; the static factory is the only way in.
   */
  private ReportBuilderModule(AppModule module, Provider<Context> contextProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Nothing is built here; the providers are only stored until get() runs.
   */
  public static ReportBuilderModule provideReportBuilder(AppModule module, Provider<Context> contextProvider, Provider<ResourceManager> resourceManagerProvider, Provider<CrashReporter> crashReporterProvider) {
    return new ReportBuilderModule(module, contextProvider, resourceManagerProvider, crashReporterProvider);
  }

  @Override
  public ReportBuilder get() {
    // The arguments go in as context, resources, crash reporter, resolved fresh on each call.
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideReportBuilder(contextProvider.get(), resourceManagerProvider.get(), crashReporterProvider.get()));
  }
}
