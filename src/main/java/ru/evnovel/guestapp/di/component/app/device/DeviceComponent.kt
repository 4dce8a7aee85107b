/*
 * Root Dagger component that wires the device-wide modules and exposes builders for the user and
 * split-invite subcomponents, which inherit its bindings. It is assembled through its Builder,
 * then used either to create those child graphs or to fill the @Inject members of the listed
 * activities, services, presenters, dialogs and views.
 */
package ru.evnovel.guestapp.di.component.app.device

import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.internal.notifications.EvnovelFirebaseMessagingService
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity
import dagger.Component
import app.notifications.ui.EnableNotificationsPresenter
import app.galnerix.AboutSecurityPresenter
import app.galnerix.SpasiboPromoPresenter
import app.galnerix.BindCardOfferPresenter
import presentation.map.MapPresenter
import app.referral2.CampaignListPresenter
import app.di.members.WalletListItemView
import ru.evnovel.guestapp.di.component.app.device.split.SplitInviteComponent
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter
import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter
import app.checkin2.CheckInTablePresenter2
import profile.QuitPresenter
import profile.ProfileInitPresenter
import app.main2.ActivityHolder
import app.screen.injection.CheckInScreen2
import app.screen.injection.CheckInListItem
import app.screen.injection.CheckInView
import dialog.RatePlayStoreDialog
import app.di.factories.CoachModule
import app.di.factories.CountriesWithCitiesModule
import app.di.factories.InfoModule
import app.di.factories.LocationModule
import app.di.factories.MapInfoModule
import app.di.factories.RateAppModule
import app.di.factories.UiKitModule
import app.di4.PushModule

/**
 * Each of these eight modules has a setter in Builder. A module whose setter is never called is
 * created by Dagger only if it has a visible no-arg constructor; otherwise build() throws
 * IllegalStateException.
 */
@Component(
    modules = [
        LocationModule::class,
        RateAppModule::class,
        InfoModule::class,
        PushModule::class,
        CoachModule::class,
        UiKitModule::class,
        MapInfoModule::class,
        CountriesWithCitiesModule::class
    ]
)
interface DeviceComponent {

    /**
     * Returns a new builder on each call. The UserComponent built from it can use every binding of
     * this component as well as its own modules.
     */
    fun userBuilder(): UserComponent.Builder

    fun splitInviteBuilder(): SplitInviteComponent.Builder

    @Component.Builder
    interface Builder {

        fun build(): DeviceComponent

        fun locationModule(module: LocationModule): Builder

        fun rateAppModule(module: RateAppModule): Builder

        fun infoModule(module: InfoModule): Builder

        fun pushModule(module: PushModule): Builder

        fun coachModule(module: CoachModule): Builder

        fun uiKitModule(module: UiKitModule): Builder

        fun mapInfoModule(module: MapInfoModule): Builder

        fun countriesWithCitiesModule(module: CountriesWithCitiesModule): Builder
    }

    fun inject(target: App)

    fun inject(target: EvnovelFirebaseMessagingService)

    fun inject(target: CampaignInfoActivity)

    fun inject(presenter: EnableNotificationsPresenter)

    fun inject(presenter: AboutSecurityPresenter)

    fun inject(presenter: SpasiboPromoPresenter)

    fun inject(presenter: BindCardOfferPresenter)

    fun inject(target: ActivityHolder)

    fun inject(presenter: MapPresenter)

    fun inject(view: WalletListItemView)

    fun inject(presenter: CampaignListPresenter)

    fun inject(target: CheckInTablePresenter)

    fun inject(target: GiftInfoPresenter)

    fun inject(target: CheckInTablePresenter2)

    fun inject(target: ProfileInitPresenter)

    fun inject(target: QuitPresenter)

    fun inject(target: CheckInScreen2)

    fun inject(target: CheckInListItem)

    fun inject(target: CheckInView)

    fun inject(target: RatePlayStoreDialog)

}
