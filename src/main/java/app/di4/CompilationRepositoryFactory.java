package app.di4;

import account.UserSession;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.network.ApiHolder;
import im.a_2;
import mk.e_2;
import ru.evnovel.guestapp.model.compilation.Compilation;
import ru.evnovel.guestapp.repository.compilation.CompilationRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.storage.DataCache;

public final class CompilationRepositoryFactory implements a_2 {
  private final CompilationModule module;

  private final a_2<ApiHolder<Api>> apiHolderProvider;

  private final a_2<FavoritePlacesRepository> favoritesProvider;

  private final a_2<DataCache<Long, Compilation>> compilationCacheProvider;

  private final a_2<UserSession> settingsProvider;

  public CompilationRepositoryFactory(
      CompilationModule module,
      a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<FavoritePlacesRepository> favoritesProvider,
      a_2<DataCache<Long, Compilation>> compilationCacheProvider,
      a_2<UserSession> settingsProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.favoritesProvider = favoritesProvider;
    this.compilationCacheProvider = compilationCacheProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Each call resolves all four providers in order and asks the module again. Any caching depends
   * on the injected DataCache, not on this class.
   */
  @Override
  public CompilationRepository get() {
    return e_2.d(
        module.provideCompilationRepository(
            apiHolderProvider.get(),
            favoritesProvider.get(),
            compilationCacheProvider.get(),
            settingsProvider.get()));
  }

  /**
   * Forwards to the constructor. The providers are kept as given, and none are resolved here.
   */
  public static CompilationRepositoryFactory create(
      CompilationModule module,
      a_2<ApiHolder<Api>> apiHolderProvider,
      a_2<FavoritePlacesRepository> favoritesProvider,
      a_2<DataCache<Long, Compilation>> compilationCacheProvider,
      a_2<UserSession> settingsProvider) {
    return new CompilationRepositoryFactory(
        module, apiHolderProvider, favoritesProvider, compilationCacheProvider, settingsProvider);
  }

  /** Proxies {@link CompilationModule#provideCompilationRepository}. */
  public static CompilationRepository provideCompilationRepository(
      CompilationModule instance,
      ApiHolder<Api> apiHolder,
      FavoritePlacesRepository organizationRepository,
      DataCache<Long, Compilation> compilationCache,
      UserSession userPreferencesRepository) {
    // Parameter names differ from their types (organizationRepository is a
    // FavoritePlacesRepository). The argument position must match get().
    return e_2.d(
        instance.provideCompilationRepository(
            apiHolder, organizationRepository, compilationCache, userPreferencesRepository));
  }
}
