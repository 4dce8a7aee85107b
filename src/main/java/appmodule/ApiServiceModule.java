/*
 * Provides the report API holder. provideReportApi just records the module and the context,
 * storage and StateBinding providers. Every get() resolves those three and asks
 * AppModule.provideReportApiHolder for the holder.
 */
package appmodule;

import android.content.Context;
import app.di3.AppModule;
import binding.StateBinding;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.ReportApi;
import com.redmadrobot.plazius.network.ReportApiHolder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the ReportApiHolder{@code <ReportApi>} of AppModule.provideReportApiHolder, with
 * context, persistentStorage, configurationManager from their providers; every get() calls the
 * module again (the component scopes it).
 */
public final class ApiServiceModule implements Provider<ReportApiHolder<ReportApi>> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<PersistentStorage> persistentStorageProvider;
  /**
   * Named for a configuration manager but typed StateBinding; it fills the third argument of
   * provideReportApiHolder.
   */
  private final Provider<StateBinding> configurationManagerProvider;

  /**
   * Private; instances come only from provideReportApi.
   */
  private ApiServiceModule(AppModule module, Provider<Context> contextProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<StateBinding> configurationManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static ApiServiceModule provideReportApi(AppModule module, Provider<Context> contextProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<StateBinding> configurationManagerProvider) {
    return new ApiServiceModule(module, contextProvider, persistentStorageProvider, configurationManagerProvider);
  }

  @Override
  public ReportApiHolder<ReportApi> get() {
    // The providers are read on each call in the order context, storage, binding. If the module
    // returns null, checkNotNullFromProvides throws NullPointerException instead of passing it on.
    return Preconditions.checkNotNullFromProvides(module.provideReportApiHolder(contextProvider.get(), persistentStorageProvider.get(), configurationManagerProvider.get()));
  }
}
