/*
 * Builds the app's Dagger components as a tree and hands them out on demand, rooted at
 * DaggerAppComponent. The app and device components sit in Kotlin lazy properties, so each is
 * built at most once for this controller. Every other component lives in a ComponentHolder whose
 * lambda builds it from a key: Unit for single components, or a guid, screen data, StartData or
 * WebOrderType otherwise. Each lambda reaches its parent through a getter, so asking for a leaf
 * first builds its whole parent chain, for example user, then order, then deep link, then start.
 * The release methods drop holders one by one, and releaseAllComponents drops everything that
 * hangs off the user component.
 */
package app.di

import app.checkout.PaymentResultData
import android.app.Application
import com.redmadrobot.plazius.model.app.StartData
import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.di.component.app.DaggerAppComponent
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent
import ru.evnovel.guestapp.di.component.app.device.onboarding.OnboardingComponent
import ru.evnovel.guestapp.di.component.app.device.split.SplitInviteComponent
import ru.evnovel.guestapp.di.component.app.device.user.EnterPromocodeComponent
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent
import ru.evnovel.guestapp.di.component.app.device.user.WebOrderComponent
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementComponent
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementModule
import ru.evnovel.guestapp.di.component.app.device.user.active_search.ActiveSearchComponent
import ru.evnovel.guestapp.di.component.app.device.user.campaign.CampaignsListComponent
import ru.evnovel.guestapp.di.component.app.device.user.compilation.CompilationsListComponent
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponComponent
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponModule
import ru.evnovel.guestapp.di.component.app.device.user.feed.FeedListComponent
import ru.evnovel.guestapp.di.component.app.device.user.gallery.GalleryComponent
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupComponent
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupModule
import ru.evnovel.guestapp.di.component.app.device.user.map.MapComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.DeepLinkComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.enter_phone_component.EnterPhoneComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.PerformNavigationComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.module.PerformNavigationModule
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.StartComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module.StartModule
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.UserLocationComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.CitySelectionComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.module.CitySelectionModule
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.country_selection.CountrySelectionComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module.UserLocationModule
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceComponent
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutComponent
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutModule
import ru.evnovel.guestapp.di.component.app.device.user.reservation.ReservationsHistoryComponent
import ru.evnovel.guestapp.di.component.app.device.user.sign_agreements.SignAgreementsComponent
import ru.evnovel.guestapp.di.component.app.device.user.web_reservation.WebReservationComponent
import ru.evnovel.guestapp.di.module.device.OnboardingModule
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule
import ru.evnovel.guestapp.di.module.device.user.DeepLinkModule
import ru.evnovel.guestapp.di.module.device.user.FeedListModule
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule
import ru.evnovel.guestapp.di.module.device.user.WebReservationModule
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderModule
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupScreenData
import ru.evnovel.guestapp.ui.features.abonement.AbonementScreenData
import ru.evnovel.guestapp.ui.features.coupon.CouponScreenData
import ru.evnovel.guestapp.ui.features.place.PlaceScreenData
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutScreenData
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData
import ru.evnovel.guestapp.usecase.city_select.UserLocationData
import app.di.factories.ChooseUserLocationModule
import app.di.factories.CoachModule
import app.di.factories.CountriesWithCitiesModule
import app.di.factories.InfoModule
import app.di.factories.LocationModule
import app.di.factories.MapInfoModule
import app.di.factories.RateAppModule
import app.di.factories.UiKitModule
import app.di3.AppModule
import app.di4.HistoryModule
import app.di4.NetworkModule
import app.di4.OrderModule
import app.di4.OrderTrackingModule
import app.di4.OrganizationVisitModule
import app.di4.PaymentProfileModule
import app.di4.PaymentResultModule
import app.di4.PlaceModule2
import app.di4.PushModule
import app.di4.ResourceStorageModule
import app.di4.RpkModule
import app.di4.SearchModule
import app.di4.SessionModule
import app.di4.CacheModule
import app.di4.CampaignModule
import app.di4.CompilationModule
import app.di4.SplitInviteModule
import app.di4.WaiterModule
import di.component.AppComponent2 as AuthComponent
import di.component.CampaignComponent
import di.component.CompilationComponent
import di.component.OrderHistoryComponent as HistoryComponent
import di.component.NetworkComponent
import di.component.PaginationComponent as OrganizationComponent
import di.component.PaymentResultComponent
import di.component.MainComponent as ProfileComponent
import di.component.MarketingCampaignComponent as ReferralCampaignComponent
import di.component.ReservationComponent
import di.component.MiscComponent as RpkComponent
import di.component.SearchComponent
import di.component.ListingComponent as SendPosNfcTagComponent
import di.component.SplitOrderComponent
import di.component.OrderComponent2 as ValidateCodeComponent
import app.di2.PlacesComponent as MapInfoComponent

/**
 * The Application is kept for the whole controller and passed into three modules, the app-level
 * AppModule and the user component's app.di4.AppModule and PlaceModule2, so every graph below can
 * reach it.
 */
class AppComponentController(val context: Application) : ComponentController {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first callers share one app component.
     * No method here resets it, so it lives as long as this controller.
     */
    private val internalAppComponent by lazy {
        DaggerAppComponent.builder()
            .modelModule(AppModule(context))
            .build()
    }

    /**
     * Built from the app component's deviceBuilder with eight fresh module instances, and held in
     * a lazy so it is never released. getDeviceComponent returns it, and splitInviteComponent
     * builds on it directly.
     */
    private val internalDeviceComponent: DeviceComponent by lazy {
        internalAppComponent
            .deviceBuilder()
            .coachModule(CoachModule())
            .countriesWithCitiesModule(CountriesWithCitiesModule())
            .infoModule(InfoModule())
            .locationModule(LocationModule())
            .pushModule(PushModule())
            .mapInfoModule(MapInfoModule())
            .rateAppModule(RateAppModule())
            .uiKitModule(UiKitModule())
            .build()
    }

    /**
     * The parent of almost every holder below, either directly or through the order and deep link
     * components. It is keyed by Unit, so callers reach it only through getUserComponent or
     * resolveUserComponent.
     */
    private val userComponent =
        ComponentHolder<UserComponent, Unit> {
            // Goes through the public getter, so the first request for any user-level component
            // also triggers the lazy app and device builds.
            getDeviceComponent()
                .userBuilder()
                .authModule(app.di4.AppModule(context))
                .organizationModule(
                    PlaceModule2(context),
                )
                .profileModule(PaymentProfileModule())
                .rpkModule(RpkModule())
                .sessionModule(SessionModule())
                .cacheModule(CacheModule())
                .build()
        }

    /**
     * Built from the user component; released by releaseCompilationComponent or by
     * clearAllComponents.
     */
    private val compilationComponent =
        ComponentHolder<CompilationComponent, Unit> {
            getUserComponent()
                .compilationBuilder()
                .compilationModule(CompilationModule())
                .build()
        }

    /**
     * Keyed by PlaceScreenData, which is also passed into PlaceModule so the built graph can
     * provide that screen data. releasePlaceComponent calls releaseAll rather than release with
     * one key.
     */
    private val placeComponent =
        ComponentHolder<PlaceComponent, PlaceScreenData> { placeScreenData ->
            getUserComponent()
                .placeBuilder()
                .placeModule(PlaceModule(placeScreenData))
                .build()
        }

    /**
     * Like placeComponent but with PlaceAboutScreenData. No public method releases it; only
     * clearAllComponents calls releaseAll on it.
     */
    private val placeAboutComponent =
        ComponentHolder<PlaceAboutComponent, PlaceAboutScreenData> { placeAboutScreenData ->
            getUserComponent()
                .placeAboutBuilder()
                .placeAboutModule(PlaceAboutModule(placeAboutScreenData))
                .build()
        }

    /**
     * The screen data becomes GiftGroupModule's constructor argument. No public release method
     * exists; clearAllComponents is the only place that releases it.
     */
    private val giftGroupComponent =
        ComponentHolder<GiftGroupComponent, GiftGroupScreenData> { giftGroupScreenData ->
            getUserComponent()
                .giftGroupBuilder()
                .giftGroupModule(GiftGroupModule(giftGroupScreenData))
                .build()
        }

    /**
     * No public release method exists; clearAllComponents calls releaseAll on it.
     */
    private val abonementComponent =
        ComponentHolder<AbonementComponent, AbonementScreenData> { abonementScreenData ->
            getUserComponent()
                .abonementBuilder()
                .abonementModule(AbonementModule(abonementScreenData))
                .build()
        }

    /**
     * Keyed by CouponScreenData, which is passed into CouponModule; only clearAllComponents
     * releases it.
     */
    private val couponComponent =
        ComponentHolder<CouponComponent, CouponScreenData> { couponScreenData ->
            getUserComponent()
                .couponBuilder()
                .couponModule(CouponModule(couponScreenData))
                .build()
        }

    /**
     * Keyed by Unit, built from the user component, and released only inside clearAllComponents
     * with release(Unit).
     */
    private val enterPromocodeComponent =
        ComponentHolder<EnterPromocodeComponent, Unit> {
            getUserComponent()
                .enterPromocodeBuilder()
                .enterPromocodeModule(EnterPromocodeModule())
                .build()
        }

    private val reservationsHistoryComponent =
        ComponentHolder<ReservationsHistoryComponent, Unit> {
            getUserComponent()
                .reservationsHistoryComponentBuilder()
                .reservationsHistoryModule(ReservationsHistoryModule())
                .build()
        }

    private val webReservationComponent =
        ComponentHolder<WebReservationComponent, Unit> {
            getUserComponent()
                .webReservationComponentBuilder()
                .webReservationModule(WebReservationModule())
                .build()
        }

    /**
     * Unlike the holders, this is a lazy property, so it is built once from the user component
     * that exists at its first access and is never rebuilt here.
     */
    private val internalMapInfoComponent: MapInfoComponent by
        lazy {
            resolveUserComponent()
                .mapInfoBuilder()
                .build()
        }

    /**
     * Keyed by a guid string that is also passed into NetworkModule. One guid is dropped with
     * remove(guid) through either of two public methods; clearNetworkComponents drops every guid.
     */
    private val networkComponent =
        ComponentHolder<NetworkComponent, String> { guid ->
            resolveUserComponent()
                .networkBuilder()
                .networkModule(NetworkModule(guid))
                .build()
        }

    private val searchComponent =
        ComponentHolder<SearchComponent, Unit> {
            resolveUserComponent()
                .searchBuilder()
                .searchModule(SearchModule())
                .build()
        }

    private val activeSearchComponent =
        ComponentHolder<ActiveSearchComponent, Unit> {
            resolveUserComponent()
                .activeSearchBuilder()
                .activeSearchModule(ActiveSearchModule())
                .build()
        }

    /**
     * Keyed by guid, which CampaignModule also receives. releaseCampaignComponent drops one guid
     * with release(guid), and clearCampaignComponents drops all with releaseAll.
     */
    private val campaignComponent =
        ComponentHolder<CampaignComponent, String> { guid ->
            resolveUserComponent()
                .campaignsBuilder()
                .campaignModule(CampaignModule(guid))
                .build()
        }

    /**
     * The builder method name referralCampaignBuidler is used as it appears on the user component.
     */
    private val referralCampaignComponent =
        ComponentHolder<ReferralCampaignComponent, Unit> {
            resolveUserComponent()
                .referralCampaignBuidler()
                .build()
        }

    /**
     * The parent is the deep link component, not the user component. The first getAuthComponent
     * call therefore builds user, order, deep link and then auth.
     */
    private val authComponent =
        ComponentHolder<AuthComponent, Unit> {
            getDeepLinkComponent()
                .authBuilder()
                .build()
        }

    private val mapComponent =
        ComponentHolder<MapComponent, Unit> {
            resolveUserComponent()
                .mapBuilder()
                .build()
        }

    private val historyComponent =
        ComponentHolder<HistoryComponent, Unit> {
            resolveUserComponent()
                .historyBuilder()
                .historyModule(HistoryModule())
                .build()
        }

    /**
     * OrganizationComponent is the import alias for PaginationComponent. It is built from the user
     * component without an extra module.
     */
    private val organizationComponent =
        ComponentHolder<OrganizationComponent, Unit> {
            resolveUserComponent()
                .organizationBuilder()
                .build()
        }

    private val profileComponent =
        ComponentHolder<ProfileComponent, Unit> {
            resolveUserComponent()
                .profileBuilder()
                .build()
        }

    private val rpkComponent =
        ComponentHolder<RpkComponent, Unit> {
            resolveUserComponent()
                .rpkBuilder()
                .build()
        }

    /**
     * Built from the order component. Its builder's startModule setter is given a DeepLinkModule.
     * The start, sign agreements, onboarding, perform navigation, enter phone, user location and
     * auth holders all build on it.
     */
    private val deepLinkComponent =
        ComponentHolder<DeepLinkComponent, Unit> {
            getOrderComponent()
                .deepLinkBuilder()
                .startModule(DeepLinkModule())
                .build()
        }

    /**
     * Keyed by StartData, which StartModule receives. releaseStartComponent calls releaseAll, so
     * every StartData key goes at once.
     */
    private val startComponent =
        ComponentHolder<StartComponent, StartData> { startData ->
            getDeepLinkComponent()
                .startComponentBuilder()
                .startModule(StartModule(startData))
                .build()
        }

    /**
     * Same StartData key and deep link parent as startComponent, passed to SignAgreementsModule
     * instead.
     */
    private val signAgreementsComponent =
        ComponentHolder<SignAgreementsComponent, StartData> { startData ->
            getDeepLinkComponent()
                .signAgreementsComponentBuilder()
                .signAgreementsModule(
                    SignAgreementsModule(
                        startData,
                    ),
                )
                .build()
        }

    /**
     * Built from the deep link component; the StartData is given to OnboardingModule through the
     * builder's onBoardingModule setter.
     */
    private val onboardingComponent =
        ComponentHolder<OnboardingComponent, StartData> { startData ->
            getDeepLinkComponent()
                .onboardingComponentBuilder()
                .onBoardingModule(OnboardingModule(startData))
                .build()
        }

    /**
     * The StartData goes into PerformNavigationModule; releasePerformNavigationComponent drops all
     * keys.
     */
    private val performNavigationComponent =
        ComponentHolder<PerformNavigationComponent, StartData> { startData ->
            getDeepLinkComponent()
                .performNavigationComponentBuilder()
                .performNavigationModule(PerformNavigationModule(startData))
                .build()
        }

    /**
     * The StartData key is ignored by the lambda, since the builder gets no module. The key is
     * only what callers pass to the holder. Only clearAllComponents releases this holder.
     */
    private val enterPhoneComponent =
        ComponentHolder<EnterPhoneComponent, StartData> {
            getDeepLinkComponent()
                .enterPhoneComponentBuilder()
                .build()
        }

    /**
     * Keyed by UserLocationData, which UserLocationModule also receives. It is the parent of the
     * country and city selection holders.
     */
    private val userLocationComponent =
        ComponentHolder<UserLocationComponent, UserLocationData> { userLocationData ->
            getDeepLinkComponent()
                .userLocationComponentBuilder()
                .userLocationModule(UserLocationModule(userLocationData))
                .build()
        }

    /**
     * Passes its own key to getUserLocationComponent, so the parent is the user location component
     * for the same UserLocationData. Calling it with data D first builds the user location
     * component for D if needed, then the country selection child.
     */
    private val countrySelectionComponent =
        ComponentHolder<CountrySelectionComponent, UserLocationData> { userLocationData ->
            getUserLocationComponent(userLocationData)
                .countrySelectionComponentBuilder()
                .build()
        }

    /**
     * The parent is chosen by citySelectionData.userLocationData, while the whole
     * CitySelectionData goes into CitySelectionModule. Two CitySelectionData values with equal
     * userLocationData share one parent key.
     */
    private val citySelectionComponent =
        ComponentHolder<CitySelectionComponent, CitySelectionData> { citySelectionData ->
            getUserLocationComponent(citySelectionData.userLocationData)
                .citySelectionComponentBuilder()
                .citySelectionModule(CitySelectionModule(citySelectionData))
                .build()
        }

    /**
     * Built from the user component with six module instances whose setter names are kept as they
     * appear on the builder. It is the parent of the deep link, validate code, web order,
     * reservation, split order and payment result holders.
     */
    private val orderComponent =
        ComponentHolder<OrderComponent, Unit> {
            resolveUserComponent()
                .checkInBuilder()
                .milaLiaModule(OrganizationVisitModule())
                .orderModule(OrderModule())
                .inputTalvoVioModule(OrderTrackingModule())
                .waiterModule(WaiterModule())
                .hintsModule(ResourceStorageModule())
                .chooseUserLocationModule(ChooseUserLocationModule())
                .build()
        }

    /**
     * Built from the order component; clearOrderComponent releases it along with its parent.
     */
    private val validateCodeComponent =
        ComponentHolder<ValidateCodeComponent, Unit> {
            getOrderComponent()
                .validateCodeBuilder()
                .build()
        }

    /**
     * Keyed by WebOrderType, which WebOrderModule also receives. releaseWebOrderComponent drops
     * one type, and clearOrderComponent drops every type with releaseAll.
     */
    private val webOrderComponent =
        ComponentHolder<WebOrderComponent, WebOrderType> { webOrderType ->
            getOrderComponent()
                .webOrderBuilder()
                .webOrderModule(WebOrderModule(webOrderType))
                .build()
        }

    /**
     * SendPosNfcTagComponent is the import alias for ListingComponent. It is built straight from
     * the user component, not the order component.
     */
    private val sendPosNfcTagComponent =
        ComponentHolder<SendPosNfcTagComponent, Unit> {
            resolveUserComponent()
                .sendPosNfcTagBuilder()
                .build()
        }

    private val reservationComponent =
        ComponentHolder<ReservationComponent, Unit> {
            getOrderComponent()
                .reservationBuilder()
                .build()
        }

    private val splitOrderComponent =
        ComponentHolder<SplitOrderComponent, Unit> {
            getOrderComponent()
                .splitOrderBuilder()
                .build()
        }

    /**
     * Keyed by PaymentResultData, which PaymentResultModule receives. clearPaymentResultComponent
     * drops all keys and runs as part of clearOrderComponent.
     */
    private val paymentResultComponent =
        ComponentHolder<PaymentResultComponent, PaymentResultData> { paymentResultData ->
            getOrderComponent()
                .paymentResultBuilder()
                .paymentResultModule(PaymentResultModule(paymentResultData))
                .build()
        }

    /**
     * The only holder built directly on the device component, and the only holder that
     * clearAllComponents does not release. Nothing here releases it.
     */
    private val splitInviteComponent =
        ComponentHolder<SplitInviteComponent, Unit> {
            internalDeviceComponent
                .splitInviteBuilder()
                .splitInviteModule(SplitInviteModule())
                .build()
        }

    /**
     * releaseGalleryComponent uses releaseAll even though the only key is Unit.
     */
    private val galleryComponent =
        ComponentHolder<GalleryComponent, Unit> {
            getUserComponent()
                .galleryBuilder()
                .build()
        }

    private val campaignsListComponent =
        ComponentHolder<CampaignsListComponent, Unit> {
            resolveUserComponent()
                .campaignsListBuilder()
                .campaignsListModule(CampaignsListModule())
                .build()
        }

    private val compilationsListComponent =
        ComponentHolder<CompilationsListComponent, Unit> {
            getUserComponent()
                .compilationsListBuilder()
                .compilationsListModule(CompilationsListModule())
                .build()
        }

    private val feedListComponent =
        ComponentHolder<FeedListComponent, Unit> {
            getUserComponent()
                .feedListBuilder()
                .feedListModule(FeedListModule())
                .build()
        }

    /**
     * Private alias used by getMapComponent; both return the Unit entry of mapComponent.
     */
    private fun resolveMapComponent(): MapComponent = mapComponent.get(Unit)

    // Drops the user component together with everything built on top of it
    private fun clearAllComponents() {
        // Each child holder is a separate field, so releasing userComponent does not touch them.
        // Every holder reached through the user component is released below, either directly or
        // through a helper such as releaseOrderComponent.
        userComponent.release(Unit)
        releaseProfileComponent()
        // Goes through clearOrderComponent, which also releases the validate code, reservation,
        // split order, payment result and web order holders.
        releaseOrderComponent()
        releaseOrganizationComponent()
        releaseRpkComponent()
        clearNetworkComponents()
        releaseSearchComponent()
        releaseActiveSearchComponent()
        clearCampaignComponents()
        releaseAuthComponent()
        releaseMapComponent()
        releaseHistoryComponent()
        releaseDeepLinkComponent()
        releaseSendPosNfcTagComponent()
        releaseReferralCampaignComponent()
        releaseCompilationComponent()
        releasePlaceComponent()
        releaseStartComponent()
        releaseSignAgreementsComponent()
        releaseOnboardingComponent()
        releasePerformNavigationComponent()
        // The holders from here to enterPromocodeComponent have no public release method, so this
        // is the only place they are released. The keyed ones use releaseAll to drop every
        // screen-data key.
        enterPhoneComponent.releaseAll()
        releaseUserLocationComponent()
        releaseCountrySelectionComponent()
        releaseCitySelectionComponent()
        placeAboutComponent.releaseAll()
        giftGroupComponent.releaseAll()
        abonementComponent.releaseAll()
        couponComponent.releaseAll()
        enterPromocodeComponent.release(Unit)
        releaseReservationsHistoryComponent()
        releaseWebReservationComponent()
        releaseGalleryComponent()
        releaseCampaignsListComponent()
        releaseCompilationsListComponent()
        releaseFeedListComponent()
    }

    /**
     * Drops every guid of campaignComponent, unlike the public releaseCampaignComponent, which
     * drops one.
     */
    private fun clearCampaignComponents() {
        campaignComponent.releaseAll()
    }

    /**
     * Every guid key of the network holder is dropped, while the public methods remove a single
     * guid.
     */
    private fun clearNetworkComponents() {
        networkComponent.releaseAll()
    }

    private fun resolveAuthComponent(): AuthComponent = authComponent.get(Unit)

    private fun resolveUserComponent(): UserComponent = userComponent.get(Unit)

    private fun clearAuthComponent() {
        authComponent.releaseAll()
    }

    private fun resolveHistoryComponent(): HistoryComponent = historyComponent.get(Unit)

    private fun resolveOrderComponent(): OrderComponent = orderComponent.get(Unit)

    private fun resolveOrganizationComponent(): OrganizationComponent = organizationComponent.get(Unit)

    private fun resolveProfileComponent(): ProfileComponent = profileComponent.get(Unit)

    private fun resolveRpkComponent(): RpkComponent = rpkComponent.get(Unit)

    /**
     * Releases only the deep link holder. Its children (start, onboarding and the others) and
     * authComponent are left as they are unless released by their own methods.
     */
    private fun clearDeepLinkComponent() {
        deepLinkComponent.releaseAll()
    }

    private fun clearHistoryComponent() {
        historyComponent.release(Unit)
    }

    private fun clearMapComponent() {
        mapComponent.release(Unit)
    }

    // Also drops the components that are built on top of the order component
    private fun clearOrderComponent() {
        // The order holder is released before its children; each child is then released through
        // its own holder, since releasing the parent does not touch them.
        orderComponent.release(Unit)
        releaseValidateCodeComponent()
        releaseReservationComponent()
        clearSplitOrderComponent()
        clearPaymentResultComponent()
        // releaseAll covers every WebOrderType key, not just the PREORDER default that
        // releaseWebOrderComponent uses.
        webOrderComponent.releaseAll()
    }

    private fun clearOrganizationComponent() {
        organizationComponent.release(Unit)
    }

    private fun clearPaymentResultComponent() {
        paymentResultComponent.releaseAll()
    }

    private fun clearProfileComponent() {
        profileComponent.release(Unit)
    }

    private fun clearRpkComponent() {
        rpkComponent.release(Unit)
    }

    private fun clearSplitOrderComponent() {
        splitOrderComponent.release(Unit)
    }

    fun releaseStartComponent() {
        startComponent.releaseAll()
    }

    /**
     * Returns the lazy property, building it from the current user component on the first call
     * only.
     */
    fun getMapInfoComponent(): MapInfoComponent = internalMapInfoComponent

    /**
     * Public entry point for clearAllComponents. The app, device, map info and split invite
     * components are unaffected.
     */
    fun releaseAllComponents() {
        clearAllComponents()
    }

    /**
     * The guid both keys the holder and is passed into NetworkModule, so different guids give
     * separate components.
     */
    fun getNetworkComponent(guid: String): NetworkComponent = networkComponent.get(guid)

    /**
     * Does the same as removeNetworkComponent; both call remove(guid) rather than release.
     */
    fun releaseNetworkComponent(guid: String) {
        networkComponent.remove(guid)
    }

    /** The campaign's component (keyed by its guid), when its screen goes away. */
    fun releaseCampaignComponent(guid: String) {
        // Only the given guid is dropped; other campaign guids remain until clearAllComponents
        // runs.
        campaignComponent.release(guid)
    }

    fun releaseValidateCodeComponent() {
        validateCodeComponent.release(Unit)
    }

    fun removeNetworkComponent(guid: String) {
        networkComponent.remove(guid)
    }

    /**
     * With no argument only the PREORDER key is released. A component fetched with
     * getWebOrderComponent(X) for another type stays until releaseWebOrderComponent(X) or
     * clearOrderComponent.
     */
    fun releaseWebOrderComponent(webOrderType: WebOrderType = WebOrderType.PREORDER) {
        webOrderComponent.release(webOrderType)
    }

    fun getOnboardingComponent(startData: StartData): OnboardingComponent = onboardingComponent.get(startData)

    /**
     * A first call builds the user component too if it does not exist yet.
     */
    fun getOrderComponent(): OrderComponent = resolveOrderComponent()

    fun releaseWebReservationComponent() {
        webReservationComponent.release(Unit)
    }

    fun getOrganizationComponent(): OrganizationComponent = resolveOrganizationComponent()

    fun getReservationComponent(): ReservationComponent = reservationComponent.get(Unit)

    fun getPaymentResultComponent(data: PaymentResultData): PaymentResultComponent =
        paymentResultComponent.get(data)

    fun getReservationsHistoryComponent(): ReservationsHistoryComponent = reservationsHistoryComponent.get(Unit)

    fun getPerformNavigationComponent(startData: StartData): PerformNavigationComponent =
        performNavigationComponent.get(startData)

    fun getRpkComponent(): RpkComponent = resolveRpkComponent()

    fun getPlaceAboutComponent(placeAboutScreenData: PlaceAboutScreenData): PlaceAboutComponent =
        placeAboutComponent.get(placeAboutScreenData)

    fun getSearchComponent(): SearchComponent = searchComponent.get(Unit)

    fun getPlaceComponent(placeScreenData: PlaceScreenData): PlaceComponent = placeComponent.get(placeScreenData)

    fun getSendPosNfcTagComponent(): SendPosNfcTagComponent = sendPosNfcTagComponent.get(Unit)

    fun getProfileComponent(): ProfileComponent = resolveProfileComponent()

    fun getSignAgreementsComponent(startData: StartData): SignAgreementsComponent =
        signAgreementsComponent.get(startData)

    fun getReferralCampaignComponent(): ReferralCampaignComponent = referralCampaignComponent.get(Unit)

    fun getSplitInviteComponent(): SplitInviteComponent = splitInviteComponent.get(Unit)

    fun releaseActiveSearchComponent() {
        activeSearchComponent.release(Unit)
    }

    fun getSplitOrderComponent(): SplitOrderComponent = splitOrderComponent.get(Unit)

    fun getStartComponent(startData: StartData): StartComponent = startComponent.get(startData)

    fun releaseUserLocationComponent() {
        userLocationComponent.releaseAll()
    }

    fun getUserComponent(): UserComponent = resolveUserComponent()

    fun releaseAuthComponent() {
        clearAuthComponent()
    }

    fun releaseCampaignsListComponent() {
        campaignsListComponent.releaseAll()
    }

    /**
     * Also the parent getter for the country and city selection lambdas, which pass their own
     * UserLocationData here.
     */
    fun getUserLocationComponent(userLocationData: UserLocationData): UserLocationComponent =
        userLocationComponent.get(userLocationData)

    fun releaseCitySelectionComponent() {
        citySelectionComponent.releaseAll()
    }

    fun releaseCompilationComponent() {
        compilationComponent.release(Unit)
    }

    fun releaseCompilationsListComponent() {
        compilationsListComponent.release(Unit)
    }

    fun releaseCountrySelectionComponent() {
        countrySelectionComponent.releaseAll()
    }

    fun releaseDeepLinkComponent() {
        clearDeepLinkComponent()
    }

    fun getValidateCodeComponent(): ValidateCodeComponent = validateCodeComponent.get(Unit)

    fun getAbonementComponent(abonementScreenData: AbonementScreenData): AbonementComponent =
        abonementComponent.get(abonementScreenData)

    fun getWebOrderComponent(webOrderType: WebOrderType): WebOrderComponent = webOrderComponent.get(webOrderType)

    fun releaseFeedListComponent() {
        feedListComponent.release(Unit)
    }

    fun getWebReservationComponent(): WebReservationComponent = webReservationComponent.get(Unit)

    fun releaseGalleryComponent() {
        galleryComponent.releaseAll()
    }

    fun releaseHistoryComponent() {
        clearHistoryComponent()
    }

    fun getActiveSearchComponent(): ActiveSearchComponent = activeSearchComponent.get(Unit)

    /**
     * Forces the chain user, order, deep link, auth on a first call, since authComponent builds
     * from the deep link component.
     */
    fun getAuthComponent(): AuthComponent = resolveAuthComponent()

    fun releaseMapComponent() {
        clearMapComponent()
    }

    fun getCampaignComponent(guid: String): CampaignComponent = campaignComponent.get(guid)

    fun getCampaignsListComponent(): CampaignsListComponent = campaignsListComponent.get(Unit)

    fun releaseOnboardingComponent() {
        onboardingComponent.releaseAll()
    }

    /**
     * May also build the user location component for citySelectionData.userLocationData, and
     * through it the deep link, order and user components.
     */
    fun getCitySelectionComponent(citySelectionData: CitySelectionData): CitySelectionComponent =
        citySelectionComponent.get(citySelectionData)

    fun releaseOrderComponent() {
        clearOrderComponent()
    }

    fun getCompilationComponent(): CompilationComponent = compilationComponent.get(Unit)

    fun getCompilationsListComponent(): CompilationsListComponent = compilationsListComponent.get(Unit)

    fun releaseOrganizationComponent() {
        clearOrganizationComponent()
    }

    fun getCountrySelectionComponent(userLocationData: UserLocationData): CountrySelectionComponent =
        countrySelectionComponent.get(userLocationData)

    fun getCouponComponent(couponScreenData: CouponScreenData): CouponComponent = couponComponent.get(couponScreenData)

    /**
     * Building it first builds the order and user components if they are absent.
     */
    fun getDeepLinkComponent(): DeepLinkComponent = deepLinkComponent.get(Unit)

    fun releasePerformNavigationComponent() {
        performNavigationComponent.releaseAll()
    }

    /**
     * Returns the lazy device component; the first call also builds the app component.
     */
    fun getDeviceComponent(): DeviceComponent = internalDeviceComponent

    fun releasePlaceComponent() {
        placeComponent.releaseAll()
    }

    /**
     * The StartData only keys the holder, because the enter phone lambda ignores it.
     */
    fun getEnterPhoneComponent(startData: StartData): EnterPhoneComponent = enterPhoneComponent.get(startData)

    fun releaseProfileComponent() {
        clearProfileComponent()
    }

    fun getEnterPromocodeComponent(): EnterPromocodeComponent = enterPromocodeComponent.get(Unit)

    fun getFeedListComponent(): FeedListComponent = feedListComponent.get(Unit)

    fun releaseReferralCampaignComponent() {
        referralCampaignComponent.release(Unit)
    }

    fun getGalleryComponent(): GalleryComponent = galleryComponent.get(Unit)

    fun releaseReservationComponent() {
        reservationComponent.release(Unit)
    }

    fun releaseReservationsHistoryComponent() {
        reservationsHistoryComponent.release(Unit)
    }

    fun releaseRpkComponent() {
        clearRpkComponent()
    }

    fun releaseSearchComponent() {
        searchComponent.release(Unit)
    }

    fun getGiftGroupComponent(giftGroupScreenData: GiftGroupScreenData): GiftGroupComponent =
        giftGroupComponent.get(giftGroupScreenData)

    fun releaseSendPosNfcTagComponent() {
        sendPosNfcTagComponent.release(Unit)
    }

    fun getHistoryComponent(): HistoryComponent = resolveHistoryComponent()

    fun releaseSignAgreementsComponent() {
        signAgreementsComponent.releaseAll()
    }

    /**
     * Same result as the private resolveMapComponent, which it delegates to.
     */
    fun getMapComponent(): MapComponent = resolveMapComponent()
}
