/*
 * Supplies a SearchPresenter2 by passing a PlacesSearchApi to
 * SearchModule.provideSearchPresenter2. get() resolves the stored provider and delegates to the
 * static provideSearchPresenter2. That method throws NullPointerException through
 * Preconditions.checkNotNullFromProvides if the module returns null.
 */
package app.di4;

import app.data2.PlacesSearchApi;
import app.search.SearchPresenter2;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая SearchPresenter2 из SearchModule. */
public final class SearchModule_ProvideSearchPresenter2Factory implements Provider<SearchPresenter2> {
  
  /**
   * Depends only on PlacesSearchApi, which comes from the same SearchModule through
   * SearchModule_ProvidePlacesSearchApiFactory's type.
   */
  public SearchModule_ProvideSearchPresenter2Factory(SearchModule module,
      Provider<PlacesSearchApi> placesSearchApiProvider) {
    // Stores references only; the PlacesSearchApi provider is not read during construction.
    this.module = module;
    this.placesSearchApiProvider = placesSearchApiProvider;
  }
  
  public static SearchModule_ProvideSearchPresenter2Factory create(SearchModule module,
      Provider<PlacesSearchApi> placesSearchApiProvider) {
    // Returns a new factory on each call over the given module and provider.
    return new SearchModule_ProvideSearchPresenter2Factory(module, placesSearchApiProvider);
  }
  
  /**
   * Builds SearchPresenter2 through module.provideSearchPresenter2,
   * passing it through Preconditions.checkNotNullFromProvides first.
   */
  public static SearchPresenter2 provideSearchPresenter2(SearchModule module,
      PlacesSearchApi placesSearchApi) {
    return Preconditions.checkNotNullFromProvides(module.provideSearchPresenter2(placesSearchApi));
  }
  
  @Override
  public SearchPresenter2 get() {
    // Resolves PlacesSearchApi anew on each call.
    return provideSearchPresenter2(module, placesSearchApiProvider.get());
  }
  
  /**
   * Declared after the methods, which Java allows; both fields are assigned in the constructor.
   */
  private final SearchModule module;
  
  private final Provider<PlacesSearchApi> placesSearchApiProvider;
}
