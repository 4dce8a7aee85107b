/*
 * Builds an UploadApiHolder for UploadApi from an ApiFactory and a StateBinding, each resolved
 * from its own provider and passed to the module's provideUploadApiHolder. The StateBinding
 * provider is named configurationManagerProvider, and its value is the binding built by the state
 * binding factory in this package. The constructor is private, so the static
 * provideUploadApiHolder is the only way to get a factory.
 */
package app.di3;

import binding.StateBinding;
import com.redmadrobot.evnovel.network.UploadApi;
import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.UploadApiHolder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the UploadApiHolder{@code <UploadApi>} of AppModule.provideUploadApiHolder, with
 * apiFactory, configurationManager from their providers; every get() calls the module again (the
 * component scopes it).
 */
public final class AppModule_ProvideUploadApiHolderFactory implements Provider<UploadApiHolder<UploadApi>> {
  private final AppModule module;
  /**
   * Provider of the ApiFactory, passed first.
   */
  private final Provider<ApiFactory> apiFactoryProvider;
  /**
   * Provider of the StateBinding, passed second.
   */
  private final Provider<StateBinding> configurationManagerProvider;

  private AppModule_ProvideUploadApiHolderFactory(AppModule module, Provider<ApiFactory> apiFactoryProvider, Provider<StateBinding> configurationManagerProvider) {
    this.module = module;
    this.apiFactoryProvider = apiFactoryProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static AppModule_ProvideUploadApiHolderFactory provideUploadApiHolder(AppModule module, Provider<ApiFactory> apiFactoryProvider, Provider<StateBinding> configurationManagerProvider) {
    return new AppModule_ProvideUploadApiHolderFactory(module, apiFactoryProvider, configurationManagerProvider);
  }

  /**
   * The ApiFactory is resolved before the StateBinding because arguments are evaluated left to
   * right; a null holder throws NullPointerException.
   */
  @Override
  public UploadApiHolder<UploadApi> get() {
    return Preconditions.checkNotNullFromProvides(module.provideUploadApiHolder(apiFactoryProvider.get(), configurationManagerProvider.get()));
  }
}
