/*
 * Wires the compilations list feature. The repository pairs the API holder and user session with a
 * cache of Compilation values keyed by Long. The use case sits over that repository, persistent
 * storage and location. Both are kept once per CompilationsListScope component.
 */
package ru.evnovel.guestapp.di.module.device.user

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import account.UserSession
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.compilation.CompilationsListDataRepository
import ru.evnovel.guestapp.di.scope.device.user.CompilationsListScope
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.compilation.CompilationsListRepository
import ru.evnovel.guestapp.storage.DataCache
import ru.evnovel.guestapp.usecase.compilation.CompilationsListUseCase

@Module
class CompilationsListModule {


    /**
     * DataCache<Long, Compilation> must be bound elsewhere with exactly these type arguments,
     * because Dagger treats each parameterized type as its own key.
     */
    @Provides
    @CompilationsListScope
    fun provideCompilationsListRepository(
        api: ApiHolder<Api>,
        cache: DataCache<Long, Compilation>,
        authHolder: UserSession,
    ): CompilationsListRepository {
        return CompilationsListDataRepository(api, cache, authHolder)
    }

    /**
     * Depends on the scoped repository above, so both objects share a lifetime within the
     * component.
     */
    @Provides
    @CompilationsListScope
    fun provideCompilationsListUseCase(
        repository: CompilationsListRepository,
        persistentStorage: PersistentStorage,
        locationRepository: LocationRepository,
    ): CompilationsListUseCase {
        return CompilationsListUseCase(
            repository,
            persistentStorage,
            locationRepository,
        )
    }

}
