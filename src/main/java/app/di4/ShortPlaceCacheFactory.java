package app.di4;

import ru.evnovel.guestapp.model.place.ShortPlace;
import ru.evnovel.guestapp.storage.DataCache;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая кэш кратких данных заведений из CacheModule. */
public final class ShortPlaceCacheFactory implements Provider<DataCache<Long, ShortPlace>> {
  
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
   * Builds the cache through the module and passes it through Preconditions.checkNotNullFromProvides first.
   */
  public static DataCache<Long, ShortPlace> provideShortPlaceCache(CacheModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideShortPlaceCache());
  }
  
  @Override
  public DataCache<Long, ShortPlace> get() {
    // Calls the module each time; no instance is held by this class.
    return provideShortPlaceCache(module);
  }
  
  private final CacheModule module;
}
