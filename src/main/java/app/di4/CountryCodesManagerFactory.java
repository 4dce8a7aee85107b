package app.di4;

import com.redmadrobot.evnovel.model.app.CountryCodesDataManager;
import com.redmadrobot.evnovel.network.GsonFactory;
import im.a_2;
import mk.e_2;

/**
 * Supplies a CountryCodesDataManager that the module builds from a GsonFactory.
 */
public final class CountryCodesManagerFactory implements a_2<CountryCodesDataManager> {
  private final AppModule module;

  private final a_2<GsonFactory> gsonProvider;

  public CountryCodesManagerFactory(AppModule module, a_2<GsonFactory> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static CountryCodesManagerFactory create(AppModule module,
      a_2<GsonFactory> gsonProvider) {
    return new CountryCodesManagerFactory(module, gsonProvider);
  }

  /**
   * The GsonFactory is the only input. The module method receives exactly the instance resolved by
   * the caller.
   */
  public static CountryCodesDataManager provideCountryCodesDataManager(AppModule module,
      GsonFactory gsonFactory) {
    return e_2.d(module.provideCountryCodesDataManager(gsonFactory));
  }

  @Override
  public CountryCodesDataManager get() {
    return provideCountryCodesDataManager(module, gsonProvider.get());
  }
}
