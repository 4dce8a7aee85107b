package app.di4;

import ru.evnovel.guestapp.model.place.Place;
import ru.evnovel.guestapp.model.place.PlaceId;
import ru.evnovel.guestapp.storage.DataCache;

import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая кэш заведений из CacheModule. */
public final class PlaceCacheFactory implements a_2<DataCache<PlaceId, Place>> {
  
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
   * Builds the place cache through the module and passes it through e_2.d before return.
   */
  public static DataCache<PlaceId, Place> providePlaceCache(CacheModule module) {
    return e_2.d(module.providePlaceCache());
  }
  
  @Override
  public DataCache<PlaceId, Place> get() {
    // Calls the module again per get(); nothing is cached here.
    return providePlaceCache(module);
  }
  
  private final CacheModule module;
}
