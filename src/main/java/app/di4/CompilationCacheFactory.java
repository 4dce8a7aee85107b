package app.di4;

import ru.evnovel.guestapp.model.compilation.Compilation;
import ru.evnovel.guestapp.storage.DataCache;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/** Фабрика, предоставляющая кэш подборок из CacheModule. */
public final class CompilationCacheFactory implements Provider<DataCache<Long, Compilation>> {
  
  /**
   * Needs only the module; the compilation cache, keyed by Long, takes no other dependency.
   */
  public CompilationCacheFactory(CacheModule module) {
    this.module = module;
  }
  
  public static CompilationCacheFactory create(CacheModule module) {
    return new CompilationCacheFactory(module);
  }
  
  /**
   * Builds the cache through the module and passes it through Preconditions.checkNotNullFromProvides before return.
   */
  public static DataCache<Long, Compilation> provideCompilationCache(CacheModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideCompilationCache());
  }
  
  @Override
  public DataCache<Long, Compilation> get() {
    // Calls the module again on each get(); nothing is kept here.
    return provideCompilationCache(module);
  }
  
  private final CacheModule module;
}
