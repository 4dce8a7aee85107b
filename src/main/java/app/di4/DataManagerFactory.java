package app.di4;

import app.data2.CountryApi;
import com.redmadrobot.evnovel.model.app.CountryCodesDataManager;
import im.a_2;
import mk.e_2;

/**
 * Supplies a CountryApi from the module's provideCountryCodesRepository, built on a
 * CountryCodesDataManager.
 */
public final class DataManagerFactory implements a_2<CountryApi> {
  private final AppModule module;

  private final a_2<CountryCodesDataManager> managerProvider;

  public DataManagerFactory(AppModule module,
      a_2<CountryCodesDataManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public static DataManagerFactory create(AppModule module,
      a_2<CountryCodesDataManager> managerProvider) {
    return new DataManagerFactory(module, managerProvider);
  }

  /**
   * The manager is passed through to the module as is.
   */
  public static CountryApi provideDataManager(AppModule module,
      CountryCodesDataManager manager) {
    return e_2.d(module.provideCountryCodesRepository(manager));
  }

  @Override
  public CountryApi get() {
    return provideDataManager(module, managerProvider.get());
  }
}
