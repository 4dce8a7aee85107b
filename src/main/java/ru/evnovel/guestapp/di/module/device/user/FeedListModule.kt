/*
 * Provides the personal feed. A feed repository is built from the API holder, the favorite places
 * repository and the user session. A use case layers campaigns, organization wallets, profile,
 * location, resources, duration tracking, analytics and crash reporting on top of it. Both
 * bindings are FeedListScope, so the use case shares one repository with any other consumer in
 * that component.
 */
package ru.evnovel.guestapp.di.module.device.user

import app.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import account.UserSession
import app.data2.MarketingCampaignApi
import app.data2.OrganizationWalletApi
import app.data2.UserProfileApi
import app.analytics.DurationTracker
import app.resources2.ResourceManager
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.feed.FeedDataRepository
import ru.evnovel.guestapp.di.scope.device.user.FeedListScope
import ru.evnovel.guestapp.repository.FeedRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.usecase.feed.PersonalFeedUseCase

@Module
class FeedListModule {
    /**
     * Scoped to FeedListScope: the first request builds the repository, and later requests in the
     * same component reuse it.
     */
    @Provides
    @FeedListScope
    fun provideFeedRepository(
        apiHolder: ApiHolder<Api>,
        favoritePlacesRepository: FavoritePlacesRepository,
        authHolder: UserSession
    ): FeedRepository {
        // If FavoritePlacesRepository comes from the unscoped provider in UserFavoritesModule,
        // this repository receives its own fresh instance of it.
        return FeedDataRepository(
            apiHolder,
            favoritePlacesRepository,
            authHolder
        )
    }

    /**
     * Takes both the FeedRepository built above and several API types directly, so feed data and
     * campaign or wallet data reach the use case through separate paths.
     */
    @Provides
    @FeedListScope
    fun provideFeedUseCase(
        feedRepository: FeedRepository,
        campaignsRepository: MarketingCampaignApi,
        organizationsListRepository: OrganizationWalletApi,
        persistentStorage: PersistentStorage,
        locationRepository: LocationRepository,
        resourceManager: ResourceManager,
        profileRepository: UserProfileApi,
        eventDurationTracker: DurationTracker,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter,
    ): PersonalFeedUseCase {
        // Only the result of persistentStorage.storage() is handed over, not PersistentStorage
        // itself, so the use case can reach just what that accessor exposes.
        return PersonalFeedUseCase(
            feedRepository,
            campaignsRepository,
            organizationsListRepository,
            persistentStorage.storage(),
            locationRepository,
            resourceManager,
            profileRepository,
            eventDurationTracker,
            analytics,
            crashReporter
        )
    }
}
