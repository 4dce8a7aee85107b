package app.di4;

import app.data2.CountryApi;
import auth.CountryCodePresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a CountryCodePresenter from the module's provideCountryCodesUseCase, built from a
 * CountryApi.
 */
public final class ServiceFactory implements Provider<CountryCodePresenter> {
  private final AppModule module;

  private final Provider<CountryApi> countryApiProvider;

  public ServiceFactory(AppModule module, Provider<CountryApi> countryApiProvider) {
    this.module = module;
    this.countryApiProvider = countryApiProvider;
  }

  public static ServiceFactory create(AppModule module, Provider<CountryApi> countryApiProvider) {
    return new ServiceFactory(module, countryApiProvider);
  }

  /**
   * Forwards the CountryApi to the module unchanged.
   */
  public static CountryCodePresenter provideService(AppModule module, CountryApi countryApi) {
    return Preconditions.checkNotNullFromProvides(module.provideCountryCodesUseCase(countryApi));
  }

  @Override
  public CountryCodePresenter get() {
    return provideService(module, countryApiProvider.get());
  }
}
