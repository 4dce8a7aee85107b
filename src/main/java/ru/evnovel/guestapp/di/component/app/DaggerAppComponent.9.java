package ru.evnovel.guestapp.di.component.app;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.app.ExternalAction;
import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;
import com.redmadrobot.evnovel.ui.activity.auth.AuthorizationCheckSmsActivity;

import account.AppConfigManager;
import account.UserSession;
import analytics.Analytics;
import analytics.EventDurationTracker;
import app.data2.ValidateCodeApi;
import authorization.AuthorizationCheckSmsPresenter;
import app.auth4.AuthorizationCheckSmsPresenter_MembersInjector;
import authorization.AuthorizationCountryCodesPresenter;
import app.auth4.AuthorizationCountryCodesPresenter_MembersInjector;
import app.auth4.AuthorizationPresenter;
import app.auth4.AuthorizationPresenter_MembersInjector;
import reservation.ReservationViewModel;
import di.component.AppComponent2;
import di.component.OrderComponent2;
import di.component.SupportComponent;
import app.checkout.ValidateCodeUseCase;
import information.InfoUseCase;
import login.CheckSmsUseCase;
import login.CountryCodesUseCase;
import app.reservation2.OrganizationDetailsScreenInjector;
import app.reservation2.OrganizationListScreenInjector;
import app.reservation2.ReservationFinishPresenter;
import app.reservation2.ReservationStartPresenter;
import app.reservation2.ReservationStepPresenter;
import app.reservation2.ReservationSuccessPresenter;
import app.reservation2.WalletScreenInjector;
import app.resources2.ResourceManager;

import ru.evnovel.guestapp.auth.EnterNameUseCase;
import ru.evnovel.guestapp.di.component.app.device.onboarding.OnboardingComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.DeepLinkComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.enter_phone_component.EnterPhoneComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.PerformNavigationComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.StartComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.UserLocationComponent;
import ru.evnovel.guestapp.di.component.app.device.user.sign_agreements.SignAgreementsComponent;
import ru.evnovel.guestapp.di.module.device.OnboardingStateModule;
import ru.evnovel.guestapp.di.module.device.OnboardingStateModule_ProvideOnboardingUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.DeepLinkModule;
import ru.evnovel.guestapp.di.module.device.user.DeepLinkModule_ProvideDeepLinkUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule;
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule_ProvideExternalActionFactory;
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule_ProvideSignAgreementUseCaseFactory;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter;
import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter_Factory;
import ru.evnovel.guestapp.presentation.router.auth.AuthRouter;
import ru.evnovel.guestapp.presentation.router.auth.AuthRouterImpl;
import ru.evnovel.guestapp.presentation.router.auth.AuthRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouterImpl;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.presentation.router.start.StartRouterImpl;
import ru.evnovel.guestapp.presentation.router.start.StartRouterImpl_Factory;
import ru.evnovel.guestapp.ui.activity.auth.EnterCodeActivity;
import ru.evnovel.guestapp.ui.activity.auth.EnterNameActivity;
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity;
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity_MembersInjector;
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase;
import ru.evnovel.guestapp.usecase.start.SignAgreementsUseCase;
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase;

import profile.QuitPresenter_MembersInjector;
import profile.QuitPresenter;
import app.di4.ValidateCodeModule;
import app.di4.SettingsStoreFactory;
import app.di4.ChequeFlowFactory;
import app.di4.ReservationModule;
import app.di4.NavigationFactory;
import app.galnerix.SettingsPresenterInjector;
import app.galnerix.ValidateCodePresenter;

public final class DaggerAppComponent {
  /**
   * Child component for the reservation presenters. It holds the app, device, user and order
   * parents so that bindings from any of those scopes can be reached when injecting.
   */
  private static final class ReservationComponentImpl implements SupportComponent {
    private im.a_2<ReservationViewModel> provideReservationUseCaseProvider;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    /**
     * The parent references must be assigned before initialize runs, because the provider setup
     * reads fields from these parents.
     */
    private ReservationComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, ReservationModule reservationModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
      initialize(reservationModule);

    }

    @Override
    public void inject(ReservationStepPresenter reservationStepPresenter) {
      injectReservationPresenter(reservationStepPresenter);
    }

    @Override
    public void inject(ReservationStartPresenter reservationStartPresenter) {
      injectReservationStartPresenter(reservationStartPresenter);
    }

    @Override
    public void inject(ReservationFinishPresenter reservationFinishPresenter) {
      injectReservationFinishPresenter(reservationFinishPresenter);
    }

    @Override
    public void inject(ReservationSuccessPresenter reservationSuccessPresenter) {
      injectReservationSuccessPresenter(reservationSuccessPresenter);
    }

    /**
     * The list, details and wallet screens each get the same two members: the value from
     * provideReservationUseCaseProvider and the app-wide analytics.
     */
    private ReservationStepPresenter injectReservationPresenter(
        ReservationStepPresenter instance) {
      OrganizationListScreenInjector.injectPreferenceStore(instance, provideReservationUseCaseProvider.get());
      OrganizationListScreenInjector.injectAnalytics(instance, (Analytics) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private ReservationStartPresenter injectReservationStartPresenter(
        ReservationStartPresenter instance) {
      OrganizationDetailsScreenInjector.injectPreferenceStore(instance, provideReservationUseCaseProvider.get());
      OrganizationDetailsScreenInjector.injectAnalytics(instance, (Analytics) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private ReservationSuccessPresenter injectReservationSuccessPresenter(
        ReservationSuccessPresenter instance) {
      WalletScreenInjector.injectPreferenceStore(instance, provideReservationUseCaseProvider.get());
      WalletScreenInjector.injectAnalytics(instance, (Analytics) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Child component for code validation. Its use case depends on the order parent's pre-cheque
   * provider, so it can only be built under an order component.
   */
  private static final class ValidateCodeComponentImpl implements OrderComponent2 {
    private final ValidateCodeComponentImpl validateCodeComponentImpl = this;

    private im.a_2<ValidateCodeApi> provideValidateCodeRepositoryProvider;

    private im.a_2<ValidateCodeUseCase> provideValidateCodeUseCaseProvider;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private ValidateCodeComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, ValidateCodeModule validateCodeModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
      initialize(validateCodeModule);
    }

    /**
     * Order matters here. The use case factory receives the repository provider field itself, so
     * that field must already be assigned. If these two lines are swapped, null is passed instead
     * of a provider.
     */
    private void initialize(final ValidateCodeModule validateCodeModule) {
      this.provideValidateCodeRepositoryProvider = mk.c_2.a(SettingsStoreFactory.create(validateCodeModule, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider));
      this.provideValidateCodeUseCaseProvider = mk.c_2.a(ChequeFlowFactory.create(validateCodeModule, provideValidateCodeRepositoryProvider, orderComponentImpl.providePreChequeUseCaseProvider, appComponentImpl.provideAnalyticsProvider));
    }

    @Override
    public void inject(ValidateCodePresenter validateCodePresenter) {
      injectValidateCodePresenter(validateCodePresenter);
    }

    /**
     * The session, repository and crash reporter slots are filled in this fixed sequence. The
     * casts follow the declared element types of the parent providers.
     */
    private ValidateCodePresenter injectValidateCodePresenter(
        ValidateCodePresenter instance) {
      SettingsPresenterInjector.injectSession(instance, provideValidateCodeUseCaseProvider.get());
      SettingsPresenterInjector.injectRepository(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      SettingsPresenterInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }
  }

  /**
   * Deep-link scope. It owns the routers and the onboarding and deep-link use cases that the auth,
   * sign-agreements and other nested builders below reuse through this instance.
   */
  private static final class DeepLinkComponentImpl implements DeepLinkComponent {
    private final DeepLinkComponentImpl deepLinkComponentImpl = this;

    private im.a_2<DeepLinkRouterImpl> deepLinkRouterImplProvider;

    private im.a_2<DeepLinkRouter> deepLinkRouterProvider;

    private im.a_2<StartRouterImpl> startRouterImplProvider;

    private im.a_2<StartRouter> startRouterProvider;

    private im.a_2<OnboardingUseCase> provideOnboardingUseCaseProvider;

    private im.a_2<DeepLinkUseCase> provideDeepLinkUseCaseProvider;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private DeepLinkComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, DeepLinkModule deepLinkModule,
        OnboardingStateModule onboardingStateModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
      initialize(deepLinkModule, onboardingStateModule);
    }

    /**
     * The wiring runs in dependency order. The deep-link router provider is needed by the start
     * router. The onboarding provider is needed by the deep-link use case. Each line reads a field
     * assigned by an earlier line, so reordering would hand a null provider to a factory.
     */
    private void initialize(final DeepLinkModule deepLinkModule,
        final OnboardingStateModule onboardingStateModule) {
      // This is the concrete router binding. Only the wrapped deepLinkRouterProvider on the next
      // line is handed to other factories.
      this.deepLinkRouterImplProvider = DeepLinkRouterImpl_Factory.create(appComponentImpl.provideRouterProvider);
      this.deepLinkRouterProvider = mk.c_2.a((im.a_2) deepLinkRouterImplProvider);
      // The start router depends on the deep-link router, so that provider must be set first.
      this.startRouterImplProvider = StartRouterImpl_Factory.create(appComponentImpl.provideRouterProvider, deepLinkRouterProvider);
      this.startRouterProvider = mk.c_2.a((im.a_2) startRouterImplProvider);
      // Later lines in this method reuse this provider. SignAgreementsComponentImpl also reuses it
      // through this component.
      this.provideOnboardingUseCaseProvider = mk.c_2.a(OnboardingStateModule_ProvideOnboardingUseCaseFactory.create(onboardingStateModule, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.appConfigManagerProvider));
      // The deep-link use case draws on all four parent scopes plus this component's onboarding
      // provider. It therefore cannot be initialized until the order, device and user parents are
      // fully wired.
      this.provideDeepLinkUseCaseProvider = mk.c_2.a(DeepLinkModule_ProvideDeepLinkUseCaseFactory.create(deepLinkModule, orderComponentImpl.provideOrderPaymentUseCaseProvider, deviceComponentImpl.providePushUseCaseProvider, provideOnboardingUseCaseProvider, userComponentImpl.providePromoRepositoryProvider, userComponentImpl.provideOrganisationRepositoryProvider, userComponentImpl.provideOrganisationsListRepositoryProvider, appComponentImpl.provideInfoRepositoryProvider, userComponentImpl.provideFavoritesPlaceRepositoryProvider, deviceComponentImpl.provideXLocationRepositoryProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideCrashReporterProvider));
    }

    /**
     * Each nested builder receives this instance together with every parent. That lets child
     * components read the routers and use cases set up in initialize.
     */
    @Override
    public AppComponent2.Builder authBuilder() {
      return new AuthComponentBuilder(appComponentImpl,  deviceComponentImpl,  userComponentImpl,  orderComponentImpl,  deepLinkComponentImpl);
    }

    @Override
    public void inject(EnterCodeActivity enterCodeActivity) {
      injectEnterCodeActivity(enterCodeActivity);
    }

    @Override
    public SignAgreementsComponent.Builder signAgreementsComponentBuilder() {
      return new SignAgreementsComponentBuilder(appComponentImpl,  deviceComponentImpl,  userComponentImpl,  orderComponentImpl,  deepLinkComponentImpl);
    }

    @Override
    public StartComponent.Builder startComponentBuilder() {
      return new StartComponentBuilder(appComponentImpl,  deviceComponentImpl,  userComponentImpl,  orderComponentImpl,  deepLinkComponentImpl);
    }

    @Override
    public PerformNavigationComponent.Builder performNavigationComponentBuilder() {
      return new PerformNavigationComponentBuilder(appComponentImpl,  deviceComponentImpl,  userComponentImpl,  orderComponentImpl,  deepLinkComponentImpl);
    }

    @Override
    public void inject(EnterNameActivity enterNameActivity) {
      injectEnterNameActivity(enterNameActivity);
    }

    @Override
    public UserLocationComponent.Builder userLocationComponentBuilder() {
      return new UserLocationComponentBuilder(appComponentImpl,  deviceComponentImpl,  userComponentImpl,  orderComponentImpl,  deepLinkComponentImpl);
    }

    @Override
    public EnterPhoneComponent.Builder enterPhoneComponentBuilder() {
      return new EnterPhoneComponentBuilder(appComponentImpl,  deviceComponentImpl,  userComponentImpl,  orderComponentImpl,  deepLinkComponentImpl);
    }

    @Override
    public void inject(AuthorizationCheckSmsActivity authorizationCheckSmsActivity) {
      injectAuthorizationCheckSmsActivity(authorizationCheckSmsActivity);
    }

    @Override
    public OnboardingComponent.Builder onboardingComponentBuilder() {
      return new OnboardingComponentBuilder(appComponentImpl,  deviceComponentImpl,  userComponentImpl,  orderComponentImpl,  deepLinkComponentImpl);
    }

    /**
     * The activities below receive the provider object rather than an instance obtained through
     * get(). The navigator holder is therefore looked up each time the activity asks for it, not
     * when injection happens.
     */
    private EnterCodeActivity injectEnterCodeActivity(EnterCodeActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      return instance;
    }

    private EnterNameActivity injectEnterNameActivity(EnterNameActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      return instance;
    }

    private AuthorizationCheckSmsActivity injectAuthorizationCheckSmsActivity(
        AuthorizationCheckSmsActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      return instance;
    }
  }

  /**
   * Auth child of the deep-link scope. Its router combines the app router with the deep-link
   * component's start and deep-link routers. For that reason the deep-link component must finish
   * initialize before this one is built.
   */
  private static final class AuthComponentImpl implements AppComponent2 {
    private final AuthComponentImpl authComponentImpl = this;

    private im.a_2<AuthRouterImpl> authRouterImplProvider;

    private im.a_2<AuthRouter> startRouterProvider;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private final DeepLinkComponentImpl deepLinkComponentImpl;

    private AuthComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
      this.deepLinkComponentImpl = deepLinkComponentImpl;
      initialize();
    }

    /**
     * This reads deepLinkComponentImpl.startRouterProvider and deepLinkRouterProvider, which are
     * non-null only after that component's initialize has run.
     */
    private void initialize() {
      this.authRouterImplProvider = AuthRouterImpl_Factory.create(appComponentImpl.provideRouterProvider, deepLinkComponentImpl.startRouterProvider, deepLinkComponentImpl.deepLinkRouterProvider);
      // The field name says "start", but it holds the AuthRouter built just above.
      // EnterPhonePresenter receives this router. EnterNamePresenter and
      // AuthorizationCheckSmsPresenter instead take the StartRouter from the deep-link component.
      this.startRouterProvider = mk.c_2.a((im.a_2) authRouterImplProvider);
    }

    public void inject(QuitPresenter quitPresenter) {
      injectQuitPresenter(quitPresenter);
    }

    @Override
    public void inject(AuthorizationPresenter authorizationPresenter) {
      injectAuthorizationPresenter(authorizationPresenter);
    }

    @Override
    public void inject(EnterPhonePresenter enterPhonePresenter) {
      injectEnterPhonePresenter(enterPhonePresenter);
    }

    @Override
    public void inject(EnterNamePresenter enterNamePresenter) {
      injectEnterNamePresenter(enterNamePresenter);
    }

    @Override
    public void inject(AuthorizationCheckSmsPresenter authorizationCheckSmsPresenter) {
      injectAuthorizationCheckSmsPresenter(authorizationCheckSmsPresenter);
    }

    @Override
    public void inject(AuthorizationCountryCodesPresenter authorizationCountryCodesPresenter) {
      injectAuthorizationCountryCodesPresenter(authorizationCountryCodesPresenter);
    }

    /**
     * The session object comes from authHolderProvider and is cast to UserSession. The same
     * provider also backs the auth holder used elsewhere, so both see one source.
     */
    private QuitPresenter injectQuitPresenter(QuitPresenter instance) {
      QuitPresenter_MembersInjector.injectSession(instance, (UserSession) appComponentImpl.authHolderProvider.get());
      QuitPresenter_MembersInjector.injectAnalytics(instance, (Analytics) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * The router is not taken from a provider. It is built on every injection from the user
     * component's authModule, so each presenter gets the result of a fresh call.
     */
    private AuthorizationPresenter injectAuthorizationPresenter(AuthorizationPresenter instance) {
      AuthorizationPresenter_MembersInjector.injectCheckSmsUseCase(instance, (CheckSmsUseCase) userComponentImpl.provideCheckSmsUseCaseProvider.get());
      AuthorizationPresenter_MembersInjector.injectInfoUseCase(instance, (InfoUseCase) deviceComponentImpl.provideInfoUseCaseProvider.get());
      AuthorizationPresenter_MembersInjector.injectCountryCodesUseCase(instance, (CountryCodesUseCase) userComponentImpl.provideCountryCodesUseCaseProvider.get());
      AuthorizationPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      AuthorizationPresenter_MembersInjector.injectRouter(instance, NavigationFactory.provideNavigation(userComponentImpl.authModule));
      AuthorizationPresenter_MembersInjector.injectAnalytics(instance, (Analytics) appComponentImpl.provideAnalyticsProvider.get());
      AuthorizationPresenter_MembersInjector.injectEventDurationTracker(instance, (EventDurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get());
      AuthorizationPresenter_MembersInjector.injectFeatureFlags(instance, (AppConfigManager) appComponentImpl.appConfigManagerProvider.get());
      AuthorizationPresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    /**
     * The auth validation use case comes from a method on the user component rather than a
     * provider field. It is obtained once per injection.
     */
    private EnterPhonePresenter injectEnterPhonePresenter(EnterPhonePresenter instance) {
      EnterPhonePresenter_MembersInjector.injectCheckSmsUseCase(instance, (CheckSmsUseCase) userComponentImpl.provideCheckSmsUseCaseProvider.get());
      EnterPhonePresenter_MembersInjector.injectCountryCodesUseCase(instance, (CountryCodesUseCase) userComponentImpl.provideCountryCodesUseCaseProvider.get());
      EnterPhonePresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      EnterPhonePresenter_MembersInjector.injectAuthValidationUseCase(instance, userComponentImpl.authValidationUseCase());
      EnterPhonePresenter_MembersInjector.injectAnalytics(instance, (Analytics) appComponentImpl.provideAnalyticsProvider.get());
      EnterPhonePresenter_MembersInjector.injectEventDurationTracker(instance, (EventDurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get());
      EnterPhonePresenter_MembersInjector.injectRouter(instance, startRouterProvider.get());
      EnterPhonePresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    /**
     * This one uses the deep-link scope's StartRouter, not this component's AuthRouter. After
     * entering a name, navigation follows the start flow.
     */
    private EnterNamePresenter injectEnterNamePresenter(EnterNamePresenter instance) {
      EnterNamePresenter_MembersInjector.injectEnterNameUseCase(instance, (EnterNameUseCase) userComponentImpl.provideEnterNameUseCaseProvider.get());
      EnterNamePresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      EnterNamePresenter_MembersInjector.injectStartRouter(instance, (StartRouter) deepLinkComponentImpl.startRouterProvider.get());
      EnterNamePresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    private AuthorizationCheckSmsPresenter injectAuthorizationCheckSmsPresenter(
        AuthorizationCheckSmsPresenter instance) {
      AuthorizationCheckSmsPresenter_MembersInjector.injectCheckSmsUseCase(instance, (CheckSmsUseCase) userComponentImpl.provideCheckSmsUseCaseProvider.get());
      AuthorizationCheckSmsPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      AuthorizationCheckSmsPresenter_MembersInjector.injectRouter(instance, (StartRouter) deepLinkComponentImpl.startRouterProvider.get());
      AuthorizationCheckSmsPresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    /**
     * This presenter only needs the country codes, so it takes a single dependency.
     */
    private AuthorizationCountryCodesPresenter injectAuthorizationCountryCodesPresenter(
        AuthorizationCountryCodesPresenter instance) {
      AuthorizationCountryCodesPresenter_MembersInjector.injectCountryCodesUseCase(instance, (CountryCodesUseCase) userComponentImpl.provideCountryCodesUseCaseProvider.get());
      return instance;
    }
  }

  /**
   * Sign-agreements child of the deep-link scope. It reuses that component's onboarding use case
   * and start router, so it shares their state with the other deep-link children.
   */
  private static final class SignAgreementsComponentImpl implements SignAgreementsComponent {
    private final SignAgreementsComponentImpl signAgreementsComponentImpl = this;

    private im.a_2<ExternalAction> provideExternalActionProvider;

    private im.a_2<SignAgreementsUseCase> provideSignAgreementUseCaseProvider;

    private im.a_2<SignAgreementsPresenter> signAgreementsPresenterProvider;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private final DeepLinkComponentImpl deepLinkComponentImpl;

    /**
     * The presenter factory takes the external-action and use-case provider fields set on the two
     * lines above. Those lines must therefore come first.
     */
    private void initialize(final SignAgreementsModule signAgreementsModule) {
      this.provideExternalActionProvider = mk.c_2.a(SignAgreementsModule_ProvideExternalActionFactory.create(signAgreementsModule));
      // The onboarding provider is the same one the deep-link use case was built with, so both use
      // cases observe the same onboarding binding.
      this.provideSignAgreementUseCaseProvider = mk.c_2.a(SignAgreementsModule_ProvideSignAgreementUseCaseFactory.create(signAgreementsModule, deepLinkComponentImpl.provideOnboardingUseCaseProvider, appComponentImpl.provideInfoRepositoryProvider));
      this.signAgreementsPresenterProvider = mk.c_2.a(SignAgreementsPresenter_Factory.create(deepLinkComponentImpl.startRouterProvider, provideExternalActionProvider, provideSignAgreementUseCaseProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideCrashReporterProvider));
    }

    @Override
    public void inject(SignAgreementsActivity signAgreementsActivity) {
      injectSignAgreementsActivity(signAgreementsActivity);
    }

    /**
     * The navigator holder is passed as a provider. The presenter, however, is resolved through
     * get() at injection time.
     */
    private SignAgreementsActivity injectSignAgreementsActivity(
        SignAgreementsActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      SignAgreementsActivity_MembersInjector.injectPresenter(instance, signAgreementsPresenterProvider.get());
      return instance;
    }
  }
}
