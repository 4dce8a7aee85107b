package ru.evnovel.guestapp.di.component.app;
import com.redmadrobot.evnovel.model.app.ExternalAction;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;
import ru.evnovel.guestapp.di.component.app.device.onboarding.OnboardingComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.enter_phone_component.EnterPhoneComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.PerformNavigationComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.module.PerformNavigationModule;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.perform_navigation_activity.module.PerformNavigationModule_ProvideExternalActionFactory;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.StartComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module.StartModule;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module.StartModule_ProvideExternalActionFactory;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module.StartModule_ProvideStartUseCaseFactory;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.UserLocationComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.CitySelectionComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.module.CitySelectionModule;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.city_selection.module.CitySelectionModule_ProvideCitySelectionDataFactory;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.country_selection.CountrySelectionComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module.UserLocationModule;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.user_location.module.UserLocationModule_ProvideUserLocationDataFactory;
import ru.evnovel.guestapp.di.component.app.device.user.sign_agreements.SignAgreementsComponent;
import ru.evnovel.guestapp.di.module.device.OnboardingModule;
import ru.evnovel.guestapp.di.module.device.OnboardingModule_ProvideExternalActionFactory;
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule;
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter;
import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter_Factory;
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter;
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouterImpl;
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouterImpl_Factory;
import ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity;
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity;
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity;
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity;
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment;
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment_MembersInjector;
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment;
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment_MembersInjector;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationPresenter;
import ru.evnovel.guestapp.ui.features.start.StartActivity;
import ru.evnovel.guestapp.ui.features.start.StartActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.start.StartPresenter;
import ru.evnovel.guestapp.ui.features.start.StartPresenter_Factory;
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData;
import ru.evnovel.guestapp.usecase.city_select.UserLocationData;
import ru.evnovel.guestapp.usecase.user.start.StartUseCase;

public final class DaggerAppComponent {

  private static final class SignAgreementsComponentImpl implements SignAgreementsComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private final DeepLinkComponentImpl deepLinkComponentImpl;

    /**
     * The ancestor references are stored first, and initialize is called last, so that initialize
     * can read their providers.
     */
    private SignAgreementsComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl,
        SignAgreementsModule signAgreementsModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
      this.deepLinkComponentImpl = deepLinkComponentImpl;
      initialize(signAgreementsModuleParam);

    }
  }

  /**
   * This component holds the five ancestor components, so its providers can be wired to app, order
   * and deep link providers. It must be fully constructed, with initialize done, before any child
   * builder is requested, because the children read its provider fields.
   */
  private static final class UserLocationComponentImpl implements UserLocationComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private final DeepLinkComponentImpl deepLinkComponentImpl;

    /**
     * This self-reference is passed to the city and country selection builders, so their
     * components can reach this component's providers.
     */
    private final UserLocationComponentImpl userLocationComponentImpl = this;

    private im.a_2<AutoLocationDetectPresenter> autoLocationDetectPresenterProvider;

    private im.a_2<UserLocationData> provideUserLocationDataProvider;

    private im.a_2<UserLocationRouterImpl> userLocationRouterImplProvider;

    private im.a_2<UserLocationRouter> startRouterProvider;

    private im.a_2<ChooseUserLocationPresenter> chooseUserLocationPresenterProvider;

    /**
     * Fields are assigned before initialize runs, because initialize reads appComponentImpl,
     * orderComponentImpl and deepLinkComponentImpl.
     */
    private UserLocationComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl,
        UserLocationModule userLocationModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
      this.deepLinkComponentImpl = deepLinkComponentImpl;
      initialize(userLocationModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final UserLocationModule userLocationModuleParam) {
      // Order matters here. The user location data provider is assigned inline, inside this call,
      // so the field is set before line 129 reads it. Country selection also reads this field
      // through the parent reference, so both screens draw on the same provider object.
      this.autoLocationDetectPresenterProvider = mk.c_2.a(AutoLocationDetectPresenter_Factory.create(provideUserLocationDataProvider = mk.c_2.a(UserLocationModule_ProvideUserLocationDataFactory.create(userLocationModuleParam)), appComponentImpl.authHolderProvider, orderComponentImpl.provideCitiesUseCaseProvider, deepLinkComponentImpl.startRouterProvider));
      // The router implementation is exposed under its interface type, hence the raw provider.
      this.startRouterProvider = mk.c_2.a((im.a_2) (userLocationRouterImplProvider = UserLocationRouterImpl_Factory.create(appComponentImpl.provideRouterProvider, deepLinkComponentImpl.startRouterProvider, deepLinkComponentImpl.deepLinkRouterProvider)));
      // This line has to run after the line above, because startRouterProvider is only assigned
      // there. Without that, a null provider would be passed to the presenter factory. The cast
      // matches the raw type used when the router was stored.
      this.chooseUserLocationPresenterProvider = mk.c_2.a(ChooseUserLocationPresenter_Factory.create(provideUserLocationDataProvider, (im.a_2) startRouterProvider));
    }

    @Override
    public void inject(AutoLocationDetectActivity activity) {
      injectAutoLocationDetectActivity(activity);
    }

    @Override
    public void inject(ChooseUserLocationActivity activity) {
      injectChooseUserLocationActivity(activity);
    }

    @Override
    public CitySelectionComponent.Builder citySelectionComponentBuilder() {
      // The builder receives the whole ancestor chain plus this component. A city selection
      // component built from it shares this component's user location data and router.
      return new CitySelectionComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, userLocationComponentImpl);
    }

    @Override
    public CountrySelectionComponent.Builder countrySelectionComponentBuilder() {
      return new CountrySelectionComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, userLocationComponentImpl);
    }

    private AutoLocationDetectActivity injectAutoLocationDetectActivity(
        AutoLocationDetectActivity instance) {
      // The navigator holder is handed over as a provider, not as an instance. The presenter, by
      // contrast, is resolved with get() right here.
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      AutoLocationDetectActivity_MembersInjector.injectPresenter(instance, autoLocationDetectPresenterProvider.get());
      return instance;
    }

    private ChooseUserLocationActivity injectChooseUserLocationActivity(
        ChooseUserLocationActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      // get() runs at injection time. Because line 120 already ran in the constructor, the
      // presenter provider is set before any inject call.
      ChooseUserLocationActivity_MembersInjector.injectPresenter(instance, chooseUserLocationPresenterProvider.get());
      return instance;
    }
  }

  private static final class CitySelectionComponentImpl implements CitySelectionComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private final DeepLinkComponentImpl deepLinkComponentImpl;

    private final UserLocationComponentImpl userLocationComponentImpl;

    private final CitySelectionComponentImpl citySelectionComponentImpl = this;

    private im.a_2<CitySelectionPresenter> citySelectionPresenterProvider;

    private im.a_2<CitySelectionData> provideCitySelectionDataProvider;

    /**
     * The user location component must be passed in fully initialized, since initialize reads its
     * startRouterProvider.
     */
    private CitySelectionComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl,
        UserLocationComponentImpl userLocationComponentImpl,
        CitySelectionModule citySelectionModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
      this.deepLinkComponentImpl = deepLinkComponentImpl;
      this.userLocationComponentImpl = userLocationComponentImpl;
      initialize(citySelectionModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CitySelectionModule citySelectionModuleParam) {
      // The city selection data provider is assigned inline before it is passed in, so the field
      // and the factory argument are the same object. The router comes from the user location
      // component, not from the deep link component.
      this.citySelectionPresenterProvider = mk.c_2.a(CitySelectionPresenter_Factory.create(provideCitySelectionDataProvider = mk.c_2.a(CitySelectionModule_ProvideCitySelectionDataFactory.create(citySelectionModuleParam)), orderComponentImpl.provideCitiesUseCaseProvider, userLocationComponentImpl.startRouterProvider));
    }

    @Override
    public void inject(CitySelectionFragment fragment) {
      injectCitySelectionFragment(fragment);
    }

    private CitySelectionFragment injectCitySelectionFragment(CitySelectionFragment instance) {
      CitySelectionFragment_MembersInjector.injectCitySelectionPresenter(instance, citySelectionPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Unlike city selection, this component takes no module of its own. Its location data comes
   * entirely from the enclosing user location component.
   */
  private static final class CountrySelectionComponentImpl implements CountrySelectionComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private final DeepLinkComponentImpl deepLinkComponentImpl;

    private final UserLocationComponentImpl userLocationComponentImpl;

    private final CountrySelectionComponentImpl countrySelectionComponentImpl = this;

    private im.a_2<CountrySelectionPresenter> countrySelectionPresenterProvider;

    private CountrySelectionComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl,
        UserLocationComponentImpl userLocationComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
      this.deepLinkComponentImpl = deepLinkComponentImpl;
      this.userLocationComponentImpl = userLocationComponentImpl;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // No module is needed. All three inputs are fields of the parent components, which were set
      // when those components were constructed, so none of them is null at this point.
      this.countrySelectionPresenterProvider = mk.c_2.a(CountrySelectionPresenter_Factory.create(userLocationComponentImpl.provideUserLocationDataProvider, orderComponentImpl.provideCitiesUseCaseProvider, userLocationComponentImpl.startRouterProvider));
    }

    @Override
    public void inject(CountrySelectionFragment fragment) {
      injectCountrySelectionFragment(fragment);
    }

    private CountrySelectionFragment injectCountrySelectionFragment(
        CountrySelectionFragment instance) {
      CountrySelectionFragment_MembersInjector.injectPresenter(instance, countrySelectionPresenterProvider.get());
      return instance;
    }
  }

  private static final class PerformNavigationComponentImpl implements PerformNavigationComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private final DeepLinkComponentImpl deepLinkComponentImpl;

    private final PerformNavigationComponentImpl performNavigationComponentImpl = this;

    private im.a_2<ExternalAction> provideExternalActionProvider;

    private PerformNavigationComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl,
        PerformNavigationModule performNavigationModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
      this.deepLinkComponentImpl = deepLinkComponentImpl;
      initialize(performNavigationModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final PerformNavigationModule performNavigationModuleParam) {
      // This is the only provider this component builds itself. The router and the deep link use
      // case are read from the deep link component when the presenter is created.
      this.provideExternalActionProvider = mk.c_2.a(PerformNavigationModule_ProvideExternalActionFactory.create(performNavigationModuleParam));
    }

    @Override
    public void inject(PerformNavigationActivity activity) {
      injectPerformNavigationActivity(activity);
    }

    private PerformNavigationActivity injectPerformNavigationActivity(
        PerformNavigationActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      // The presenter is created here, at injection time. Each inject call gives the activity a
      // fresh PerformNavigationPresenter.
      PerformNavigationActivity_MembersInjector.injectPresenter(instance, performNavigationPresenter());
      return instance;
    }

    private PerformNavigationPresenter performNavigationPresenter() {
      // A new presenter is built on every injection, not held in a provider. The three
      // dependencies are fetched with get() at the moment of injection.
      return new PerformNavigationPresenter(deepLinkComponentImpl.deepLinkRouterProvider.get(), provideExternalActionProvider.get(), deepLinkComponentImpl.provideDeepLinkUseCaseProvider.get());
    }
  }

  private static final class EnterPhoneComponentImpl implements EnterPhoneComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private final DeepLinkComponentImpl deepLinkComponentImpl;

    private final EnterPhoneComponentImpl enterPhoneComponentImpl = this;

    private EnterPhoneComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
      this.deepLinkComponentImpl = deepLinkComponentImpl;

    }

    @Override
    public void inject(EnterPhoneActivity activity) {
      injectEnterPhoneActivity(activity);
    }

    /**
     * Only the navigator holder is injected. This component wires no presenter or other members
     * into the activity.
     */
    private EnterPhoneActivity injectEnterPhoneActivity(EnterPhoneActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      return instance;
    }
  }

  private static final class StartComponentImpl implements StartComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private final DeepLinkComponentImpl deepLinkComponentImpl;

    private final StartComponentImpl startComponentImpl = this;

    private im.a_2<ExternalAction> provideExternalActionProvider;

    private im.a_2<StartUseCase> provideStartUseCaseProvider;

    private im.a_2<StartPresenter> startPresenterProvider;

    /**
     * Assignments come before initialize, which reads the app, user, device and deep link
     * providers.
     */
    private StartComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl,
        StartModule startModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
      this.deepLinkComponentImpl = deepLinkComponentImpl;
      initialize(startModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final StartModule startModuleParam) {
      // This must run before line 386, which passes this field to the presenter factory.
      this.provideExternalActionProvider = mk.c_2.a(StartModule_ProvideExternalActionFactory.create(startModuleParam));
      // The start use case combines storage, info and crash reporting from the app component with
      // the auth repository from the user component. The user component therefore has to exist
      // before this component is built.
      this.provideStartUseCaseProvider = mk.c_2.a(StartModule_ProvideStartUseCaseFactory.create(startModuleParam, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.provideInfoRepositoryProvider, userComponentImpl.provideAuthRepositoryProvider, appComponentImpl.provideCrashReporterProvider));
      // The router is the deep link component's startRouterProvider, not a user location router.
      // The external action and the start use case must already be assigned, because line 384 and
      // line 385 fill those fields.
      this.startPresenterProvider = mk.c_2.a(StartPresenter_Factory.create(deepLinkComponentImpl.startRouterProvider, provideExternalActionProvider, deepLinkComponentImpl.provideDeepLinkUseCaseProvider, deviceComponentImpl.providePreFetchUseCaseProvider, deviceComponentImpl.provideLocationUseCaseProvider, provideStartUseCaseProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.permissionManagerProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.appConfigManagerProvider));
    }

    @Override
    public void inject(StartActivity activity) {
      injectStartActivity(activity);
    }

    private StartActivity injectStartActivity(StartActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      // The presenter is obtained from its provider at injection time, after line 378 has finished
      // initializing all three providers.
      StartActivity_MembersInjector.injectPresenter(instance, startPresenterProvider.get());
      return instance;
    }
  }

  private static final class OnboardingComponentImpl implements OnboardingComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private final DeepLinkComponentImpl deepLinkComponentImpl;

    private final OnboardingComponentImpl onboardingComponentImpl = this;

    private im.a_2<ExternalAction> provideExternalActionProvider;

    private im.a_2<OnboardingPresenter> onboardingPresenterProvider;

    private OnboardingComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl,
        OnboardingModule onboardingModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
      this.deepLinkComponentImpl = deepLinkComponentImpl;
      initialize(onboardingModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingModule onboardingModuleParam) {
      // This has to precede line 434, which reads provideExternalActionProvider when building the
      // presenter factory.
      this.provideExternalActionProvider = mk.c_2.a(OnboardingModule_ProvideExternalActionFactory.create(onboardingModuleParam));
      // The onboarding use case and the start router both come from the deep link component.
      // Resources and analytics come from the app component.
      this.onboardingPresenterProvider = mk.c_2.a(OnboardingPresenter_Factory.create(deepLinkComponentImpl.startRouterProvider, provideExternalActionProvider, deepLinkComponentImpl.provideOnboardingUseCaseProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider));
    }

    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      // The presenter is taken from the provider that line 427 initialized in the constructor.
      OnboardingActivity_MembersInjector.injectPresenter(instance, onboardingPresenterProvider.get());
      return instance;
    }
  }
}
