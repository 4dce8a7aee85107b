/*
 * Supplies a PlacesSearchApi by passing an ApiHolder, a PersistentStorage and a UserSession to
 * SearchModule.providePlacesSearchApi. The constructor or create stores the module and a provider
 * for each input. get() resolves all three and delegates to the static providePlacesSearchApi,
 * which rejects a null module result. The static method also serves callers that already hold the
 * three values.
 */
package app.di4;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import account.UserSession;
import app.data2.PlacesSearchApi;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая PlacesSearchApi из SearchModule. */
public final class SearchModule_ProvidePlacesSearchApiFactory implements Provider<PlacesSearchApi> {
  
  /**
   * Besides network access, this factory depends on PersistentStorage, read only when get() runs.
   */
  public SearchModule_ProvidePlacesSearchApiFactory(SearchModule module, Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<UserSession> userSessionProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.userSessionProvider = userSessionProvider;
  }
  
  public static SearchModule_ProvidePlacesSearchApiFactory create(SearchModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<UserSession> userSessionProvider) {
    // Each call returns a separate factory, with the providers passed through unchanged.
    return new SearchModule_ProvidePlacesSearchApiFactory(module, apiHolderProvider, persistentStorageProvider, userSessionProvider);
  }
  
  /**
   * Builds PlacesSearchApi through module.providePlacesSearchApi with ApiHolder,
   * PersistentStorage and UserSession in that order. The result passes through Preconditions.checkNotNullFromProvides before
   * return.
   */
  public static PlacesSearchApi providePlacesSearchApi(SearchModule module,
      ApiHolder<Api> apiHolder, PersistentStorage persistentStorage,
      UserSession userSession) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(module.providePlacesSearchApi(apiHolder, persistentStorage, userSession));
  }
  
  @Override
  public PlacesSearchApi get() {
    // Resolves all three providers on every call and rebuilds through the module.
    return providePlacesSearchApi(module, apiHolderProvider.get(), persistentStorageProvider.get(), userSessionProvider.get());
  }
  
  /**
   * Fields are declared after the methods, which Java allows; each final field is assigned once in
   * the constructor.
   */
  private final SearchModule module;
  
  private final Provider<ApiHolder<Api>> apiHolderProvider;
  
  private final Provider<PersistentStorage> persistentStorageProvider;
  
  private final Provider<UserSession> userSessionProvider;
}
