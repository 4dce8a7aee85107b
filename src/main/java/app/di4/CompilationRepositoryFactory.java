package app.di4;

import account.UserSession;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.evnovel.guestapp.model.compilation.Compilation;
import ru.evnovel.guestapp.repository.compilation.CompilationRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.storage.DataCache;

public final class CompilationRepositoryFactory implements Provider {
  private final CompilationModule module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<FavoritePlacesRepository> favoritesProvider;

  private final Provider<DataCache<Long, Compilation>> compilationCacheProvider;

  private final Provider<UserSession> settingsProvider;

  public CompilationRepositoryFactory(
      CompilationModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<FavoritePlacesRepository> favoritesProvider,
      Provider<DataCache<Long, Compilation>> compilationCacheProvider,
      Provider<UserSession> settingsProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.favoritesProvider = favoritesProvider;
    this.compilationCacheProvider = compilationCacheProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CompilationRepository get() {
    // Arguments are evaluated left to right, so the API holder is fetched first and the session
    // last. If any provider throws, the module is never called, and a null return makes
    // checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideCompilationRepository(
            apiHolderProvider.get(),
            favoritesProvider.get(),
            compilationCacheProvider.get(),
            settingsProvider.get()));
  }

  /**
   * Returns a new factory on each call. The providers are stored, not resolved, so no dependency
   * is built until get() runs.
   */
  public static CompilationRepositoryFactory create(
      CompilationModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<FavoritePlacesRepository> favoritesProvider,
      Provider<DataCache<Long, Compilation>> compilationCacheProvider,
      Provider<UserSession> settingsProvider) {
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
    return Preconditions.checkNotNullFromProvides(
        instance.provideCompilationRepository(
            apiHolder, organizationRepository, compilationCache, userPreferencesRepository));
  }
}
