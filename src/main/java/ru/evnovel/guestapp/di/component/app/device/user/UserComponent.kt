/*
 * Dagger subcomponent, obtained from DeviceComponent.userBuilder(), that adds seven modules on top
 * of the device graph and acts as parent to most feature subcomponents. Callers supply its modules
 * through Builder and build it. They then either inject the main activities and InjectedScreen, or
 * request one of the child builders. Each child inherits every binding available here and from
 * DeviceComponent.
 */
package ru.evnovel.guestapp.di.component.app.device.user

import com.redmadrobot.evnovel.ui.activity.main.MainActivity
import dagger.Subcomponent
import app.injector.InjectedScreen
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementComponent
import ru.evnovel.guestapp.di.component.app.device.user.active_search.ActiveSearchComponent
import ru.evnovel.guestapp.di.component.app.device.user.campaign.CampaignsListComponent
import ru.evnovel.guestapp.di.component.app.device.user.compilation.CompilationsListComponent
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponComponent
import ru.evnovel.guestapp.di.component.app.device.user.feed.FeedListComponent
import ru.evnovel.guestapp.di.component.app.device.user.gallery.GalleryComponent
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupComponent
import ru.evnovel.guestapp.di.component.app.device.user.map.MapComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceComponent
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutComponent
import ru.evnovel.guestapp.di.component.app.device.user.reservation.ReservationsHistoryComponent
import ru.evnovel.guestapp.di.component.app.device.user.web_reservation.WebReservationComponent
import ru.evnovel.guestapp.di.module.device.user.UserFavoritesModule
import di.component.CampaignComponent
import di.component.CompilationComponent
import di.component.OrderHistoryComponent
import di.component.NetworkComponent
import di.component.PaginationComponent
import di.component.MainComponent
import di.component.MarketingCampaignComponent
import di.component.MiscComponent
import di.component.SearchComponent
import di.component.ListingComponent
import app.di2.PlacesComponent
import app.di4.AppModule
import app.di4.CacheModule
import app.di4.SessionModule
import app.di4.PlaceModule2
import app.di4.PaymentProfileModule
import app.di4.RpkModule

/**
 * Bindings from these seven modules are visible to every child subcomponent below, alongside those
 * of DeviceComponent. A non-multibound type provided both here and by a child's module is reported
 * by Dagger as a duplicate binding at compile time.
 */
@Subcomponent(
    modules = [
        PaymentProfileModule::class, AppModule::class, UserFavoritesModule::class, SessionModule::class,
        RpkModule::class, CacheModule::class, PlaceModule2::class
    ]
)
interface UserComponent {

    /**
     * Each builder method returns a new builder for a child subcomponent. Building one creates a
     * separate child graph, so any scoped bindings it holds are cached per child instance, not
     * shared between builds.
     */
    fun mapInfoBuilder(): PlacesComponent.Builder

    fun campaignsBuilder(): CampaignComponent.Builder

    fun referralCampaignBuidler(): MarketingCampaignComponent.Builder

    fun profileBuilder(): MainComponent.Builder

    fun rpkBuilder(): MiscComponent.Builder

    fun searchBuilder(): SearchComponent.Builder

    fun organizationBuilder(): PaginationComponent.Builder

    fun placeBuilder(): PlaceComponent.Builder

    fun placeAboutBuilder(): PlaceAboutComponent.Builder

    fun checkInBuilder(): OrderComponent.Builder

    fun historyBuilder(): OrderHistoryComponent.Builder

    fun couponBuilder(): CouponComponent.Builder

    fun campaignsListBuilder(): CampaignsListComponent.Builder

    fun compilationsListBuilder(): CompilationsListComponent.Builder

    fun compilationBuilder(): CompilationComponent.Builder

    fun giftGroupBuilder(): GiftGroupComponent.Builder

    fun mapBuilder(): MapComponent.Builder

    fun enterPromocodeBuilder(): EnterPromocodeComponent.Builder

    fun galleryBuilder(): GalleryComponent.Builder

    fun activeSearchBuilder(): ActiveSearchComponent.Builder

    fun abonementBuilder(): AbonementComponent.Builder

    fun feedListBuilder(): FeedListComponent.Builder

    fun webReservationComponentBuilder(): WebReservationComponent.Builder

    fun reservationsHistoryComponentBuilder(): ReservationsHistoryComponent.Builder

    fun networkBuilder(): NetworkComponent.Builder

    fun sendPosNfcTagBuilder(): ListingComponent.Builder

    /**
     * Two different MainActivity classes are injected: the imported one and the fully qualified
     * ru.evnovel.guestapp type on the next overload. Dagger picks the overload by the argument's
     * static type.
     */
    fun inject(target: MainActivity)

    fun inject(target: ru.evnovel.guestapp.ui.activity.main.MainActivity)

    fun inject(target: InjectedScreen)

    /**
     * Setter names do not always match the module types: authModule takes AppModule,
     * organizationModule takes PlaceModule2, profileModule takes PaymentProfileModule, and
     * favoritesModule takes UserFavoritesModule.
     */
    @Subcomponent.Builder
    interface Builder {

        fun build(): UserComponent

        fun authModule(module: AppModule): Builder

        fun sessionModule(module: SessionModule): Builder

        fun cacheModule(module: CacheModule): Builder

        fun favoritesModule(module: UserFavoritesModule): Builder

        fun organizationModule(module: PlaceModule2): Builder

        fun profileModule(module: PaymentProfileModule): Builder

        fun rpkModule(module: RpkModule): Builder

    }

}
