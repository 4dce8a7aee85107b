/*
 * Builds the reservation service and the reservation view model, which takes that ReservationApi
 * together with resources, the profile repository, persistent storage and analytics.
 */
package app.di4

import app.analytics.AnalyticsTracker
import app.data2.ReservationApi
import app.data2.UserProfileApi
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import reservation.ReservationViewModel
import reservation2.ApiReservationService

class ReservationModule() {

    fun provideReservationRepository(
        api: ApiHolder<Api>,
    ): ReservationApi {
        // Unlike the other repositories in these modules, the service gets the result of
        // api.provide() rather than the ApiHolder itself, evaluated once when this method runs.
        return ApiReservationService(api.provide())
    }

    fun provideReservationViewModel(
        resourceManager: ResourceManager,
        reservationRepository: ReservationApi,
        profileRepository: UserProfileApi,
        storage: PersistentStorage,
        analytics: AnalyticsTracker
    ): ReservationViewModel {
        return ReservationViewModel(
            resourceManager,
            reservationRepository,
            profileRepository,
            storage,
            analytics
        )
    }

}
