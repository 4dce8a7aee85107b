/*
 * Dagger subcomponent, obtained from UserComponent.checkInBuilder(), that combines six modules and
 * injects its listed presenters and TipsRangeDialog. Once Builder has supplied its modules, it
 * either fills those targets' @Inject members or hands out builders for six nested subcomponents.
 * Those nested subcomponents see this component's bindings plus those of UserComponent and
 * DeviceComponent.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order

import dagger.Subcomponent
import app.main.MainPresenter2
import app.galnerix.AddEmailPresenter
import app.galnerix.PromoAnalyticsPresenter
import app.galnerix.CheckPresenter
import app.galnerix.ReviewFactorsPresenter
import app.talvovio.InputTalvoVioPresenter
import app.talvovio.TalvoVioTabPresenter
import app.base.SitePresenter
import app.organization.presenter.ImageViewerPresenter
import app.organization.presenter.OrganizationInfoPresenter
import app.ui.screens.RanksPresenter
import app.ui.screens.RankInfoPresenter
import app.checkin2.CheckInPresenter
import app.checkin2.CallWaiterPresenter
import app.checkin2.CheckInTalvoVioPresenter
import app.checkin2.OrderUpdatingPresenter
import app.checkin2.OrderWaitingPresenter
import app.checkin2.CheckInRpkPresenter2
import app.checkin2.WriteMessageToWaiterPresenter
import app.checkin.presenter.OrganizationCheckInPresenter
import dialog.TipsRangeDialog
import ru.evnovel.guestapp.di.component.app.device.user.WebOrderComponent
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.DeepLinkComponent
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter
import di.component.PaymentResultComponent
import di.component.ReservationComponent
import di.component.SplitOrderComponent
import di.component.OrderComponent2
import app.di4.OrganizationVisitModule
import app.di4.WaiterModule
import app.di4.OrderTrackingModule
import app.di4.OrderModule
import app.di4.ResourceStorageModule
import app.di.factories.ChooseUserLocationModule

/**
 * The six listed modules map one to one onto the six Builder setters. Any module left unset must
 * be constructible by Dagger with no arguments, or build() throws IllegalStateException.
 */
@Subcomponent(
    modules = [
        OrderModule::class,
        WaiterModule::class,
        ChooseUserLocationModule::class,
        OrderTrackingModule::class,
        ResourceStorageModule::class,
        OrganizationVisitModule::class
    ]
)
interface OrderComponent {

    /**
     * Each call returns a new builder. A child built from it is tied to this OrderComponent
     * instance and sees its bindings, including any cached under its scope.
     */
    fun paymentResultBuilder(): PaymentResultComponent.Builder

    fun reservationBuilder(): ReservationComponent.Builder

    fun splitOrderBuilder(): SplitOrderComponent.Builder

    /**
     * Builder method names here do not follow the child type names: validateCodeBuilder yields
     * OrderComponent2.Builder.
     */
    fun validateCodeBuilder(): OrderComponent2.Builder

    fun deepLinkBuilder(): DeepLinkComponent.Builder

    fun webOrderBuilder(): WebOrderComponent.Builder

    fun inject(presenter: MainPresenter2)

    fun inject(target: MainPresenter)

    fun inject(presenter: TalvoVioTabPresenter)

    fun inject(presenter: InputTalvoVioPresenter)

    fun inject(presenter: CheckPresenter)

    fun inject(target: GooglePayPaymentPresenter)

    /**
     * The dialog's injected members stay unset until this runs, so call it before they are read; a
     * lateinit one read earlier throws UninitializedPropertyAccessException.
     */
    fun inject(dialog: TipsRangeDialog)

    fun inject(presenter: PromoAnalyticsPresenter)

    fun inject(presenter: OrderWaitingPresenter)

    fun inject(target: OrderUpdatingPresenter)

    fun inject(presenter: AddEmailPresenter)

    fun inject(presenter: CheckInRpkPresenter2)

    fun inject(presenter: CheckInRpkPresenter)

    fun inject(presenter: CheckInTalvoVioPresenter)

    fun inject(presenter: CallWaiterPresenter)

    fun inject(presenter: WriteMessageToWaiterPresenter)

    /**
     * Three CheckInPresenter types are injected here (app.checkin2, checkin and checkin3), told
     * apart by qualified name.
     */
    fun inject(presenter: CheckInPresenter)

    fun inject(presenter: checkin.CheckInPresenter)

    fun inject(presenter: checkin3.CheckInPresenter)

    fun inject(presenter: OrganizationInfoPresenter)

    fun inject(presenter: SitePresenter)

    fun inject(presenter: ImageViewerPresenter)

    fun inject(presenter: RanksPresenter)

    fun inject(presenter: RankInfoPresenter)

    fun inject(presenter: OrganizationCheckInPresenter)

    fun inject(presenter: ReviewFactorsPresenter)

    /**
     * Setter names differ from the module types: hintsModule takes ResourceStorageModule,
     * inputTalvoVioModule takes OrderTrackingModule, milaLiaModule takes
     * OrganizationVisitModule.
     */
    @Subcomponent.Builder
    interface Builder {

        // Each build() call makes a new, independent OrderComponent, so scoped bindings are not
        // shared between two builds.
        fun build(): OrderComponent

        fun hintsModule(module: ResourceStorageModule): Builder

        fun orderModule(module: OrderModule): Builder

        fun waiterModule(module: WaiterModule): Builder

        fun chooseUserLocationModule(module: ChooseUserLocationModule): Builder

        fun inputTalvoVioModule(module: OrderTrackingModule): Builder

        fun milaLiaModule(module: OrganizationVisitModule): Builder

    }

}
