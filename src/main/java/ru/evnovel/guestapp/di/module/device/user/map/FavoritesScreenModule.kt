/*
 * Supplies the favorites screen's use cases to the map-scoped Dagger graph in layers: the toggle
 * and place use cases are built from repositories, and both are then passed, with location,
 * resources, analytics and crash reporting, into the screen use case. Each provider carries
 * @MapScope, so within one component of that scope every consumer, including the screen use case,
 * shares the same toggle and place instances.
 */
package ru.evnovel.guestapp.di.module.device.user.map

import app.analytics.AnalyticsTracker
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.user.MapScope
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.usecase.favorites.FavoritesPlaceUseCase
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCase
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCaseImpl
import ru.evnovel.guestapp.usecase.favorites.FavoritesToggleUseCase

@Module
class FavoritesScreenModule {
    @Provides
    @MapScope
    fun provideFavoriteToggleUseCase(
        favoritePlacesRepository: FavoritePlacesRepository,
        countriesWithCitiesRepository: CountriesWithCitiesRepository
    ): FavoritesToggleUseCase {
        return FavoritesToggleUseCase(
            favoritePlacesRepository,
            countriesWithCitiesRepository
        )
    }

    @Provides
    @MapScope
    fun provideFavoritesPlaceUseCase(
        locationRepository: LocationRepository,
        countriesWithCitiesRepository: CountriesWithCitiesRepository,
        favoritePlacesRepository: FavoritePlacesRepository
    ): FavoritesPlaceUseCase {
        // Arguments are positional, so their order must follow the constructor, which takes the
        // favorites repository before the countries one, unlike this method's parameter list.
        return FavoritesPlaceUseCase(
            locationRepository,
            favoritePlacesRepository,
            countriesWithCitiesRepository
        )
    }

    @Provides
    @MapScope
    fun provideFavoritesUseCase(
        favoritesPlaceUseCase: FavoritesPlaceUseCase,
        favoriteToggleUseCase: FavoritesToggleUseCase,
        locationRepository: LocationRepository,
        resourceManager: ResourceManager,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter
    ): FavoritesScreenUseCase {
        // The return type is the interface, so consumers depend on FavoritesScreenUseCase and the
        // implementation can be changed here alone.
        return FavoritesScreenUseCaseImpl(
            favoritesPlaceUseCase,
            favoriteToggleUseCase,
            locationRepository,
            resourceManager,
            analytics,
            crashReporter
        )
    }
}
