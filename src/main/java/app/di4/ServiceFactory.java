package app.di4;

import app.data2.CountryApi;
import auth.CountryCodePresenter;
import im.a_2;
import mk.e_2;

/**
 * Supplies a CountryCodePresenter from the module's provideCountryCodesUseCase, built from a
 * CountryApi.
 */
public final class ServiceFactory implements a_2<CountryCodePresenter> {
  private final AppModule module;

  private final a_2<CountryApi> countryApiProvider;

  public ServiceFactory(AppModule module, a_2<CountryApi> countryApiProvider) {
    this.module = module;
    this.countryApiProvider = countryApiProvider;
  }

  public static ServiceFactory create(AppModule module, a_2<CountryApi> countryApiProvider) {
    return new ServiceFactory(module, countryApiProvider);
  }

  /**
   * Forwards the CountryApi to the module unchanged.
   */
  public static CountryCodePresenter provideService(AppModule module, CountryApi countryApi) {
    return e_2.d(module.provideCountryCodesUseCase(countryApi));
  }

  @Override
  public CountryCodePresenter get() {
    return provideService(module, countryApiProvider.get());
  }
}
