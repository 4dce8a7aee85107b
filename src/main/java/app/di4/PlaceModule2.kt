/*
 * Wires the place, feed, loyalty and wallet features from a few API-backed repositories.
 * provideOrganizationRepository, provideOrganizationWalletApi, provideCampaignsRepository and
 * provideWalletsRepository wrap the shared ApiHolder and UserSession. Their results are inputs to
 * the use case providers, so the repositories are built first. Loyalty has two levels: the rank,
 * EvvaLin, campaigns-and-gifts, coupon and abonement use cases are built first and then handed
 * together to providePlaceLoyaltyUseCase. Apart from the Context given at construction the module
 * keeps no state, and each call returns a new object.
 */
package app.di4

import account.UserSession
import android.content.Context
import app.analytics.AnalyticsTracker
import coach.CoachUseCase
import app.data.CampaignRepository
import app.data.OrganizationRepository
import app.data.OrganizationsListDataRepository
import app.data.WalletsRepository
import app.domain.AddressApi
import app.data2.FullOrganizationApi
import app.data2.MarketingCampaignApi
import app.data2.OrganizationWalletApi
import app.data2.WalletApi
import app.location.LocationTrackingType
import app.location.LocationUseCase
import app.location.OrganizationsListViewModel
import app.location4.AddressResolver
import app.organization3.OrganizationLocator
import app.wallet.WalletsPaginationUseCase
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import feed.MainFeedUseCase
import ru.evnovel.guestapp.core.repository.AbonementRepository
import ru.evnovel.guestapp.core.repository.CouponRepository
import ru.evnovel.guestapp.core.repository.GiftRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.usecase.place.MarketingCampaignsAndGiftsUseCase
import ru.evnovel.guestapp.usecase.place.PlaceAbonementUseCase
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase
import ru.evnovel.guestapp.usecase.place.PlaceCurrentRankUseCase
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase
import ru.evnovel.guestapp.usecase.place.EvvaLinUseCase
import ru.evnovel.guestapp.usecase.user.wallets.WalletUseCase
import ru.evnovel.guestapp.usecase.user.wallets.WalletsListUseCase

class PlaceModule2(
    private val context: Context,
) {
    /**
     * The geocoder, feed address API, coach use case and location use case come from outside this
     * module. The campaigns and organization wallet inputs have the types built by
     * provideCampaignsRepository and provideOrganizationWalletApi. coachUserCase is forwarded as
     * coachUseCase and geocoderRepository as geocoder.
     */
    fun provideMainFeedUseCase(
        geocoderRepository: AddressResolver,
        campaignsRepository: MarketingCampaignApi,
        organizationsListRepository: OrganizationWalletApi,
        feedRepository: AddressApi,
        coachUserCase: CoachUseCase,
        locationUseCase: LocationUseCase,
        analytics: AnalyticsTracker,
    ): MainFeedUseCase {
        return MainFeedUseCase(
            geocoder = geocoderRepository,
            campaignsRepository = campaignsRepository,
            organizationsListRepository = organizationsListRepository,
            feedRepository = feedRepository,
            coachUseCase = coachUserCase,
            locationUseCase = locationUseCase,
            analytics = analytics,
        )
    }

    /**
     * Combines the organization API with a GiftRepository supplied from outside the module.
     */
    fun provideMarketingCampaignsAndGiftsUseCase(
        organizationRepository: FullOrganizationApi,
        giftRepository: GiftRepository,
    ): MarketingCampaignsAndGiftsUseCase {
        return MarketingCampaignsAndGiftsUseCase(
            organizationRepository = organizationRepository,
            giftRepository = giftRepository,
        )
    }

    fun provideOrganizationLocator(
        organizationRepository: FullOrganizationApi,
        feedRepository: AddressApi,
        coachUseCase: CoachUseCase,
        locationUseCase: LocationUseCase,
        analytics: AnalyticsTracker,
    ): OrganizationLocator {
        return OrganizationLocator(
            organizationRepository
        )
    }

    /**
     * The FullOrganizationApi built here feeds the locator and the campaigns-and-gifts, current
     * rank and EvvaLin use cases. The loyalty use case also receives it directly.
     */
    fun provideOrganizationRepository(
        api: ApiHolder<Api>,
        authHolder: UserSession,
    ): FullOrganizationApi {
        return OrganizationRepository(
            api = api,
            authHolder = authHolder,
        )
    }

    /**
     * This OrganizationWalletApi type is shared by the main feed and both organizations list view
     * models.
     */
    fun provideOrganizationWalletApi(
        api: ApiHolder<Api>,
        authHolder: UserSession,
    ): OrganizationWalletApi {
        return OrganizationsListDataRepository(
            api = api,
            authHolder = authHolder,
        )
    }

    /**
     * The two list providers differ only in LocationTrackingType: Device here and ManuallyEntered
     * below. Both return OrganizationsListViewModel, so a caller chooses the tracking mode by
     * which method it calls, not by type.
     */
    fun provideDeviceOrganizationsUseCase(
        organizationsListRepository: OrganizationWalletApi,
        locationUseCase: LocationUseCase,
    ): OrganizationsListViewModel {
        return OrganizationsListViewModel(
            organizationsListRepository = organizationsListRepository,
            locationUseCase = locationUseCase,
            locationTrackingType = LocationTrackingType.Device,
        )
    }

    fun provideManualOrganizationsUseCase(
        organizationsListRepository: OrganizationWalletApi,
        locationUseCase: LocationUseCase,
    ): OrganizationsListViewModel {
        return OrganizationsListViewModel(
            organizationsListRepository = organizationsListRepository,
            locationUseCase = locationUseCase,
            locationTrackingType = LocationTrackingType.ManuallyEntered
        )
    }

    fun providePlaceAbonementUseCase(
        abonementRepository: AbonementRepository
    ): PlaceAbonementUseCase {
        return PlaceAbonementUseCase(abonementRepository)
    }

    fun providePlaceCouponUseCase(
        couponRepository: CouponRepository
    ): PlaceCouponUseCase {
        return PlaceCouponUseCase(couponRepository)
    }

    fun providePlaceCurrentRankUseCase(
        organizationRepository: FullOrganizationApi
    ): PlaceCurrentRankUseCase {
        return PlaceCurrentRankUseCase(organizationRepository)
    }

    /**
     * Takes its five sub use cases ready-made, so their providers run first. Everything is passed
     * by position, so the list must keep the order of PlaceLoyaltyUseCase's constructor.
     */
    fun providePlaceLoyaltyUseCase(
        placeCurrentRankUseCase: PlaceCurrentRankUseCase,
        evvaLinUseCase: EvvaLinUseCase,
        marketingCampaignsAndGiftsUseCase: MarketingCampaignsAndGiftsUseCase,
        placeCouponUseCase: PlaceCouponUseCase,
        placeAbonementUseCase: PlaceAbonementUseCase,
        organizationRepository: FullOrganizationApi
    ): PlaceLoyaltyUseCase {
        return PlaceLoyaltyUseCase(
            placeCurrentRankUseCase,
            evvaLinUseCase,
            marketingCampaignsAndGiftsUseCase,
            placeCouponUseCase,
            placeAbonementUseCase,
            organizationRepository
        )
    }

    fun provideEvvaLinUseCase(
        organizationRepository: FullOrganizationApi
    ): EvvaLinUseCase {
        return EvvaLinUseCase(organizationRepository)
    }

    /**
     * Returns CampaignRepository as MarketingCampaignApi, the type of the campaigns input to
     * provideMainFeedUseCase. Unlike the organization repositories, it also receives persistent
     * storage.
     */
    fun provideCampaignsRepository(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession,
    ): MarketingCampaignApi {
        return CampaignRepository(
            api = api,
            storage = persistentStorage,
            authHolder = authHolder,
        )
    }

    /**
     * The WalletApi built here is the input of all three wallet providers below.
     */
    fun provideWalletsRepository(
        api: ApiHolder<Api>,
        persistentStorage: PersistentStorage,
        authHolder: UserSession,
    ): WalletApi {
        return WalletsRepository(
            api = api,
            storage = persistentStorage,
            authHolder = authHolder,
        )
    }

    fun provideWalletUseCase(
        walletsRepository: WalletApi,
    ): WalletUseCase {
        return WalletUseCase(walletsRepository)
    }

    /**
     * This is a positional call, so the wallet API, storage and LocationRepository must stay in
     * constructor order. It is the only wallet consumer that takes storage and a
     * LocationRepository instead of LocationUseCase.
     */
    fun provideWalletsListUseCase(
        walletsRepository: WalletApi,
        persistentStorage: PersistentStorage,
        locationRepository: LocationRepository,
    ): WalletsListUseCase {
        return WalletsListUseCase(walletsRepository, persistentStorage, locationRepository)
    }

    /**
     * Builds WalletsPaginationUseCase from the wallet API and LocationUseCase, passed by position.
     */
    fun provideWalletsUseCase(
        walletsRepository: WalletApi,
        locationUseCase: LocationUseCase,
    ): WalletsPaginationUseCase {
        return WalletsPaginationUseCase(walletsRepository, locationUseCase)
    }
}
