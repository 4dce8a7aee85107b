/*
 * Binds FavoritePlacesRepository to an implementation built from a ShortPlace cache keyed by Long,
 * persistent storage, analytics, the API holder and the user session.
 */
package ru.evnovel.guestapp.di.module.device.user

import app.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import account.UserSession
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.favorites.FavoritePlacesRepositoryImpl
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.storage.DataCache

@Module
class UserFavoritesModule {

    /**
     * There is no scope annotation, so each injection site gets a new repository; any state shared
     * between those instances has to live in the injected cache or storage.
     */
    @Provides
    fun provideFavoritesPlaceRepository(
        api: ApiHolder<Api>,
        cache: DataCache<Long, ShortPlace>,
        persistentStorage: PersistentStorage,
        analytics: AnalyticsTracker,
        authHolder: UserSession,
    ): FavoritePlacesRepository {
        // The constructor takes the cache first and the API holder fourth, an order different from
        // the provider's parameters.
        return FavoritePlacesRepositoryImpl(cache, persistentStorage, analytics, api, authHolder)
    }
}
