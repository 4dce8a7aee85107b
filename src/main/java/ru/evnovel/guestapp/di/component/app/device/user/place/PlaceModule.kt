/*
 * Builds the place screen's dependency chain under PlaceScope. It holds the PlaceScreenData given
 * at construction and a PlaceRepository backed by a cache, the API holder, favorites and the user
 * session. Use cases are layered on that repository. Every provider here is scoped, so
 * PlaceDataUseCase and PlaceFavoriteUseCase get the same PlaceRepository, and PlaceScreenUseCase
 * gets those same use cases within one component.
 */
package ru.evnovel.guestapp.di.component.app.device.user.place

import app.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import account.UserSession
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.place.PlaceDataRepository
import ru.evnovel.guestapp.di.scope.device.user.PlaceScope
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.repository.place.PlaceRepository
import ru.evnovel.guestapp.storage.DataCache
import ru.evnovel.guestapp.ui.features.place.PlaceScreenData
import ru.evnovel.guestapp.usecase.place.PlaceDataUseCase
import ru.evnovel.guestapp.usecase.place.PlaceFavoriteUseCase
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase
import ru.evnovel.guestapp.usecase.place.PlaceScreenUseCase
import ru.evnovel.guestapp.usecase.place.PlaceScreenUseCaseImpl
import app.resources2.ResourceManager

@Module
class PlaceModule(
    private val placeScreenData: PlaceScreenData
) {

    @PlaceScope
    @Provides
    fun providePlaceScreenData() = placeScreenData

    /**
     * Returned as the PlaceScreenUseCase interface while constructing PlaceScreenUseCaseImpl.
     * PlaceLoyaltyUseCase, ResourceManager, AnalyticsTracker and CrashReporter are not provided in
     * this module and must resolve elsewhere in the graph.
     */
    @PlaceScope
    @Provides
    fun providePlaceScreenUseCase(
        placeDataUseCase: PlaceDataUseCase,
        placeLoyaltyUseCase: PlaceLoyaltyUseCase,
        placeFavoriteUseCase: PlaceFavoriteUseCase,
        resourceManager: ResourceManager,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter,
    ): PlaceScreenUseCase =
        PlaceScreenUseCaseImpl(
            placeDataUseCase,
            placeLoyaltyUseCase,
            placeFavoriteUseCase,
            resourceManager,
            analytics,
            crashReporter
        )

    @PlaceScope
    @Provides
    fun providePlaceDataUseCase(
        placeRepository: PlaceRepository,
        countriesWithCitiesRepository: CountriesWithCitiesRepository
    ): PlaceDataUseCase =
        PlaceDataUseCase(placeRepository, countriesWithCitiesRepository)

    /**
     * The constructor order differs from the parameter order: PlaceDataRepository takes the cache
     * first, then the api, favorites and session. The UserSession arrives named authHolder.
     */
    @PlaceScope
    @Provides
    fun providePlaceRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession,
        favoritePlacesRepository: FavoritePlacesRepository,
        cache: DataCache<PlaceId, Place>
    ): PlaceRepository =
        PlaceDataRepository(cache, api, favoritePlacesRepository, authHolder)

    /**
     * Reuses the scoped PlaceRepository, so favorite changes go through the same instance that
     * PlaceDataUseCase reads.
     */
    @PlaceScope
    @Provides
    fun providePlaceFavoriteUseCase(
        placeRepository: PlaceRepository
    ): PlaceFavoriteUseCase =
        PlaceFavoriteUseCase(placeRepository)
}
