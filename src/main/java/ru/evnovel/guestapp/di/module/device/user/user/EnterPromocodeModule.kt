/*
 * Wires promocode entry: one repository built from the API holder, an in-memory DataCache of
 * String to Boolean and the user session, then two use cases that both take that repository. No
 * provider here carries a scope annotation, so Dagger builds a fresh instance for each injection.
 * The two use cases therefore receive separate repository objects, and any state they share lives
 * in the injected cache.
 */
package ru.evnovel.guestapp.di.module.device.user.user

import account.UserSession
import app.analytics.AnalyticsTracker
import app.data2.MarketingCampaignApi
import app.data2.OrganizationWalletApi
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.business_logic.promocode.EnterPromocodeDataRepository
import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository
import ru.evnovel.guestapp.storage.DataCache
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeUseCase
import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase

@Module
class EnterPromocodeModule {

    @Provides
    fun provideEnterPromocodeRepository(
        api: ApiHolder<Api>,
        inMemoryCache: DataCache<String, Boolean>,
        authHolder: UserSession
    ): EnterPromocodeRepository {
        return EnterPromocodeDataRepository(api, inMemoryCache, authHolder)
    }

    @Provides
    fun provideEnterPromocodeUseCase(
        enterPromocodeRepository: EnterPromocodeRepository,
        resourceManager: ResourceManager,
        analytics: AnalyticsTracker
    ): EnterPromocodeUseCase {
        return EnterPromocodeUseCase(enterPromocodeRepository, resourceManager, analytics)
    }

    @Provides
    fun providePromocodeCampaignsUseCase(
        enterPromocodeRepository: EnterPromocodeRepository,
        campaignsRepository: MarketingCampaignApi,
        organizationRepository: OrganizationWalletApi
    ): PromocodeCampaignsUseCase {
        // The campaign and wallet APIs are taken directly as repositories here, next to the
        // promocode repository.
        return PromocodeCampaignsUseCase(
            enterPromocodeRepository, campaignsRepository, organizationRepository
        )
    }
}
