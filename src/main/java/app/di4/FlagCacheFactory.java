package app.di4;

import ru.evnovel.guestapp.storage.DataCache;

import im.a_2;
import mk.e_2;

/** Фабрика, предоставляющая кэш флагов из CacheModule. */
public final class FlagCacheFactory implements a_2<DataCache<String, Boolean>> {
  
  /**
   * Needs only the module, since the flag cache takes no other dependency.
   */
  public FlagCacheFactory(CacheModule module) {
    this.module = module;
  }
  
  public static FlagCacheFactory create(CacheModule module) {
    return new FlagCacheFactory(module);
  }
  
  /**
   * Builds the String-to-Boolean cache through the module and passes it through e_2.d first.
   */
  public static DataCache<String, Boolean> provideFlagCache(CacheModule module) {
    return e_2.d(module.provideStringBooleanCache());
  }
  
  @Override
  public DataCache<String, Boolean> get() {
    // Calls the module again each time; this class holds no cached instance.
    return provideFlagCache(module);
  }
  
  private final CacheModule module;
}
