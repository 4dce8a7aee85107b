package ru.evnovel.guestapp.di.component.app;

import di.component.CampaignComponent;
import di.component.NetworkComponent;
import di.component.OrderHistoryComponent;
import inject.ProviderUtils;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.map.MapComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.DeepLinkComponent;
import ru.evnovel.guestapp.di.module.device.NavigationModule;
import ru.evnovel.guestapp.di.module.device.user.DeepLinkModule;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule;
import ru.evnovel.guestapp.di.module.device.user.PreChequeModule;
import ru.evnovel.guestapp.di.module.device.user.UserFavoritesModule;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule;

import appmodules.AppModule;
import modules.ActiveVisitModule;
import app.di4.CacheModule;
import app.di4.CampaignModule;
import app.di4.HistoryModule;
import app.di4.NetworkModule;
import app.di4.OrderModule;
import app.di4.OrderTrackingModule;
import app.di4.PaymentProfileModule;
import app.di4.PlaceModule2;
import app.di4.PushModule;
import app.di4.ResourceStorageModule;
import app.di4.RpkModule;
import app.di4.SessionModule;
import app.di4.WaiterModule;
import app.di.factories.ChooseUserLocationModule;
import app.di.factories.CoachModule;
import app.di.factories.CountriesWithCitiesModule;
import app.di.factories.InfoModule;
import app.di.factories.LocationModule;
import app.di.factories.MapInfoModule;
import app.di.factories.RateAppModule;
import app.di.factories.UiKitModule;

/**
 * Holds the builders that assemble the application component and its nested components; each
 * nested builder keeps references to the component instances above it in the hierarchy.
 */
public final class DaggerAppComponent {

  /**
   * Every module here is optional: a setter may supply one, and build() creates a default instance
   * for any module left unset.
   */
  private static final class DeviceComponentBuilder implements DeviceComponent.Builder {
    private CoachModule coachModule;

    private CountriesWithCitiesModule countriesWithCitiesModule;

    private InfoModule infoModule;

    private LocationModule locationModule;

    private MapInfoModule mapInfoModule;

    private PushModule pushModule;

    private RateAppModule rateAppModule;

    private UiKitModule uiKitModule;

    private final AppComponentImpl appComponentImpl;

    /**
     * The parent component is fixed when the builder is made, so every DeviceComponent from this
     * builder hangs off the same AppComponentImpl.
     */
    private DeviceComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DeviceComponentBuilder coachModule(CoachModule coachModule) {
      // A null argument is rejected here rather than treated as "unset"; the only way to get the
      // default module is to not call the setter.
      this.coachModule = ProviderUtils.checkNotNull(coachModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder countriesWithCitiesModule(
        CountriesWithCitiesModule countriesWithCitiesModule) {
      this.countriesWithCitiesModule = ProviderUtils.checkNotNull(countriesWithCitiesModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder infoModule(InfoModule infoModule) {
      this.infoModule = ProviderUtils.checkNotNull(infoModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder locationModule(LocationModule locationModule) {
      this.locationModule = ProviderUtils.checkNotNull(locationModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder mapInfoModule(MapInfoModule mapInfoModule) {
      this.mapInfoModule = ProviderUtils.checkNotNull(mapInfoModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder pushModule(PushModule pushModule) {
      this.pushModule = ProviderUtils.checkNotNull(pushModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder rateAppModule(RateAppModule rateAppModule) {
      this.rateAppModule = ProviderUtils.checkNotNull(rateAppModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder uiKitModule(UiKitModule uiKitModule) {
      this.uiKitModule = ProviderUtils.checkNotNull(uiKitModule);
      return this;
    }

    /**
     * Unset modules are filled into the builder's own fields, so calling build() a second time
     * reuses the same module instances instead of creating new ones.
     */
    @Override
    public DeviceComponent build() {
      if (coachModule == null) {
        this.coachModule = new CoachModule();
      }
      if (countriesWithCitiesModule == null) {
        this.countriesWithCitiesModule = new CountriesWithCitiesModule();
      }
      if (mapInfoModule == null) {
        this.mapInfoModule = new MapInfoModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (pushModule == null) {
        this.pushModule = new PushModule();
      }
      if (infoModule == null) {
        this.infoModule = new InfoModule();
      }
      if (rateAppModule == null) {
        this.rateAppModule = new RateAppModule();
      }
      if (uiKitModule == null) {
        this.uiKitModule = new UiKitModule();
      }
      // The constructor arguments are positional and follow a different order than the fields and
      // the defaulting above; keep this list aligned with the DeviceComponentImpl constructor when
      // adding a module.
      return new DeviceComponentImpl(appComponentImpl, coachModule, locationModule, mapInfoModule, infoModule, pushModule, rateAppModule, uiKitModule, countriesWithCitiesModule);
    }
  }

  /**
   * Two modules are required and five fall back to defaults; a missing required one makes build()
   * throw.
   */
  private static final class UserComponentBuilder implements UserComponent.Builder {
    /**
     * Written fully qualified because a different class named AppModule, from the appmodules
     * package, is imported and used by the top-level Builder.
     */
    private modules.AppModule authModule;

    private CacheModule cacheModule;

    private SessionModule debugPanelModule;

    private PlaceModule2 organizationModule;

    private PaymentProfileModule profileModule;

    private RpkModule rpkModule;

    private UserFavoritesModule userFavoritesModule;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private UserComponentBuilder(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
    }

    @Override
    public UserComponentBuilder authModule(modules.AppModule authModule) {
      this.authModule = ProviderUtils.checkNotNull(authModule);
      return this;
    }

    @Override
    public UserComponentBuilder cacheModule(CacheModule cacheModule) {
      this.cacheModule = ProviderUtils.checkNotNull(cacheModule);
      return this;
    }

    @Override
    public UserComponentBuilder debugPanelModule(SessionModule debugPanelModule) {
      this.debugPanelModule = ProviderUtils.checkNotNull(debugPanelModule);
      return this;
    }

    @Override
    public UserComponentBuilder favoritesModule(UserFavoritesModule favoritesModule) {
      this.userFavoritesModule = ProviderUtils.checkNotNull(favoritesModule);
      return this;
    }

    @Override
    public UserComponentBuilder organizationModule(PlaceModule2 organizationModule) {
      this.organizationModule = ProviderUtils.checkNotNull(organizationModule);
      return this;
    }

    @Override
    public UserComponentBuilder profileModule(PaymentProfileModule profileModule) {
      this.profileModule = ProviderUtils.checkNotNull(profileModule);
      return this;
    }

    @Override
    public UserComponentBuilder rpkModule(RpkModule rpkModule) {
      this.rpkModule = ProviderUtils.checkNotNull(rpkModule);
      return this;
    }

    @Override
    public UserComponent build() {
      // Both required modules are checked before any default is created, so a failed build leaves
      // the optional fields untouched.
      ProviderUtils.checkBuilderRequirement(authModule, modules.AppModule.class);
      ProviderUtils.checkBuilderRequirement(organizationModule, PlaceModule2.class);
      if (profileModule == null) {
        this.profileModule = new PaymentProfileModule();
      }
      if (rpkModule == null) {
        this.rpkModule = new RpkModule();
      }
      if (debugPanelModule == null) {
        this.debugPanelModule = new SessionModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (userFavoritesModule == null) {
        this.userFavoritesModule = new UserFavoritesModule();
      }
      // The order of arguments differs from the setter order, for example rpkModule comes before
      // profileModule; keep it aligned with the UserComponentImpl constructor.
      return new UserComponentImpl(appComponentImpl, deviceComponentImpl, authModule, organizationModule, rpkModule, profileModule, debugPanelModule, cacheModule, userFavoritesModule);
    }
  }

  /**
   * Nested below a user component, so an order component can only be built from an existing device
   * and user component pair.
   */
  private static final class OrderComponentBuilder implements OrderComponent.Builder {
    private ActiveVisitModule milaLiaModule;

    private ChooseUserLocationModule chooseUserLocationModule;

    private ResourceStorageModule hintsModule;

    private OrderTrackingModule inputTalvoVioModule;

    private OrderModule orderModule;

    private WaiterModule waiterModule;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private OrderComponentBuilder(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public OrderComponentBuilder milaLiaModule(ActiveVisitModule milaLiaModule) {
      this.milaLiaModule = ProviderUtils.checkNotNull(milaLiaModule);
      return this;
    }

    @Override
    public OrderComponentBuilder chooseUserLocationModule(
        ChooseUserLocationModule chooseUserLocationModule) {
      this.chooseUserLocationModule = ProviderUtils.checkNotNull(chooseUserLocationModule);
      return this;
    }

    @Override
    public OrderComponentBuilder hintsModule(ResourceStorageModule hintsModule) {
      this.hintsModule = ProviderUtils.checkNotNull(hintsModule);
      return this;
    }

    @Override
    public OrderComponentBuilder inputTalvoVioModule(
        OrderTrackingModule inputTalvoVioModule) {
      this.inputTalvoVioModule = ProviderUtils.checkNotNull(inputTalvoVioModule);
      return this;
    }

    @Override
    public OrderComponentBuilder orderModule(OrderModule orderModule) {
      this.orderModule = ProviderUtils.checkNotNull(orderModule);
      return this;
    }

    @Override
    public OrderComponentBuilder waiterModule(WaiterModule waiterModule) {
      this.waiterModule = ProviderUtils.checkNotNull(waiterModule);
      return this;
    }

    @Override
    public OrderComponent build() {
      if (orderModule == null) {
        this.orderModule = new OrderModule();
      }
      if (inputTalvoVioModule == null) {
        this.inputTalvoVioModule = new OrderTrackingModule();
      }
      if (milaLiaModule == null) {
        this.milaLiaModule = new ActiveVisitModule();
      }
      if (waiterModule == null) {
        this.waiterModule = new WaiterModule();
      }
      if (hintsModule == null) {
        this.hintsModule = new ResourceStorageModule();
      }
      if (chooseUserLocationModule == null) {
        this.chooseUserLocationModule = new ChooseUserLocationModule();
      }
      // PreChequeModule and GooglePayModule have no setters and are created new on every build()
      // call, unlike the other modules, which are kept in fields and reused.
      return new OrderComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, milaLiaModule, waiterModule, orderModule, new PreChequeModule(), new GooglePayModule(), hintsModule, inputTalvoVioModule, chooseUserLocationModule);
    }
  }

  /**
   * Holds all four ancestor components plus a DeepLinkModule supplied through startModule.
   */
  private static final class DeepLinkComponentBuilder implements DeepLinkComponent.Builder {
    private DeepLinkModule deepLinkModule;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private DeepLinkComponentBuilder(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
    }

    @Override
    public DeepLinkComponentBuilder startModule(DeepLinkModule deepLinkModule) {
      this.deepLinkModule = ProviderUtils.checkNotNull(deepLinkModule);
      return this;
    }
  }

  /**
   * The network module has no default; build() throws unless networkModule() was called with a
   * module.
   */
  private static final class NetworkComponentBuilder implements NetworkComponent.Builder {
    private NetworkModule networkModule;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private NetworkComponentBuilder(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public NetworkComponentBuilder networkModule(NetworkModule networkModule) {
      this.networkModule = ProviderUtils.checkNotNull(networkModule);
      return this;
    }

    @Override
    public NetworkComponent build() {
      // Fails with an exception naming NetworkModule when the module was never set.
      ProviderUtils.checkBuilderRequirement(networkModule, NetworkModule.class);
      return new NetworkComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, networkModule);
    }
  }

  /**
   * HistoryModule is optional here, in contrast to the network and campaign builders, where the
   * single module is required.
   */
  private static final class HistoryComponentBuilder implements OrderHistoryComponent.Builder {
    private HistoryModule historyModule;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private HistoryComponentBuilder(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public HistoryComponentBuilder historyModule(HistoryModule historyModule) {
      this.historyModule = ProviderUtils.checkNotNull(historyModule);
      return this;
    }

    @Override
    public OrderHistoryComponent build() {
      if (historyModule == null) {
        this.historyModule = new HistoryModule();
      }
      return new HistoryComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, historyModule);
    }
  }

  /**
   * campaignModule() must be called before build(), or build() throws.
   */
  private static final class CampaignsComponentBuilder implements CampaignComponent.Builder {
    private CampaignModule campaignModule;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private CampaignsComponentBuilder(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public CampaignsComponentBuilder campaignModule(CampaignModule campaignModule) {
      this.campaignModule = ProviderUtils.checkNotNull(campaignModule);
      return this;
    }

    @Override
    public CampaignComponent build() {
      ProviderUtils.checkBuilderRequirement(campaignModule, CampaignModule.class);
      return new CampaignsComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, campaignModule);
    }
  }

  /**
   * Has no setters; every map component gets its own new MapModule, MainSearchModule and
   * FavoritesScreenModule.
   */
  private static final class MapComponentBuilder implements MapComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private MapComponentBuilder(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public MapComponent build() {
      // Three new module instances are created on each call, so two map components never share
      // module state.
      return new MapComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, new MapModule(), new MainSearchModule(), new FavoritesScreenModule());
    }
  }

  /**
   * Entry point for the whole hierarchy. The instance is only reachable through code inside this
   * class because the constructor is private.
   */
  public static final class Builder {
    private AppModule modelModule;

    private NavigationModule navigationModule;

    /**
     * Private so that instances are created only from within DaggerAppComponent.
     */
    private Builder() {
    }

    public Builder modelModule(AppModule modelModule) {
      this.modelModule = ProviderUtils.checkNotNull(modelModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = ProviderUtils.checkNotNull(navigationModule);
      return this;
    }

    /**
     * modelModule is required, and navigationModule defaults to a new instance when it is not set.
     */
    public AppComponent build() {
      // Refers to the imported appmodules.AppModule, not to modules.AppModule, which the user
      // component uses.
      ProviderUtils.checkBuilderRequirement(modelModule, AppModule.class);
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      // Unlike the nested builders, this root has no parent component, so only its two modules are
      // passed on.
      return new AppComponentImpl(modelModule, navigationModule);
    }
  }
}
