/*
 * Builds a CoachStateRepository from storage and permission access, exposed as a CoachApi, and
 * wraps a CoachApi in a CoachUseCase.
 */
package app.di.factories

import com.redmadrobot.evnovel.model.storage.PersistentStorage
import coach.CoachUseCase
import app.data2.CoachApi
import app.data.CoachStateRepository
import location2.PermissionProvider

class CoachModule {
    /**
     * The return type is inferred as CoachUseCase.
     */
    fun provideCoachUseCase(coachRepository: CoachApi) = CoachUseCase(coachRepository)
    fun provideCoachRepository(
        persistentStorage: PersistentStorage, permissionManager: PermissionProvider
    ): CoachApi =
        CoachStateRepository(persistentStorage, permissionManager)
}
