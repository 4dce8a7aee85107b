/*
 * Turns AppModule.provideCountryCodesRepository into a Provider of CountryApi. get() first
 * resolves a CountryCodesDataManager from managerProvider. It then hands that manager and the
 * module to the static provideCountryApi. There Dagger's Preconditions throws a
 * NullPointerException if the module returns null. Nothing is cached, so each get() calls the
 * module again.
 */
package app.di4;

import app.data2.CountryApi;
import com.redmadrobot.plazius.model.app.CountryCodesDataManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a CountryApi from the module's provideCountryCodesRepository, built on a
 * CountryCodesDataManager.
 */
public final class AppModule_ProvideCountryApiFactory implements Provider<CountryApi> {
  private final AppModule module;

  private final Provider<CountryCodesDataManager> managerProvider;

  public AppModule_ProvideCountryApiFactory(AppModule module,
      Provider<CountryCodesDataManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public static AppModule_ProvideCountryApiFactory create(AppModule module,
      Provider<CountryCodesDataManager> managerProvider) {
    return new AppModule_ProvideCountryApiFactory(module, managerProvider);
  }

  /**
   * The manager is passed through to the module as is.
   */
  public static CountryApi provideCountryApi(AppModule module,
      CountryCodesDataManager manager) {
    return Preconditions.checkNotNullFromProvides(module.provideCountryCodesRepository(manager));
  }

  @Override
  public CountryApi get() {
    // The manager provider is queried on every call, before the module method runs.
    return provideCountryApi(module, managerProvider.get());
  }
}
