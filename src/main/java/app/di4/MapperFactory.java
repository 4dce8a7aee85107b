package app.di4;

import app.data2.PlacesSearchApi;
import app.search.SearchPresenter2;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая SearchPresenter2 из SearchModule. */
public final class MapperFactory implements Provider<SearchPresenter2> {
  
  /**
   * Depends only on PlacesSearchApi, which comes from the same SearchModule through
   * StorageBackedFactory's type.
   */
  public MapperFactory(SearchModule module,
      Provider<PlacesSearchApi> placesSearchApiProvider) {
    this.module = module;
    this.placesSearchApiProvider = placesSearchApiProvider;
  }
  
  public static MapperFactory create(SearchModule module,
      Provider<PlacesSearchApi> placesSearchApiProvider) {
    return new MapperFactory(module, placesSearchApiProvider);
  }
  
  /**
   * Builds SearchPresenter2 through module.provideSearchUseCase despite this method's name,
   * passing it through Preconditions.checkNotNullFromProvides first.
   */
  public static SearchPresenter2 provideMapper(SearchModule module,
      PlacesSearchApi placesSearchApi) {
    return Preconditions.checkNotNullFromProvides(module.provideSearchUseCase(placesSearchApi));
  }
  
  @Override
  public SearchPresenter2 get() {
    // Resolves PlacesSearchApi anew on each call.
    return provideMapper(module, placesSearchApiProvider.get());
  }
  
  private final SearchModule module;
  
  private final Provider<PlacesSearchApi> placesSearchApiProvider;
}
