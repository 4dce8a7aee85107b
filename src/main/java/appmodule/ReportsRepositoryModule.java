/*
 * Provides the AnalyticsApi that AppModule.provideReportsRepository builds from the report API
 * holder, persistent storage, NetworkReportFactory and context. provideReportsRepository only
 * stores the module and the four providers, and each get() resolves them and passes them to the
 * module. The holder, storage and factory it asks for are the same types that ApiServiceModule,
 * PersistentStorageModule and ApiModule supply.
 */
package appmodule;

import android.content.Context;
import app.data2.AnalyticsApi;
import app.di3.AppModule;
import app.report.NetworkReportFactory;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.ReportApi;
import com.redmadrobot.plazius.network.ReportApiHolder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the AnalyticsApi of AppModule.provideReportsRepository, with reportApiHolder,
 * persistentStorage, networkReportBuilder, context from their providers; every get() calls the
 * module again (the component scopes it).
 */
public final class ReportsRepositoryModule implements Provider<AnalyticsApi> {
  private final AppModule module;
  /**
   * The holder typed for ReportApi, the type that ApiServiceModule.get returns.
   */
  private final Provider<ReportApiHolder<ReportApi>> reportApiHolderProvider;
  private final Provider<PersistentStorage> persistentStorageProvider;
  /**
   * Yields a NetworkReportFactory, which becomes the module's third argument.
   */
  private final Provider<NetworkReportFactory> networkReportBuilderProvider;
  private final Provider<Context> contextProvider;

  private ReportsRepositoryModule(AppModule module, Provider<ReportApiHolder<ReportApi>> reportApiHolderProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<NetworkReportFactory> networkReportBuilderProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.reportApiHolderProvider = reportApiHolderProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.networkReportBuilderProvider = networkReportBuilderProvider;
    this.contextProvider = contextProvider;
  }

  public static ReportsRepositoryModule provideReportsRepository(AppModule module, Provider<ReportApiHolder<ReportApi>> reportApiHolderProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<NetworkReportFactory> networkReportBuilderProvider, Provider<Context> contextProvider) {
    return new ReportsRepositoryModule(module, reportApiHolderProvider, persistentStorageProvider, networkReportBuilderProvider, contextProvider);
  }

  @Override
  public AnalyticsApi get() {
    // Resolves holder, storage, factory and context in that order on each call. If the module
    // returns null, checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideReportsRepository(reportApiHolderProvider.get(), persistentStorageProvider.get(), networkReportBuilderProvider.get(), contextProvider.get()));
  }
}
