package app.di4

import account.UserSession
import app.analytics.AnalyticsTracker
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import compilation.CompilationUseCase
import ru.evnovel.guestapp.business_logic.compilation.CompilationDataRepository
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.repository.compilation.CompilationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.storage.DataCache

class CompilationModule {
    fun provideCompilationRepository(
        api: ApiHolder<Api>,
        favoritePlacesRepository: FavoritePlacesRepository,
        cache: DataCache<Long, Compilation>,
        authHolder: UserSession,
    ): CompilationRepository {
        return CompilationDataRepository(
            api = api,
            cache = cache,
            favoritePlacesRepository = favoritePlacesRepository,
            authHolder = authHolder,
        )
    }

    fun provideCompilationUseCase(
        compilationRepository: CompilationRepository,
        analytics: AnalyticsTracker,
        resourceManager: ResourceManager,
        crashReporter: CrashReporter,
    ): CompilationUseCase {
        // The use case gets string resources, analytics and crash reporting alongside the
        // repository. Named arguments keep each one matched to its parameter if the constructor's
        // order changes.
        return CompilationUseCase(
            repository = compilationRepository,
            analytics = analytics,
            resourceManager = resourceManager,
            crashReporter = crashReporter,
        )
    }
}
