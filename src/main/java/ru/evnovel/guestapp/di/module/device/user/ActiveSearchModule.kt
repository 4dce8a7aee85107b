/*
 * Supplies the active search feature with a repository and a use case that consumes it. The
 * repository is built from the active search part of persistent storage, the API holder and the
 * user session. The use case combines that repository with location, resources and crash
 * reporting. Dagger builds the repository first, because the use case provider takes
 * ActiveSearchRepository as a parameter.
 */
package ru.evnovel.guestapp.di.module.device.user

import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import account.UserSession
import app.resources2.ResourceManager
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.ActiveSearchDataRepository
import ru.evnovel.guestapp.di.scope.device.user.ActiveSearchScope
import ru.evnovel.guestapp.repository.ActiveSearchRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.usecase.active_search.ActiveSearchUseCase

@Module
class ActiveSearchModule {

    /**
     * ActiveSearchScope makes Dagger keep one repository per component of that scope, so the use
     * case and any other consumer there share it.
     */
    @Provides
    @ActiveSearchScope
    fun provideActiveSearchRepository(
        storage: PersistentStorage,
        api: ApiHolder<Api>,
        authHolder: UserSession,
    ): ActiveSearchRepository {
        // Only the activeSearchStorage() part of PersistentStorage reaches the repository, not the
        // whole storage object.
        return ActiveSearchDataRepository(storage.activeSearchStorage(), api, authHolder)
    }

    @Provides
    @ActiveSearchScope
    fun provideActiveSearchUseCase(
        repository: ActiveSearchRepository,
        locationRepository: LocationRepository,
        resourceManager: ResourceManager,
        crashReporter: CrashReporter,
    ): ActiveSearchUseCase {
        return ActiveSearchUseCase(
            repository,
            locationRepository,
            resourceManager,
            crashReporter
        )
    }
}
