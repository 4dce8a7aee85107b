/*
 * Turns AppModule.provideCountryCodePresenter into a Provider of CountryCodePresenter. get()
 * resolves a CountryApi from countryApiProvider and passes it with the module to the static
 * provideCountryCodePresenter. Its null check makes a null module result throw instead of being
 * returned. The CountryApi type is what AppModule_ProvideCountryApiFactory supplies, but which
 * provider fills countryApiProvider is set by whoever builds this factory.
 */
package app.di4;

import app.data2.CountryApi;
import auth.CountryCodePresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a CountryCodePresenter from the module's provideCountryCodePresenter, built from a
 * CountryApi.
 */
public final class AppModule_ProvideCountryCodePresenterFactory implements Provider<CountryCodePresenter> {
  private final AppModule module;

  private final Provider<CountryApi> countryApiProvider;

  public AppModule_ProvideCountryCodePresenterFactory(AppModule module, Provider<CountryApi> countryApiProvider) {
    this.module = module;
    this.countryApiProvider = countryApiProvider;
  }

  public static AppModule_ProvideCountryCodePresenterFactory create(AppModule module, Provider<CountryApi> countryApiProvider) {
    return new AppModule_ProvideCountryCodePresenterFactory(module, countryApiProvider);
  }

  /**
   * Forwards the CountryApi to the module unchanged.
   */
  public static CountryCodePresenter provideCountryCodePresenter(AppModule module, CountryApi countryApi) {
    return Preconditions.checkNotNullFromProvides(module.provideCountryCodePresenter(countryApi));
  }

  @Override
  public CountryCodePresenter get() {
    // Each call queries the CountryApi provider and calls the module again; no presenter is kept.
    return provideCountryCodePresenter(module, countryApiProvider.get());
  }
}
