package app.di4;

import ru.evnovel.guestapp.model.place.ShortPlace;
import ru.evnovel.guestapp.storage.DataCache;

import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая кэш кратких данных заведений из CacheModule. */
public final class ShortPlaceCacheFactory implements a_2<DataCache<Long, ShortPlace>> {
  
  /**
   * Needs only the module; the short place cache, keyed by Long, has no other dependency.
   */
  public ShortPlaceCacheFactory(CacheModule module) {
    this.module = module;
  }
  
  public static ShortPlaceCacheFactory create(CacheModule module) {
    return new ShortPlaceCacheFactory(module);
  }
  
  /**
   * Builds the cache through the module and passes it through e_2.d first.
   */
  public static DataCache<Long, ShortPlace> provideShortPlaceCache(CacheModule module) {
    return e_2.d(module.provideShortPlaceCache());
  }
  
  @Override
  public DataCache<Long, ShortPlace> get() {
    // Calls the module each time; no instance is held by this class.
    return provideShortPlaceCache(module);
  }
  
  private final CacheModule module;
}
