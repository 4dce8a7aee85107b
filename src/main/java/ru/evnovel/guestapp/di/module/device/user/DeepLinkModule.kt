/*
 * Assembles the deep link use case from fourteen dependencies. These cover order loading, push
 * refresh, onboarding, the campaign, organization, wallet and information APIs, favorites,
 * location, storage, session, resources, analytics and crash reporting. The single provider is
 * scoped with DeepLinkScope, so the use case is created once per component of that scope. Every
 * parameter must already be bound in the surrounding graph, since this module supplies none of
 * them itself.
 */
package ru.evnovel.guestapp.di.module.device.user

import app.checkout.OrderElementsLoader
import app.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import app.push2.RefreshPushUseCase
import app.data2.MarketingCampaignApi
import app.data2.InformationApi
import app.data2.FullOrganizationApi
import app.data2.OrganizationWalletApi
import dagger.Module
import dagger.Provides
import ru.evnovel.guestapp.di.scope.device.user.order.DeepLinkScope
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase
import app.resources2.ResourceManager
import account.UserSession

@Module
class DeepLinkModule {

    /**
     * Dagger resolves each parameter by its type alone, so the parameter names have no effect on
     * which binding is injected.
     */
    @Provides
    @DeepLinkScope
    fun provideDeepLinkUseCase(
        orderPaymentUseCase: OrderElementsLoader,
        refreshPushUseCase: RefreshPushUseCase,
        onboardingUseCase: OnboardingUseCase,
        campaignsRepository: MarketingCampaignApi,
        organizationRepository: FullOrganizationApi,
        organizationLintRepository: OrganizationWalletApi,
        infoRepository: InformationApi,
        favoritePlacesRepository: FavoritePlacesRepository,
        locationRepository: LocationRepository,
        persistentStorage: PersistentStorage,
        authHolder: UserSession,
        resourceManager: ResourceManager,
        analytics: AnalyticsTracker,
        crashReporter: CrashReporter,
    ): DeepLinkUseCase {
        // Arguments are passed positionally in the same order as the provider's parameters; a
        // change to the constructor's order must be mirrored here.
        return DeepLinkUseCase(
            orderPaymentUseCase,
            refreshPushUseCase,
            onboardingUseCase,
            campaignsRepository,
            organizationRepository,
            organizationLintRepository,
            infoRepository,
            favoritePlacesRepository,
            locationRepository,
            persistentStorage,
            authHolder,
            resourceManager,
            analytics,
            crashReporter
        )
    }
}
