/*
 * Provides the map screen's marker rendering and place loading objects for the map-scoped Dagger
 * graph. IconGenerator is built from the Context and passed into MarkerCache. The network places
 * repository is built from four API holders and the user session, and PlacesUseCase combines it
 * with location, favorites, resources and crash reporting. Every binding carries @MapScope, so
 * each is created once per component of that scope.
 */
package ru.evnovel.guestapp.di.module.device.user.map

import account.UserSession
import android.content.Context
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.place.NetworkCampaignPlacesDataRepository
import ru.evnovel.guestapp.di.scope.device.user.MapScope
import ru.evnovel.guestapp.network.api.AbonementApi
import ru.evnovel.guestapp.network.api.CouponApi
import ru.evnovel.guestapp.network.api.GiftApi
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.repository.place.NetworkCampaignPlacesRepository
import ru.evnovel.guestapp.usecase.place.map.PlacesUseCase
import ru.evnovel.guestapp.utils.IconGenerator
import ru.evnovel.guestapp.utils.MarkerCache

@Module
class MapModule {

    @Provides
    @MapScope
    fun provideIconGenerator(context: Context): IconGenerator {
        return IconGenerator(context)
    }

    @Provides
    @MapScope
    fun provideMarkerCache(
        context: Context,
        resourceManager: ResourceManager,
        iconGenerator: IconGenerator
    ): MarkerCache = MarkerCache(
        context,
        resourceManager,
        iconGenerator
    )

    @Provides
    @MapScope
    fun providePlaceRepository(
        api: ApiHolder<Api>,
        couponApi: ApiHolder<CouponApi>,
        abonementApi: ApiHolder<AbonementApi>,
        giftApi: ApiHolder<GiftApi>,
        authHolder: UserSession
    ): NetworkCampaignPlacesRepository {
        // Exposed as the NetworkCampaignPlacesRepository interface, so PlacesUseCase below
        // receives this data implementation through that type.
        return NetworkCampaignPlacesDataRepository(
            api,
            couponApi,
            abonementApi,
            giftApi,
            authHolder
        )
    }

    @Provides
    @MapScope
    fun providePlacesUseCase(
        locationRepository: LocationRepository,
        placeRepository: NetworkCampaignPlacesRepository,
        favoritePlacesRepository: FavoritePlacesRepository,
        resourceManager: ResourceManager,
        crashReporter: CrashReporter
    ): PlacesUseCase = PlacesUseCase(
        locationRepository,
        placeRepository,
        favoritePlacesRepository,
        resourceManager,
        crashReporter
    )
}
