/*
 * Supplies the ApiHolder of AbonementApi made by AppModule.provideAbonementApi from an ApiFactory
 * and a StateBinding. The constructor is private, so the static provideAbonementApiHolder is the
 * only way to obtain this factory. That method returns a new factory, not an ApiHolder; the holder
 * itself comes only from get.
 */
package app.di3;

import binding.StateBinding;
import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ApiHolder;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evnovel.guestapp.network.api.AbonementApi;

/**
 * Supplies the ApiHolder{@code <AbonementApi>} of AppModule.provideAbonementApi, with apiFactory,
 * configurationManager from their providers; every get() calls the module again (the component
 * scopes it).
 */
public final class AppModule_ProvideAbonementApiHolderFactory implements Provider<ApiHolder<AbonementApi>> {
  private final AppModule module;
  private final Provider<ApiFactory> apiFactoryProvider;
  private final Provider<StateBinding> configurationManagerProvider;

  private AppModule_ProvideAbonementApiHolderFactory(AppModule module, Provider<ApiFactory> apiFactoryProvider, Provider<StateBinding> configurationManagerProvider) {
    this.module = module;
    this.apiFactoryProvider = apiFactoryProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  public static AppModule_ProvideAbonementApiHolderFactory provideAbonementApiHolder(AppModule module, Provider<ApiFactory> apiFactoryProvider, Provider<StateBinding> configurationManagerProvider) {
    return new AppModule_ProvideAbonementApiHolderFactory(module, apiFactoryProvider, configurationManagerProvider);
  }

  @Override
  public ApiHolder<AbonementApi> get() {
    // The ApiFactory is resolved before the StateBinding, so a failing ApiFactory provider stops
    // the call before the second is asked. checkNotNullFromProvides throws a NullPointerException
    // if provideAbonementApi returns null.
    return Preconditions.checkNotNullFromProvides(module.provideAbonementApi(apiFactoryProvider.get(), configurationManagerProvider.get()));
  }
}
