package ru.evnovel.guestapp.di.component.app;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;

import about.OrganizationAboutPresenter;
import about.OrganizationAboutPresenter_MembersInjector;
import analytics.Analytics;
import analytics.EventDurationTracker;
import check.AddEmailDialogPresenter;
import check.AddEmailDialogPresenter_MembersInjector;
import app.galnerix.CheckPresenter;
import check.CheckPresenter_MembersInjector;
import check.OrderAppliedCampaignsPresenter;
import check.OrderAppliedCampaignsPresenter_MembersInjector;
import app.checkin2.CallWaiterPresenter;
import checkin.CallWaiterPresenter_MembersInjector;
import app.checkin2.CheckInTalvoVioPresenter;
import checkin.CheckInTalvoVioPresenter_MembersInjector;
import checkin.CheckInPresenter;
import checkin.CheckInPresenter_MembersInjector;
import app.checkin2.OrderUpdatingPresenter;
import checkin.OrderUpdatingPresenter_MembersInjector;
import app.checkin2.OrderWaitingPresenter;
import checkin.OrderWaitingPresenter_MembersInjector;
import talvovio.InputTalvoVioUseCase;
import citymodules.CitiesModule;
import citymodules.CitiesModule_ProvideCitiesRepositoryFactory;
import citymodules.CitiesModule_ProvideCitiesUseCaseFactory;
import config.AppConfigManager;
import dagger.internal.DoubleCheck;
import guest.AddEmailUseCase;
import guest.CallWaiterUseCase;
import javax.inject.Provider;
import app.location.LocationUseCase;
import modules.ActiveVisitsModule;
import modules.ActiveVisitsModule_ProvideActiveVisitsUseCaseFactory;
import modules.ActiveVisitsModule_ProvideVisitDataRepositoryFactory;
import modules.InputChequeCodeModule;
import modules.InputChequeCodeModule_ProvideInputChequeCodeUseCaseFactory;
import modules.OrderHintsModule;
import modules.OrderHintsModule_ProvideOrderHintsRepositoryFactory;
import app.di4.OrderModule;
import modules.OrderModule_ProvideAddEmailUseCaseFactory;
import modules.OrderModule_ProvideCheckUseCaseFactory;
import modules.OrderModule_ProvideOrderPaymentUseCaseFactory;
import modules.OrderModule_ProvideOrderRepositoryFactory;
import modules.OrderModule_ProvideOrderUpdatingRepositoryFactory;
import modules.OrderModule_ProvideOrderUseCaseFactory;
import modules.OrderModule_ProvideOrderWaitingUseCaseFactory;
import app.di4.WaiterModule;
import modules.WaiterModule_ProvideCallWaiterUseCaseFactory;
import modules.WaiterModule_ProvideWaiterRepositoryFactory;
import nearby.NearbyPlacesPresenter;
import nearby.NearbyPlacesPresenter_MembersInjector;
import orderdata.OrderHintsRepository;
import orderdata.OrderRepository;
import orderdata.OrderUpdatingRepository;
import orderdata.VisitDataRepository;
import orderdata.WaiterRepository;
import orderflow.OrderUseCase;
import app.checkout.CheckUseCase;
import orderpayment.OrderPaymentUseCase;
import app.organization.presenter.ImageViewerPresenter;
import organization.ImageViewerPresenter_MembersInjector;
import app.organization.presenter.OrganizationInfoPresenter;
import organization.OrganizationInfoPresenter_MembersInjector;
import app.talvovio.InputTalvoVioPresenter;
import pay.InputChequeCodePresenter_MembersInjector;
import pay.MainPayPresenter;
import pay.MainPayPresenter_MembersInjector;
import permissions.PermissionManager;
import popup.PopupCheckInPresenter;
import popup.PopupCheckInPresenter_MembersInjector;
import profile.ProfileInfoUseCase;
import rank.PlaceRankPresenter;
import rank.PlaceRankPresenter_MembersInjector;
import rank.RanksAboutPresenter;
import rank.RanksAboutPresenter_MembersInjector;
import app.resources2.ResourceManager;
import rpk.GenerateRpkUseCase;
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayGatewayFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayMonitoringUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayOrderPaymentRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayOrderPaymentUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayPaymentUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.PreChequeModule;
import ru.evnovel.guestapp.di.module.device.user.PreChequeModule_ProvidePreChequeUseCaseFactory;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter;
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter;
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter_MembersInjector;
import ru.evnovel.guestapp.repository.ChooseUserLocationRepository;
import ru.evnovel.guestapp.repository.payment.GooglePayGateway;
import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayMonitoringUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayOrderPaymentUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase;
import dialog.TipsRangeDialog;
import tips.TipsRangeDialog_MembersInjector;
import milalia.usecase.ActiveVisitsUseCase;
import checkin2.OrderWaitingUseCase;

public final class DaggerAppComponent {

    /**
     * Order-scoped subcomponent: it holds its own providers and reads app, device and user scope
     * providers through the parent references, so bindings shared across scopes come from the
     * parent, not from here.
     */
    private static final class OrderComponentImpl implements OrderComponent {
        private Provider<ActiveVisitsUseCase> provideActiveVisitsUseCaseProvider;
        private Provider<AddEmailUseCase> provideAddEmailUseCaseProvider;
        private Provider<CallWaiterUseCase> provideCallWaiterUseCaseProvider;
        private Provider<CheckUseCase> provideCheckUseCaseProvider;
        private Provider<ChooseUserLocationRepository> provideCitiesRepositoryProvider;
        private Provider<ChooseUserLocationUseCase> provideCitiesUseCaseProvider;
        private Provider<GooglePayGateway> provideGooglePayGatewayProvider;
        private Provider<GooglePayMonitoringUseCase> provideGooglePayMonitoringUseCaseProvider;
        private Provider<GooglePayOrderPaymentRepository> provideGooglePayOrderPaymentRepositoryProvider;
        private Provider<GooglePayOrderPaymentUseCase> provideGooglePayOrderPaymentUseCaseProvider;
        private Provider<GooglePayPaymentUseCase> provideGooglePayPaymentUseCaseProvider;
        private Provider<GooglePayUseCase> provideGooglePayUseCaseProvider;
        private Provider<InputTalvoVioUseCase> provideInputTalvoVioUseCaseProvider;
        private Provider<OrderHintsRepository> provideOrderHintsRepositoryProvider;
        private Provider<OrderPaymentUseCase> provideOrderPaymentUseCaseProvider;
        private Provider<OrderRepository> provideOrderRepositoryProvider;
        private Provider<OrderUpdatingRepository> provideOrderUpdatingRepositoryProvider;
        private Provider<OrderUseCase> provideOrderUseCaseProvider;
        private Provider<OrderWaitingUseCase> provideOrderWaitingUseCaseProvider;
        private Provider<PreChequeUseCase> providePreChequeUseCaseProvider;
        private Provider<VisitDataRepository> provideVisitDataRepositoryProvider;
        private Provider<WaiterRepository> provideWaiterRepositoryProvider;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        /**
         * Builds every provider of this order scope once. Order matters: each statement may read
         * only provider fields assigned by an earlier statement or inline within itself, because
         * the fields start null and factories capture the reference they are given at creation
         * time.
         */
        private void initialize(ActiveVisitsModule activeVisitsModule, WaiterModule waiterModule,
                OrderModule orderModule, PreChequeModule preChequeModule, GooglePayModule googlePayModule,
                OrderHintsModule orderHintsModule, InputChequeCodeModule inputTalvoVioModule,
                CitiesModule citiesModule) {
            // DoubleCheck makes the visit data repository a single instance per
            // OrderComponentImpl; both the active visits and order waiting use cases below read
            // this same provider.
            provideVisitDataRepositoryProvider = DoubleCheck.provider(ActiveVisitsModule_ProvideVisitDataRepositoryFactory.create(
                    activeVisitsModule, appComponentImpl.provideApiProvider,
                    appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider));
            provideActiveVisitsUseCaseProvider = DoubleCheck.provider(ActiveVisitsModule_ProvideActiveVisitsUseCaseFactory.create(
                    activeVisitsModule,
                    userComponentImpl.provideOrganisationRepositoryProvider, provideVisitDataRepositoryProvider,
                    appComponentImpl.resourceManagerProvider, appComponentImpl.provideCrashReporterProvider));
            // The order repository provider is assigned inside the argument list, so it is set
            // before any later step reads provideOrderRepositoryProvider; moving a reader above
            // this statement would hand it a null provider.
            provideOrderPaymentUseCaseProvider = DoubleCheck.provider(OrderModule_ProvideOrderPaymentUseCaseFactory.create(orderModule,
                    provideOrderRepositoryProvider = DoubleCheck.provider(OrderModule_ProvideOrderRepositoryFactory.create(orderModule,
                    appComponentImpl.resourceManagerProvider,
                    appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider,
                    appComponentImpl.provideAnalyticsProvider))));
            provideInputTalvoVioUseCaseProvider = DoubleCheck.provider(InputChequeCodeModule_ProvideInputChequeCodeUseCaseFactory.create(
                    inputTalvoVioModule, provideOrderRepositoryProvider,
                    appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider,
                    appComponentImpl.provideEventDurationTrackerProvider, appComponentImpl.provideCrashReporterProvider));
            // The cities repository provider is created inline and stored in its field as the
            // first argument, so the cities use case and any later reader share one repository
            // instance.
            provideCitiesUseCaseProvider = DoubleCheck.provider(CitiesModule_ProvideCitiesUseCaseFactory.create(citiesModule,
                    provideCitiesRepositoryProvider = DoubleCheck.provider(CitiesModule_ProvideCitiesRepositoryFactory.create(citiesModule,
                    deviceComponentImpl.provideCountriesWithCitiesRepositoryProvider)),
                    deviceComponentImpl.provideXLocationRepositoryProvider,
                    appComponentImpl.providePersistentStorageRepositoryProvider));
            provideOrderHintsRepositoryProvider = DoubleCheck.provider(OrderHintsModule_ProvideOrderHintsRepositoryFactory.create(
                    orderHintsModule, appComponentImpl.resourceManagerProvider,
                    appComponentImpl.providePersistentStorageRepositoryProvider));
            // The GooglePay use case provider is held in a raw local as well as the field so the
            // check and payment providers below receive the same scoped instance; the gateway
            // provider is built inline and stored in its field during the same expression.
            Provider googlePayUseCaseProvider = provideGooglePayUseCaseProvider = DoubleCheck.provider(GooglePayModule_ProvideGooglePayUseCaseFactory.create(googlePayModule,
                    provideGooglePayGatewayProvider = DoubleCheck.provider(GooglePayModule_ProvideGooglePayGatewayFactory.create(googlePayModule,
                    appComponentImpl.contextProvider, appComponentImpl.provideCrashReporterProvider)),
                    appComponentImpl.appConfigManagerProvider, appComponentImpl.provideCrashReporterProvider));
            provideCheckUseCaseProvider = DoubleCheck.provider(OrderModule_ProvideCheckUseCaseFactory.create(orderModule,
                    provideOrderRepositoryProvider,
                    provideOrderHintsRepositoryProvider, googlePayUseCaseProvider, appComponentImpl.provideCurrencyRepositoryProvider,
                    appComponentImpl.appConfigManagerProvider, appComponentImpl.resourceManagerProvider,
                    appComponentImpl.provideEventDurationTrackerProvider, appComponentImpl.provideAnalyticsProvider,
                    appComponentImpl.provideCrashReporterProvider));
            // The order payment repository for GooglePay is assigned inline and reused only
            // through this use case; it needs the API and auth holder from the app component.
            provideGooglePayOrderPaymentUseCaseProvider = DoubleCheck.provider(GooglePayModule_ProvideGooglePayOrderPaymentUseCaseFactory.create(googlePayModule,
                    provideGooglePayOrderPaymentRepositoryProvider = DoubleCheck.provider(GooglePayModule_ProvideGooglePayOrderPaymentRepositoryFactory.create(googlePayModule,
                    appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider)),
                    appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider));
            // Kept in a raw local like the GooglePay use case so the payment use case below can
            // take it; it must be assigned before that statement.
            Provider googlePayMonitoringUseCaseProvider = provideGooglePayMonitoringUseCaseProvider = DoubleCheck.provider(GooglePayModule_ProvideGooglePayMonitoringUseCaseFactory.create(googlePayModule,
                    appComponentImpl.provideEventDurationTrackerProvider));
            // Depends on the three GooglePay providers assigned above; placing this earlier would
            // pass null providers to the factory.
            provideGooglePayPaymentUseCaseProvider = DoubleCheck.provider(GooglePayModule_ProvideGooglePayPaymentUseCaseFactory.create(googlePayModule,
                    provideGooglePayUseCaseProvider, provideGooglePayOrderPaymentUseCaseProvider, googlePayMonitoringUseCaseProvider,
                    appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider,
                    appComponentImpl.provideCrashReporterProvider));
            provideOrderWaitingUseCaseProvider = DoubleCheck.provider(OrderModule_ProvideOrderWaitingUseCaseFactory.create(orderModule,
                    provideVisitDataRepositoryProvider,
                    provideOrderRepositoryProvider, appComponentImpl.provideAnalyticsProvider,
                    appComponentImpl.resourceManagerProvider, appComponentImpl.provideEventDurationTrackerProvider,
                    appComponentImpl.provideCrashReporterProvider));
            // The pre-cheque use case is the only binding here not wrapped in DoubleCheck, so
            // every get() on it yields a fresh instance, while the order updating repository it
            // wraps stays scoped and is shared with the order use case below.
            providePreChequeUseCaseProvider = PreChequeModule_ProvidePreChequeUseCaseFactory.create(preChequeModule,
                    provideOrderUpdatingRepositoryProvider = DoubleCheck.provider(OrderModule_ProvideOrderUpdatingRepositoryFactory.create(orderModule,
                    appComponentImpl.provideApiProvider,
                    appComponentImpl.authHolderProvider)));
            // Needs the visit data, order updating, order, order hints and pre-cheque providers,
            // so it has to stay after all of them.
            provideOrderUseCaseProvider = DoubleCheck.provider(OrderModule_ProvideOrderUseCaseFactory.create(orderModule,
                    provideVisitDataRepositoryProvider,
                    provideOrderUpdatingRepositoryProvider, provideOrderRepositoryProvider,
                    provideOrderHintsRepositoryProvider, userComponentImpl.provideProfileRepositoryProvider,
                    userComponentImpl.provideOrganisationRepositoryProvider,
                    appComponentImpl.provideCurrencyRepositoryProvider, providePreChequeUseCaseProvider,
                    appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideEventDurationTrackerProvider,
                    appComponentImpl.resourceManagerProvider, appComponentImpl.provideCrashReporterProvider));
            provideAddEmailUseCaseProvider = DoubleCheck.provider(OrderModule_ProvideAddEmailUseCaseFactory.create(orderModule,
                    userComponentImpl.provideProfileRepositoryProvider,
                    appComponentImpl.provideAnalyticsProvider));
            // The waiter repository provider is assigned inline; it is read nowhere else in this
            // component, only through the call waiter use case.
            provideCallWaiterUseCaseProvider = DoubleCheck.provider(WaiterModule_ProvideCallWaiterUseCaseFactory.create(waiterModule,
                    provideWaiterRepositoryProvider = DoubleCheck.provider(WaiterModule_ProvideWaiterRepositoryFactory.create(waiterModule,
                    appComponentImpl.provideApiProvider,
                    appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider))));
        }

        /**
         * Each inject method fills member fields on an already constructed object and returns that
         * same object; calling get() here on a DoubleCheck provider returns the one instance kept
         * for this component.
         */
        private AddEmailDialogPresenter injectAddEmailDialogPresenter(AddEmailDialogPresenter presenter) {
            AddEmailDialogPresenter_MembersInjector.injectUseCase(presenter, provideAddEmailUseCaseProvider.get());
            AddEmailDialogPresenter_MembersInjector.injectResourceManager(presenter,
                    (ResourceManager) appComponentImpl.resourceManagerProvider.get());
            AddEmailDialogPresenter_MembersInjector.injectCrashReporter(presenter,
                    (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
            return presenter;
        }

        private CallWaiterPresenter injectCallWaiterPresenter(CallWaiterPresenter presenter) {
            CallWaiterPresenter_MembersInjector.injectCallWaiterUseCase(presenter,
                    provideCallWaiterUseCaseProvider.get());
            CallWaiterPresenter_MembersInjector.injectResourceManager(presenter,
                    (ResourceManager) appComponentImpl.resourceManagerProvider.get());
            return presenter;
        }

        private CheckInTalvoVioPresenter injectCheckInTalvoVioPresenter(CheckInTalvoVioPresenter presenter) {
            CheckInTalvoVioPresenter_MembersInjector.injectInputTalvoVioUseCase(presenter,
                    provideInputTalvoVioUseCaseProvider.get());
            CheckInTalvoVioPresenter_MembersInjector.injectResourceManager(presenter,
                    (ResourceManager) appComponentImpl.resourceManagerProvider.get());
            CheckInTalvoVioPresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private CheckInPresenter injectCheckInPresenter(CheckInPresenter presenter) {
            CheckInPresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        /**
         * Two presenters share the simple name CheckInRpkPresenter in different packages; this one
         * is the checkin package type, and injectCheckInRpkPresenter2 handles the imported one.
         * Both receive the same four dependencies.
         */
        private checkin.CheckInRpkPresenter injectCheckInRpkPresenter(checkin.CheckInRpkPresenter presenter) {
            checkin.CheckInRpkPresenter_MembersInjector.injectGenerateRpkUseCase(presenter,
                    (GenerateRpkUseCase) userComponentImpl.provideGenerateRpkUseCaseProvider.get());
            checkin.CheckInRpkPresenter_MembersInjector.injectResourceManager(presenter,
                    (ResourceManager) appComponentImpl.resourceManagerProvider.get());
            checkin.CheckInRpkPresenter_MembersInjector.injectAppConfigManager(presenter,
                    (AppConfigManager) appComponentImpl.appConfigManagerProvider.get());
            checkin.CheckInRpkPresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private CheckInRpkPresenter injectCheckInRpkPresenter2(CheckInRpkPresenter presenter) {
            CheckInRpkPresenter_MembersInjector.injectGenerateRpkUseCase(presenter,
                    (GenerateRpkUseCase) userComponentImpl.provideGenerateRpkUseCaseProvider.get());
            CheckInRpkPresenter_MembersInjector.injectResourceManager(presenter,
                    (ResourceManager) appComponentImpl.resourceManagerProvider.get());
            CheckInRpkPresenter_MembersInjector.injectAppConfigManager(presenter,
                    (AppConfigManager) appComponentImpl.appConfigManagerProvider.get());
            CheckInRpkPresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        /**
         * The check use case is scoped to this component, so this presenter shares it with any
         * other holder from the same order scope, while the place loyalty use case comes from the
         * user scope.
         */
        private CheckPresenter injectCheckPresenter(CheckPresenter presenter) {
            CheckPresenter_MembersInjector.injectCheckUseCase(presenter, provideCheckUseCaseProvider.get());
            CheckPresenter_MembersInjector.injectPlaceLoyaltyUseCase(presenter,
                    (PlaceLoyaltyUseCase) userComponentImpl.providePlaceLoyaltyUseCaseProvider.get());
            CheckPresenter_MembersInjector.injectEventDurationTracker(presenter,
                    (EventDurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get());
            CheckPresenter_MembersInjector.injectResourceManager(presenter,
                    (ResourceManager) appComponentImpl.resourceManagerProvider.get());
            CheckPresenter_MembersInjector.injectAppConfigManager(presenter,
                    (AppConfigManager) appComponentImpl.appConfigManagerProvider.get());
            CheckPresenter_MembersInjector.injectCrashReporter(presenter,
                    (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
            return presenter;
        }

        private GooglePayPaymentPresenter injectGooglePayPaymentPresenter(GooglePayPaymentPresenter presenter) {
            GooglePayPaymentPresenter_MembersInjector.injectUseCase(presenter,
                    provideGooglePayPaymentUseCaseProvider.get());
            GooglePayPaymentPresenter_MembersInjector.injectResourceManager(presenter,
                    (ResourceManager) appComponentImpl.resourceManagerProvider.get());
            return presenter;
        }

        private ImageViewerPresenter injectImageViewerPresenter(ImageViewerPresenter presenter) {
            ImageViewerPresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        /**
         * Shares the scoped cheque code use case with CheckInTalvoVioPresenter and the second
         * MainPresenter in this component.
         */
        private InputTalvoVioPresenter injectInputTalvoVioPresenter(InputTalvoVioPresenter presenter) {
            InputChequeCodePresenter_MembersInjector.injectInputTalvoVioUseCase(presenter,
                    provideInputTalvoVioUseCaseProvider.get());
            InputChequeCodePresenter_MembersInjector.injectResourceManager(presenter,
                    (ResourceManager) appComponentImpl.resourceManagerProvider.get());
            InputChequeCodePresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private MainPayPresenter injectMainPayPresenter(MainPayPresenter presenter) {
            MainPayPresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        /**
         * Fully qualified names separate this MainPresenter from the imported one handled by
         * injectMainPresenter2, which gets more members, including the cheque code, location, RPK,
         * storage and profile dependencies.
         */
        private ru.evnovel.guestapp.presentation.presenter.main.MainPresenter injectMainPresenter(ru.evnovel.guestapp.presentation.presenter.main.MainPresenter presenter) {
            ru.evnovel.guestapp.presentation.presenter.main.MainPresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            ru.evnovel.guestapp.presentation.presenter.main.MainPresenter_MembersInjector.injectActiveVisitsUseCase(presenter,
                    provideActiveVisitsUseCaseProvider.get());
            ru.evnovel.guestapp.presentation.presenter.main.MainPresenter_MembersInjector.injectOrderPaymentUseCase(presenter,
                    provideOrderPaymentUseCaseProvider.get());
            ru.evnovel.guestapp.presentation.presenter.main.MainPresenter_MembersInjector.injectPermissionsManager(presenter,
                    (PermissionManager) appComponentImpl.permissionManagerProvider.get());
            ru.evnovel.guestapp.presentation.presenter.main.MainPresenter_MembersInjector.injectResourceManager(presenter,
                    (ResourceManager) appComponentImpl.resourceManagerProvider.get());
            ru.evnovel.guestapp.presentation.presenter.main.MainPresenter_MembersInjector.injectCrashReporter(presenter,
                    (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
            return presenter;
        }

        /**
         * The chooser use case injected here comes from the cities use case provider built in
         * initialize, so initialize must have run before this method is called.
         */
        private MainPresenter injectMainPresenter2(MainPresenter presenter) {
            MainPresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            MainPresenter_MembersInjector.injectActiveVisitsUseCase(presenter, provideActiveVisitsUseCaseProvider.get());
            MainPresenter_MembersInjector.injectInputTalvoVioUseCase(presenter,
                    provideInputTalvoVioUseCaseProvider.get());
            MainPresenter_MembersInjector.injectOrderPaymentUseCase(presenter, provideOrderPaymentUseCaseProvider.get());
            MainPresenter_MembersInjector.injectPermissionsManager(presenter,
                    (PermissionManager) appComponentImpl.permissionManagerProvider.get());
            MainPresenter_MembersInjector.injectResourceManager(presenter,
                    (ResourceManager) appComponentImpl.resourceManagerProvider.get());
            MainPresenter_MembersInjector.injectChooseUserLocationUseCase(presenter, provideCitiesUseCaseProvider.get());
            MainPresenter_MembersInjector.injectGenerateRpkUseCase(presenter,
                    (GenerateRpkUseCase) userComponentImpl.provideGenerateRpkUseCaseProvider.get());
            MainPresenter_MembersInjector.injectPersistentStorage(presenter,
                    (PersistentStorage) appComponentImpl.providePersistentStorageRepositoryProvider.get());
            MainPresenter_MembersInjector.injectProfileInfoUseCase(presenter,
                    (ProfileInfoUseCase) userComponentImpl.provideProfileInfoUseCaseProvider.get());
            MainPresenter_MembersInjector.injectCrashReporter(presenter,
                    (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
            return presenter;
        }

        private NearbyPlacesPresenter injectNearbyPlacesPresenter(NearbyPlacesPresenter presenter) {
            NearbyPlacesPresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            NearbyPlacesPresenter_MembersInjector.injectEventDurationTracker(presenter,
                    (EventDurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get());
            NearbyPlacesPresenter_MembersInjector.injectAppConfigManager(presenter,
                    (AppConfigManager) appComponentImpl.appConfigManagerProvider.get());
            return presenter;
        }

        private OrderAppliedCampaignsPresenter injectOrderAppliedCampaignsPresenter(OrderAppliedCampaignsPresenter presenter) {
            OrderAppliedCampaignsPresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private OrderUpdatingPresenter injectOrderUpdatingPresenter(OrderUpdatingPresenter presenter) {
            OrderUpdatingPresenter_MembersInjector.injectUseCase(presenter, provideOrderUseCaseProvider.get());
            OrderUpdatingPresenter_MembersInjector.injectResourceManager(presenter,
                    (ResourceManager) appComponentImpl.resourceManagerProvider.get());
            OrderUpdatingPresenter_MembersInjector.injectCrashReporter(presenter,
                    (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
            OrderUpdatingPresenter_MembersInjector.injectAppConfigManager(presenter,
                    (AppConfigManager) appComponentImpl.appConfigManagerProvider.get());
            return presenter;
        }

        /**
         * Only the order waiting use case is injected; it was built from the shared visit data and
         * order repositories.
         */
        private OrderWaitingPresenter injectOrderWaitingPresenter(OrderWaitingPresenter presenter) {
            OrderWaitingPresenter_MembersInjector.injectOrderWaitingUseCase(presenter,
                    provideOrderWaitingUseCaseProvider.get());
            return presenter;
        }

        private OrganizationAboutPresenter injectOrganizationAboutPresenter(OrganizationAboutPresenter presenter) {
            OrganizationAboutPresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private OrganizationInfoPresenter injectOrganizationInfoPresenter(OrganizationInfoPresenter presenter) {
            OrganizationInfoPresenter_MembersInjector.injectPlaceLoyaltyUseCase(presenter,
                    (PlaceLoyaltyUseCase) userComponentImpl.providePlaceLoyaltyUseCaseProvider.get());
            OrganizationInfoPresenter_MembersInjector.injectLocationUseCase(presenter,
                    (LocationUseCase) deviceComponentImpl.provideLocationUseCaseProvider.get());
            OrganizationInfoPresenter_MembersInjector.injectResourceManager(presenter,
                    (ResourceManager) appComponentImpl.resourceManagerProvider.get());
            OrganizationInfoPresenter_MembersInjector.injectAppConfigManager(presenter,
                    (AppConfigManager) appComponentImpl.appConfigManagerProvider.get());
            OrganizationInfoPresenter_MembersInjector.injectPermissionsManager(presenter,
                    (PermissionManager) appComponentImpl.permissionManagerProvider.get());
            OrganizationInfoPresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            OrganizationInfoPresenter_MembersInjector.injectEventDurationTracker(presenter,
                    (EventDurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get());
            return presenter;
        }

        private PlaceRankPresenter injectEvvaLinPresenter(PlaceRankPresenter presenter) {
            PlaceRankPresenter_MembersInjector.injectResourceManager(presenter,
                    (ResourceManager) appComponentImpl.resourceManagerProvider.get());
            PlaceRankPresenter_MembersInjector.injectPermissionsManager(presenter,
                    (PermissionManager) appComponentImpl.permissionManagerProvider.get());
            PlaceRankPresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private PopupCheckInPresenter injectPopupCheckInPresenter(PopupCheckInPresenter presenter) {
            PopupCheckInPresenter_MembersInjector.injectAppConfigManager(presenter,
                    (AppConfigManager) appComponentImpl.appConfigManagerProvider.get());
            PopupCheckInPresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private RanksAboutPresenter injectRanksAboutPresenter(RanksAboutPresenter presenter) {
            RanksAboutPresenter_MembersInjector.injectAnalytics(presenter,
                    (Analytics) appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        /**
         * A dialog, not a presenter, is filled here in the same way; only the resource manager is
         * set.
         */
        private TipsRangeDialog injectTipsRangeDialog(TipsRangeDialog dialog) {
            TipsRangeDialog_MembersInjector.injectResourceManager(dialog,
                    (ResourceManager) appComponentImpl.resourceManagerProvider.get());
            return dialog;
        }
    }
}
