package ru.evnovel.guestapp.di.component.app;

import application.AppMembersInjector;
import app.inject.PickerDependencyInjector;
import app.inject.SessionManager;
import app.bindcard.BindCardPresenter;
import bindcard.BindCardPresenter_MembersInjector;
import app.talvovio.PayRpkPresenter;
import rpk.PayRpkPresenter_MembersInjector;
import app.checkout.CheckUseCase;
import app.checkout.OrderElementsLoader;
import app.checkin.CheckInEmailInteractor;
import app.checkin.CheckInWaiterInteractor;
import app.data2.OrderStatusApi;
import app.data2.PaymentApi;
import app.data2.ReviewApi;
import app.data2.SpasiboHintStore;
import app.data2.VisitApi;
import app.location.OrganizationsListViewModel;
import app.order3.OrderCheckInUseCase;
import app.presentation.injected.InjectedPresenter;
import app.presentation.injected.RootPresenterBinder;
import app.presenter.NearestOrganizationInfoPresenter;
import app.presenter.ScreenMembersInjector;
import app.screen.presenter.CarouselMembersInjector;
import app.screen.presenter.FeedMainPresenter;
import checkin2.OrderWaitingUseCase;
import com.redmadrobot.evnovel.App;

import milalia.usecase.ActiveVisitsUseCase;
import di.component.MainComponent;
import di.component.MiscComponent;
import di.component.PaginationComponent;

import feedback.FeedbackPresenter;
import feedback.FeedbackPresenter_MembersInjector;

import providers.Provider;
import talvovio.InputTalvoVioUseCase;

import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent;
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter;
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter;
import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter;
import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter_MembersInjector;
import ru.evnovel.guestapp.repository.ChooseUserLocationRepository;
import ru.evnovel.guestapp.repository.payment.GooglePayGateway;
import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayMonitoringUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayOrderPaymentUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase;
import profile.ProfileMainPresenter2;
import profile.ProfileMainPresenter2_MembersInjector;
import profile.AvatarPresenter;
import profile.AvatarPresenter_MembersInjector;
import profile.EditProfilePresenter;
import profile.EditProfilePresenter_MembersInjector;
import profile.InformationPresenter2;
import profile.InformationPresenter2_MembersInjector;
import profile.WalletsPresenter2;
import profile.WalletsPresenter2_MembersInjector;

public final class DaggerAppComponent {
  /**
   * Component for the payment code screen, App and SessionManager. Its scope comes from the three
   * parent component instances passed in, and these are never replaced after construction.
   */
  private static final class RpkComponentImpl implements MiscComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private RpkComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public void inject(PayRpkPresenter payRpkPresenter) {
      injectPayRpkPresenter(payRpkPresenter);
    }

    public void inject(App app) {
      injectApp(app);
    }

    @Override
    public void inject(SessionManager sessionManager) {
      injectAuthDataHolder(sessionManager);
    }

    /**
     * Each dependency is fetched with get() at injection time. Whether repeated injections share
     * one instance depends on how the parent provider is built, not on this method.
     */
    private PayRpkPresenter injectPayRpkPresenter(PayRpkPresenter instance) {
      PayRpkPresenter_MembersInjector.injectPaymentCodeProvider(instance, userComponentImpl.provideGenerateRpkUseCaseProvider.get());
      PayRpkPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      return instance;
    }

    /**
     * Analytics, duration and location trackers all come from the app component, so App never
     * depends on the user or device component.
     */
    private App injectApp(App instance) {
      AppMembersInjector.injectAnalyticsTracker(instance, appComponentImpl.provideAnalyticsProvider.get());
      AppMembersInjector.injectDurationTracker(instance, appComponentImpl.provideEventDurationTrackerProvider.get());
      AppMembersInjector.injectLocationTracker(instance, appComponentImpl.provideXLocationRepositoryProvider.get());
      return instance;
    }

    /**
     * SessionManager receives the push use case from the device component through
     * PickerDependencyInjector.
     */
    private SessionManager injectAuthDataHolder(SessionManager instance) {
      PickerDependencyInjector.injectDependency(instance, deviceComponentImpl.providePushUseCaseProvider.get());
      return instance;
    }
  }

  /**
   * Component for the profile, wallet, feedback and card-binding screens. It holds the app, device
   * and user component instances it was built with and pulls every dependency from their
   * providers.
   */
  private static final class ProfileComponentImpl implements MainComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final ProfileComponentImpl profileComponentImpl = this;

    private ProfileComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public void inject(ProfileMainPresenter2 profileMainPresenter) {
      injectProfileMainPresenter(profileMainPresenter);
    }

    @Override
    public void inject(ProfileMainPresenter profileMainPresenter) {
      injectProfileMainPresenter2(profileMainPresenter);
    }

    @Override
    public void inject(EditProfilePresenter editProfilePresenter) {
      injectEditInfoPresenter(editProfilePresenter);
    }

    @Override
    public void inject(AvatarPresenter avatarPresenter) {
      injectAvatarVariantsPresenter(avatarPresenter);
    }

    @Override
    public void inject(InformationPresenter2 informationPresenter) {
      injectInformationPresenter(informationPresenter);
    }

    @Override
    public void inject(InformationPresenter informationPresenter) {
      injectInformationPresenter2(informationPresenter);
    }

    @Override
    public void inject(FeedbackPresenter feedbackPresenter) {
      injectFeedbackPresenter(feedbackPresenter);
    }

    @Override
    public void inject(BindCardPresenter bindCardPresenter) {
      injectBindCardPresenter(bindCardPresenter);
    }

    @Override
    public void inject(InjectedPresenter injectedPresenter) {
      injectMapCoachPresenter(injectedPresenter);
    }

    @Override
    public void inject(WalletsPresenter2 walletsPresenter) {
      injectWalletsPresenter(walletsPresenter);
    }

    @Override
    public void inject(WalletsPresenter walletsPresenter) {
      injectWalletsPresenter2(walletsPresenter);
    }

    @Override
    public void inject(BonusesInfoPresenter bonusesInfoPresenter) {
      injectBonusesInfoPresenter(bonusesInfoPresenter);
    }

    /**
     * Fills ProfileMainPresenter2. Unlike ProfileMainPresenter, it gets a place coupon use case
     * and an info use case, and it gets no auth holder, location, countries or analytics.
     */
    private ProfileMainPresenter2 injectProfileMainPresenter(ProfileMainPresenter2 instance) {
      ProfileMainPresenter2_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      ProfileMainPresenter2_MembersInjector.injectProfileInfoUseCase(instance, userComponentImpl.provideProfileInfoUseCaseProvider.get());
      ProfileMainPresenter2_MembersInjector.injectWalletsPaginationUseCase(instance, userComponentImpl.provideWalletsPaginationUseCaseProvider.get());
      ProfileMainPresenter2_MembersInjector.injectPlaceCouponUseCase(instance, userComponentImpl.providePlaceCouponUseCaseProvider.get());
      ProfileMainPresenter2_MembersInjector.injectInfoUseCase(instance, deviceComponentImpl.provideInfoUseCaseProvider.get());
      ProfileMainPresenter2_MembersInjector.injectPaymentMethodProfileListUseCase(instance, userComponentImpl.providePaymentMethodProfileListUseCaseProvider.get());
      ProfileMainPresenter2_MembersInjector.injectAppConfigManager(instance, appComponentImpl.appConfigManagerProvider.get());
      ProfileMainPresenter2_MembersInjector.injectCrashReporter(instance, appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    /**
     * Fills ProfileMainPresenter. The location repository comes from the device component here,
     * while App gets the similarly named provider of the app component.
     */
    private ProfileMainPresenter injectProfileMainPresenter2(ProfileMainPresenter instance) {
      ProfileMainPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      ProfileMainPresenter_MembersInjector.injectProfileInfoUseCase(instance, userComponentImpl.provideProfileInfoUseCaseProvider.get());
      ProfileMainPresenter_MembersInjector.injectWalletsPaginationUseCase(instance, userComponentImpl.provideWalletsPaginationUseCaseProvider.get());
      ProfileMainPresenter_MembersInjector.injectPaymentMethodProfileListUseCase(instance, userComponentImpl.providePaymentMethodProfileListUseCaseProvider.get());
      ProfileMainPresenter_MembersInjector.injectAppConfigManager(instance, appComponentImpl.appConfigManagerProvider.get());
      ProfileMainPresenter_MembersInjector.injectAuthHolder(instance, appComponentImpl.authHolderProvider.get());
      ProfileMainPresenter_MembersInjector.injectLocationRepository(instance, deviceComponentImpl.provideXLocationRepositoryProvider.get());
      ProfileMainPresenter_MembersInjector.injectCountiesWithCitiesRepository(instance, deviceComponentImpl.provideCountriesWithCitiesRepositoryProvider.get());
      ProfileMainPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      ProfileMainPresenter_MembersInjector.injectCrashReporter(instance, appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    private EditProfilePresenter injectEditInfoPresenter(EditProfilePresenter instance) {
      EditProfilePresenter_MembersInjector.injectProfileEditUseCase(instance, userComponentImpl.provideProfileEditUseCaseProvider.get());
      EditProfilePresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      EditProfilePresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      EditProfilePresenter_MembersInjector.injectCrashReporter(instance, appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    private AvatarPresenter injectAvatarVariantsPresenter(AvatarPresenter instance) {
      AvatarPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private InformationPresenter2 injectInformationPresenter(InformationPresenter2 instance) {
      InformationPresenter2_MembersInjector.injectInfoUseCase(instance, deviceComponentImpl.provideInfoUseCaseProvider.get());
      InformationPresenter2_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      InformationPresenter2_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private InformationPresenter injectInformationPresenter2(InformationPresenter instance) {
      InformationPresenter_MembersInjector.injectInfoUseCase(instance, deviceComponentImpl.provideInfoUseCaseProvider.get());
      InformationPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      InformationPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private FeedbackPresenter injectFeedbackPresenter(FeedbackPresenter instance) {
      FeedbackPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      FeedbackPresenter_MembersInjector.injectFeedbackUseCase(instance, userComponentImpl.provideFeedbackUseCaseProvider.get());
      FeedbackPresenter_MembersInjector.injectProfileInfoUseCase(instance, userComponentImpl.provideProfileInfoUseCaseProvider.get());
      FeedbackPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private BindCardPresenter injectBindCardPresenter(BindCardPresenter instance) {
      BindCardPresenter_MembersInjector.injectBindCardUseCase(instance, userComponentImpl.provideBindCardUseCaseProvider.get());
      BindCardPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      return instance;
    }

    /**
     * InjectedPresenter is bound through RootPresenterBinder rather than a members injector, and
     * it only receives the profile info use case.
     */
    private InjectedPresenter injectMapCoachPresenter(InjectedPresenter instance) {
      RootPresenterBinder.bindInfo(instance, userComponentImpl.provideProfileInfoUseCaseProvider.get());
      return instance;
    }

    private WalletsPresenter2 injectWalletsPresenter(WalletsPresenter2 instance) {
      WalletsPresenter2_MembersInjector.injectWalletsPaginationUseCase(instance, userComponentImpl.provideWalletsPaginationUseCaseProvider.get());
      WalletsPresenter2_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      WalletsPresenter2_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private WalletsPresenter injectWalletsPresenter2(WalletsPresenter instance) {
      WalletsPresenter_MembersInjector.injectWalletsListUseCase(instance, userComponentImpl.provideWalletsListUseCaseProvider.get());
      WalletsPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      WalletsPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private BonusesInfoPresenter injectBonusesInfoPresenter(BonusesInfoPresenter instance) {
      BonusesInfoPresenter_MembersInjector.injectWalletUseCase(instance, userComponentImpl.provideWalletUseCaseProvider.get());
      BonusesInfoPresenter_MembersInjector.injectPlaceCouponUseCase(instance, userComponentImpl.providePlaceCouponUseCaseProvider.get());
      return instance;
    }
  }

  /**
   * Component for the order flow. Each order-related dependency is held as a provider field so it
   * can be resolved lazily through get().
   */
  private static final class OrderComponentImpl implements OrderComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl = this;

    private Provider<OrderStatusApi> provideOrderUpdatingRepositoryProvider;

    private Provider<OrderCheckInUseCase> provideOrderUseCaseProvider;

    private Provider<CheckInWaiterInteractor> provideCallWaiterUseCaseProvider;

    private Provider<SpasiboHintStore> provideOrderHintsRepositoryProvider;

    private Provider<ReviewApi> provideWaiterRepositoryProvider;

    private Provider<VisitApi> provideVisitDataRepositoryProvider;

    private Provider<InputTalvoVioUseCase> provideInputTalvoVioUseCaseProvider;

    private Provider<OrderElementsLoader> provideOrderPaymentUseCaseProvider;

    private Provider<PaymentApi> provideOrderRepositoryProvider;

    private Provider<ActiveVisitsUseCase> provideActiveVisitsUseCaseProvider;

    private Provider<ChooseUserLocationUseCase> provideCitiesUseCaseProvider;

    private Provider<ChooseUserLocationRepository> provideCitiesRepositoryProvider;

    private Provider<CheckInEmailInteractor> provideAddEmailUseCaseProvider;

    private Provider<CheckUseCase> provideCheckUseCaseProvider;

    private Provider<GooglePayMonitoringUseCase> provideGooglePayMonitoringUseCaseProvider;

    private Provider<GooglePayPaymentUseCase> provideGooglePayPaymentUseCaseProvider;

    private Provider<OrderWaitingUseCase> provideOrderWaitingUseCaseProvider;

    private Provider<GooglePayOrderPaymentUseCase> provideGooglePayOrderPaymentUseCaseProvider;

    private Provider<GooglePayUseCase> provideGooglePayUseCaseProvider;

    private Provider<PreChequeUseCase> providePreChequeUseCaseProvider;

    private Provider<GooglePayOrderPaymentRepository> provideGooglePayOrderPaymentRepositoryProvider;

    private Provider<GooglePayGateway> provideGooglePayGatewayProvider;
  }

  /**
   * Component for organization feeds and pagination. It exposes two pagination sources from the
   * user component, one for the phone location and one for the selected location.
   */
  private static final class OrganizationComponentImpl implements PaginationComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrganizationComponentImpl organizationComponentImpl = this;

    private OrganizationComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public void inject(FeedMainPresenter feedMainPresenter) {
      injectFeedMainPresenter(feedMainPresenter);
    }

    @Override
    public void inject(NearestOrganizationInfoPresenter nearestOrganizationInfoPresenter) {
      injectNearestOrganisationInfoPresenter(nearestOrganizationInfoPresenter);
    }

    /**
     * Returns whatever the user component's phone tracking provider yields on each call.
     */
    @Override
    public OrganizationsListViewModel phoneLocationPaginationUseCase() {
      return userComponentImpl.provideOrganizationPhoneTrackingPaginationUseCaseProvider.get();
    }

    /**
     * Same as above, but backed by the provider for the selected location.
     */
    @Override
    public OrganizationsListViewModel selectedLocationPaginationUseCase() {
      return userComponentImpl.provideOrganizationSelectedPaginationUseCaseProvider.get();
    }

    /**
     * Carousel injector slots are filled positionally. Storage gets the permission manager, the
     * repository gets the location use case, and the navigator gets the app config manager.
     * Changing which provider feeds which slot changes what the presenter sees under those names.
     */
    private FeedMainPresenter injectFeedMainPresenter(FeedMainPresenter instance) {
      CarouselMembersInjector.injectStorage(instance, appComponentImpl.permissionManagerProvider.get());
      CarouselMembersInjector.injectInteractor(instance, userComponentImpl.provideFeedUseCaseProvider.get());
      CarouselMembersInjector.injectRepository(instance, deviceComponentImpl.provideLocationUseCaseProvider.get());
      CarouselMembersInjector.injectNavigator(instance, appComponentImpl.appConfigManagerProvider.get());
      return instance;
    }

    /**
     * The screen injector maps its slots the same way. The tracker slot gets the app config
     * manager and the config slot gets the permission manager, the reverse of their roles in the
     * feed presenter.
     */
    private NearestOrganizationInfoPresenter injectNearestOrganisationInfoPresenter(
        NearestOrganizationInfoPresenter instance) {
      ScreenMembersInjector.injectRepository(instance, userComponentImpl.provideNearestOrganizationInfoUseCaseProvider.get());
      ScreenMembersInjector.injectLocator(instance, deviceComponentImpl.provideLocationUseCaseProvider.get());
      ScreenMembersInjector.injectTracker(instance, appComponentImpl.appConfigManagerProvider.get());
      ScreenMembersInjector.injectConfig(instance, appComponentImpl.permissionManagerProvider.get());
      return instance;
    }
  }
}
