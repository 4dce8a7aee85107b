/*
 * Supplies the reservations history screen with a repository and a use case. The repository uses
 * the API holder, the user session and the full persistent storage, and the use case depends only
 * on that repository. Both are ReservationsHistoryScope bindings, so a single repository backs the
 * use case within one such component.
 */
package ru.evnovel.guestapp.di.module.device.user

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import account.UserSession
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.reservation.ReservationsHistoryDataRepository
import ru.evnovel.guestapp.di.scope.device.user.ReservationsHistoryScope
import ru.evnovel.guestapp.repository.ReservationsHistoryRepository
import ru.evnovel.guestapp.usecase.user.profile.reservation.ReservationsHistoryUseCase

@Module
class ReservationsHistoryModule {
    @Provides
    @ReservationsHistoryScope
    fun provideReservationsHistoryRepository(
        api: ApiHolder<Api>, authHolder: UserSession,
        persistentStorage: PersistentStorage
    ): ReservationsHistoryRepository {
        // The whole PersistentStorage is passed here, not one of its accessors as some other
        // modules do.
        return ReservationsHistoryDataRepository(
            api,
            authHolder,
            persistentStorage
        )
    }

    @Provides
    @ReservationsHistoryScope
    fun provideReservationsHistoryUseCase(
        reservationsHistoryRepository: ReservationsHistoryRepository
    ): ReservationsHistoryUseCase {
        return ReservationsHistoryUseCase(reservationsHistoryRepository)
    }
}
