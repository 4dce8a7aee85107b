/*
 * Provides visit data and the active-visits use case. provideVisitRepository builds a
 * VisitRepository behind VisitApi from the API holder, storage and session.
 * provideActiveVisitsUseCase combines a VisitApi with a FullOrganizationApi, resources and crash
 * reporting.
 */
package app.di4

import milalia.usecase.ActiveVisitsUseCase
import account.UserSession
import app.data.VisitRepository
import app.data2.FullOrganizationApi
import app.data2.VisitApi
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder

class OrganizationVisitModule {

    fun provideActiveVisitsUseCase(
        organizationRepository: FullOrganizationApi,
        visitRepository: VisitApi,
        resourceManager: ResourceManager,
        crashReporter: CrashReporter,
    ): ActiveVisitsUseCase {
        return ActiveVisitsUseCase(
            organizationRepository,
            visitRepository,
            resourceManager,
            crashReporter
        )
    }

    fun provideVisitRepository(
        api: ApiHolder<Api>,
        storage: PersistentStorage,
        authHolder: UserSession
    ): VisitApi {
        // Returned as VisitApi, the same type that OrderModule's check-in and waiting use cases
        // take.
        return VisitRepository(api, storage, authHolder)
    }

}
