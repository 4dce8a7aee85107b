/*
 * Builds the split invite use case on top of OrganizationRepository2, which provideOrganizationApi
 * returns as OrganizationApi. That result is the repository provideSplitInviteUseCase expects,
 * together with resources and crash reporting.
 */
package app.di4

import account.UserSession
import app.data.OrganizationRepository2
import app.data2.OrganizationApi
import app.invite.SplitInviteUseCase
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder

class SplitInviteModule {
    fun provideOrganizationApi(
        api: ApiHolder<Api>,
        authHolder: UserSession,
    ): OrganizationApi {
        return OrganizationRepository2(
            api = api,
            authHolder = authHolder,
        )
    }

    fun provideSplitInviteUseCase(
        splitInviteRepository: OrganizationApi,
        resourceManager: ResourceManager,
        crashReporter: CrashReporter,
    ): SplitInviteUseCase {
        // The OrganizationApi arrives under the name splitInviteRepository and is forwarded under
        // that same name.
        return SplitInviteUseCase(
            splitInviteRepository = splitInviteRepository,
            resourceManager = resourceManager,
            crashReporter = crashReporter,
        )
    }
}
