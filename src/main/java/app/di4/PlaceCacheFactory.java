package app.di4;

import ru.evnovel.guestapp.model.place.Place;
import ru.evnovel.guestapp.model.place.PlaceId;
import ru.evnovel.guestapp.storage.DataCache;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая кэш заведений из CacheModule. */
public final class PlaceCacheFactory implements Provider<DataCache<PlaceId, Place>> {
  
  /**
   * Needs only the module; this cache is keyed by PlaceId, unlike the Long-keyed caches.
   */
  public PlaceCacheFactory(CacheModule module) {
    this.module = module;
  }
  
  public static PlaceCacheFactory create(CacheModule module) {
    return new PlaceCacheFactory(module);
  }
  
  /**
   * Builds the place cache through the module and passes it through Preconditions.checkNotNullFromProvides before return.
   */
  public static DataCache<PlaceId, Place> providePlaceCache(CacheModule module) {
    return Preconditions.checkNotNullFromProvides(module.providePlaceCache());
  }
  
  @Override
  public DataCache<PlaceId, Place> get() {
    // Calls the module again per get(); nothing is cached here.
    return providePlaceCache(module);
  }
  
  private final CacheModule module;
}
