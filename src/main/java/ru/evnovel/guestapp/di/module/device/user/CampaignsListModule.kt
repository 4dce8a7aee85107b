/*
 * Builds the campaigns list feature's dependencies: a network-backed repository over the API
 * holder and user session, and a use case that joins it with persistent storage, location and
 * analytics. Both bindings carry CampaignsListScope, so within one such component the use case
 * receives the same repository this module created.
 */
package ru.evnovel.guestapp.di.module.device.user

import app.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import account.UserSession
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.campaign.CampaignsListDataRepository
import ru.evnovel.guestapp.di.scope.device.user.CampaignsListScope
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.campaign.CampaignsListRepository
import ru.evnovel.guestapp.usecase.campaign.CampaignsListUseCase

@Module
class CampaignsListModule {

    /**
     * Dagger matches this binding by its CampaignsListRepository return type; the method name
     * plays no part in resolution, and consumers see only the interface.
     */
    @Provides
    @CampaignsListScope
    fun provideCompaignsListRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession,
    ): CampaignsListRepository {
        return CampaignsListDataRepository(
            api,
            authHolder
        )
    }

    /**
     * Takes the whole PersistentStorage rather than one of its accessors.
     */
    @Provides
    @CampaignsListScope
    fun provideCampaignsListUseCase(
        repository: CampaignsListRepository,
        persistentStorage: PersistentStorage,
        locationRepository: LocationRepository,
        analytics: AnalyticsTracker,
    ): CampaignsListUseCase {
        return CampaignsListUseCase(
            repository,
            persistentStorage,
            locationRepository,
            analytics,
        )
    }
}
