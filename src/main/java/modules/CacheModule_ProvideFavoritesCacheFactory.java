/*
 * Supplies the short-place cache by calling the module on every get, with no memoizing here, so
 * whether one cache instance is shared is up to the module or its caller.
 */
package modules;

import app.di4.CacheModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.evnovel.guestapp.model.place.ShortPlace;
import ru.evnovel.guestapp.storage.DataCache;

/**
 * Supplies the DataCache{@code <Long, ShortPlace>} of CacheModule.provideShortPlaceCache.
 */
public final class CacheModule_ProvideFavoritesCacheFactory implements Provider<DataCache<Long, ShortPlace>> {
  private final CacheModule module;

  public CacheModule_ProvideFavoritesCacheFactory(CacheModule module) {
    this.module = module;
  }

  public static CacheModule_ProvideFavoritesCacheFactory create(CacheModule module) {
    return new CacheModule_ProvideFavoritesCacheFactory(module);
  }

  public static DataCache<Long, ShortPlace> provideShortPlaceCache(CacheModule instance) {
    // checkNotNullFromProvides turns a null from the module into an exception here, not later at a
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideShortPlaceCache());
  }

  @Override
  public DataCache<Long, ShortPlace> get() {
    return provideShortPlaceCache(module);
  }
}
