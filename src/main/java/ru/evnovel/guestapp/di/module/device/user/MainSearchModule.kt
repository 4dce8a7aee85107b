/*
 * Provides the main search feature. A search repository sits over the API holder and session, and
 * a place tag repository over the API holder plus two parts of persistent storage. A search use
 * case joins both with favorites, location, resources, analytics and crash reporting. All three
 * bindings use MapScope, so they are shared for as long as a MapScope component lives.
 */
package ru.evnovel.guestapp.di.module.device.user

import app.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import account.UserSession
import app.resources2.ResourceManager
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.main_search.PlaceTagDataRepository
import ru.evnovel.guestapp.business_logic.main_search.SearchDataRepository
import ru.evnovel.guestapp.di.scope.device.user.MapScope
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.PlaceTagRepository
import ru.evnovel.guestapp.repository.SearchRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.usecase.search.SearchUseCase

@Module
class MainSearchModule {

    /**
     * Only the network holder and session are needed; this repository gets no storage, unlike the
     * tag repository.
     */
    @Provides
    @MapScope
    fun provideMainSearchRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession
    ): SearchRepository {
        return SearchDataRepository(api, authHolder)
    }

    /**
     * Two different storages from the same PersistentStorage are passed: placeTagStorage() first,
     * then storage(), matching the constructor's parameter order.
     */
    @Provides
    @MapScope
    fun providePlaceTagRepository(
        api: ApiHolder<Api>,
        storage: PersistentStorage
    ): PlaceTagRepository {
        return PlaceTagDataRepository(
            api,
            storage.placeTagStorage(),
            storage.storage()
        )
    }

    /**
     * Dagger binds this by its SearchUseCase return type; the tag and search repositories it takes
     * are the MapScope instances created above.
     */
    @Provides
    @MapScope
    fun provideSearchTagsUseCase(
        tagRepository: PlaceTagRepository,
        searchRepository: SearchRepository,
        favoritePlacesRepository: FavoritePlacesRepository,
        locationRepository: LocationRepository,
        resourceManager: ResourceManager,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter,
    ): SearchUseCase {
        return SearchUseCase(
            tagRepository,
            searchRepository,
            favoritePlacesRepository,
            locationRepository,
            resourceManager,
            analytics,
            crashReporter
        )
    }
}
