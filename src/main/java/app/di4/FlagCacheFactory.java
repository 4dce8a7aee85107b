package app.di4;

import ru.evnovel.guestapp.storage.DataCache;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая кэш флагов из CacheModule. */
public final class FlagCacheFactory implements Provider<DataCache<String, Boolean>> {
  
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
   * Builds the String-to-Boolean cache through the module and passes it through Preconditions.checkNotNullFromProvides first.
   */
  public static DataCache<String, Boolean> provideFlagCache(CacheModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideStringBooleanCache());
  }
  
  @Override
  public DataCache<String, Boolean> get() {
    // Calls the module again each time; this class holds no cached instance.
    return provideFlagCache(module);
  }
  
  private final CacheModule module;
}
