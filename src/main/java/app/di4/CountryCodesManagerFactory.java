/*
 * Supplies CountryCodesDataManager objects: create or the constructor stores an AppModule and a
 * GsonFactory provider, and each get() fetches a GsonFactory and builds a manager through the
 * module.
 */
package app.di4;

import com.redmadrobot.plazius.model.app.CountryCodesDataManager;
import com.redmadrobot.plazius.network.GsonFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CountryCodesManagerFactory implements Provider<CountryCodesDataManager> {
  private final AppModule module;

  private final Provider<GsonFactory> gsonProvider;

  public CountryCodesManagerFactory(AppModule module, Provider<GsonFactory> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static CountryCodesManagerFactory create(AppModule module,
      Provider<GsonFactory> gsonProvider) {
    return new CountryCodesManagerFactory(module, gsonProvider);
  }

  public static CountryCodesDataManager provideCountryCodesDataManager(AppModule module,
      GsonFactory gsonFactory) {
    // A null from provideCountryCodesDataManager makes checkNotNullFromProvides throw instead of
    // returning null.
    return Preconditions.checkNotNullFromProvides(module.provideCountryCodesDataManager(gsonFactory));
  }

  @Override
  public CountryCodesDataManager get() {
    // The provider is queried on every call, so its own scoping decides whether the same
    // GsonFactory is reused.
    return provideCountryCodesDataManager(module, gsonProvider.get());
  }
}
