package ru.evnovel.guestapp.di.component.app;

import com.redmadrobot.evnovel.ui.activity.NavigatorHolderInjector;

import compilation.CompilationUseCase;
import di.component.CompilationComponent;
import inject.Provider;
import app.di4.CompilationFeedFactory;
import app.di4.CompilationModule;
import app.di4.CompilationRepositoryFactory;
import scope.ScopedProvider;

import ru.evnovel.guestapp.di.component.app.device.user.campaign.CampaignsListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.compilation.CompilationsListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.feed.FeedListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.gallery.GalleryComponent;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvideExternalActionFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceDataUseCaseFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceFavoriteUseCaseFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceRepositoryFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceScreenUseCaseFactory;
import ru.evnovel.guestapp.di.component.app.device.user.reservation.ReservationsHistoryComponent;
import ru.evnovel.guestapp.di.component.app.device.user.web_reservation.WebReservationComponent;
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule;
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule_ProvideCampaignsListUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule_ProvideCompaignsListRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule;
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule_ProvideCompilationsListRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule_ProvideCompilationsListUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.FeedListModule;
import ru.evnovel.guestapp.di.module.device.user.FeedListModule_ProvideFeedRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.FeedListModule_ProvideFeedUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.WebReservationModule;
import ru.evnovel.guestapp.di.module.device.user.WebReservationModule_ProvideWebReservationUseCaseFactory;
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter;
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter;
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter;
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter;
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.GalleryPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter;
import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.router.place.PlaceRouter;
import ru.evnovel.guestapp.presentation.router.place.PlaceRouterImpl;
import ru.evnovel.guestapp.presentation.router.place.PlaceRouterImpl_Factory;
import ru.evnovel.guestapp.repository.FeedRepository;
import ru.evnovel.guestapp.repository.ReservationsHistoryRepository;
import ru.evnovel.guestapp.repository.campaign.CampaignsListRepository;
import ru.evnovel.guestapp.repository.compilation.CompilationRepository;
import ru.evnovel.guestapp.repository.compilation.CompilationsListRepository;
import ru.evnovel.guestapp.repository.place.PlaceRepository;
import ru.evnovel.guestapp.ui.features.place.PlaceActivity;
import ru.evnovel.guestapp.ui.features.place.PlaceActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.place.PlacePresenter;
import ru.evnovel.guestapp.ui.features.place.PlacePresenter_Factory;
import ru.evnovel.guestapp.ui.features.place.PlaceScreenData;
import ru.evnovel.guestapp.usecase.campaign.CampaignsListUseCase;
import ru.evnovel.guestapp.usecase.compilation.CompilationsListUseCase;
import ru.evnovel.guestapp.usecase.feed.PersonalFeedUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceDataUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceFavoriteUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceScreenUseCase;
import ru.evnovel.guestapp.usecase.user.profile.reservation.ReservationsHistoryUseCase;
import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationUseCase;

/**
 * The raw cast used when binding the router under its interface type relies on these suppressions.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent {
  // Per-screen graph for PlaceActivity. Each instance builds its own providers from the
  // PlaceModule it is given, and borrows app, device and user level providers from the parent
  // implementations passed to the constructor.
  private static final class PlaceComponentImpl implements PlaceComponent {
    private final PlaceComponentImpl placeComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private Provider<PlaceScreenData> provideExternalActionProvider;

    private Provider<PlaceRepository> providePlaceRepositoryProvider;

    private Provider<PlaceDataUseCase> providePlaceDataUseCaseProvider;

    private Provider<PlaceFavoriteUseCase> providePlaceFavoriteUseCaseProvider;

    private Provider<PlaceScreenUseCase> providePlaceScreenUseCaseProvider;

    private Provider<PlaceRouterImpl> placeRouterImplProvider;

    private Provider<PlaceRouter> startRouterProvider;

    private Provider<PlacePresenter> placePresenterProvider;

    private PlaceComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        PlaceModule placeModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      // initialize must run after the parent references are assigned, because it reads providers
      // straight from appComponentImpl, deviceComponentImpl and userComponentImpl.
      initialize(placeModuleParam);
    }

    /**
     * Order matters here: each create call captures the current value of the provider fields it is
     * passed. A field read before its own assignment would hand null to the factory. So the
     * repository comes first, then the data and favorite use cases, then the screen use case that
     * combines them, then the router, and the presenter last.
     */
    private void initialize(final PlaceModule placeModuleParam) {
      // Every binding that takes the module reads values from placeModuleParam, so a module built
      // for one place only affects this component instance.
      this.provideExternalActionProvider = ScopedProvider.provide(PlaceModule_ProvideExternalActionFactory.create(placeModuleParam));
      this.providePlaceRepositoryProvider = ScopedProvider.provide(PlaceModule_ProvidePlaceRepositoryFactory.create(placeModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider, userComponentImpl.provideFavoritesPlaceRepositoryProvider, userComponentImpl.providePlaceCacheProvider));
      this.providePlaceDataUseCaseProvider = ScopedProvider.provide(PlaceModule_ProvidePlaceDataUseCaseFactory.create(placeModuleParam, providePlaceRepositoryProvider, deviceComponentImpl.provideCountriesWithCitiesRepositoryProvider));
      this.providePlaceFavoriteUseCaseProvider = ScopedProvider.provide(PlaceModule_ProvidePlaceFavoriteUseCaseFactory.create(placeModuleParam, providePlaceRepositoryProvider));
      this.providePlaceScreenUseCaseProvider = ScopedProvider.provide(PlaceModule_ProvidePlaceScreenUseCaseFactory.create(placeModuleParam, providePlaceDataUseCaseProvider, userComponentImpl.providePlaceLoyaltyUseCaseProvider, providePlaceFavoriteUseCaseProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideCrashReporterProvider));
      // This provider is left unwrapped on purpose. Scoping is applied once, on the PlaceRouter
      // binding below, so the presenter and anything else asking for PlaceRouter share the scoped
      // wrapper.
      this.placeRouterImplProvider = PlaceRouterImpl_Factory.create(appComponentImpl.provideRouterProvider);
      // The router implementation is bound as PlaceRouter and scoped here
      this.startRouterProvider = ScopedProvider.provide((Provider) placeRouterImplProvider);
      // The presenter takes startRouterProvider, not placeRouterImplProvider, so it receives the
      // router through the scoped PlaceRouter binding.
      this.placePresenterProvider = ScopedProvider.provide(PlacePresenter_Factory.create(provideExternalActionProvider, providePlaceScreenUseCaseProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideEventDurationTrackerProvider, startRouterProvider));
    }

    /**
     * The navigator holder is injected as a provider, so it is looked up lazily by the activity.
     * The presenter is resolved with get() at injection time, from the scoped provider of this
     * component.
     */
    private PlaceActivity injectPlaceActivity(PlaceActivity instance) {
      NavigatorHolderInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      PlaceActivity_MembersInjector.injectPresenter(instance, placePresenterProvider.get());
      return instance;
    }

    /**
     * Calling inject again on a new activity instance with the same component hands it the
     * presenter from the same scoped provider.
     */
    @Override
    public void inject(PlaceActivity activity) {
      injectPlaceActivity(activity);
    }
  }

  // Graph for the personal feed. Only the repository and use case are built here; every other
  // dependency of PersonalFeedPresenter comes from app level providers.
  private static final class FeedListComponentImpl implements FeedListComponent {
    private final FeedListComponentImpl feedListComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private Provider<FeedRepository> provideFeedRepositoryProvider;

    private Provider<PersonalFeedUseCase> provideFeedUseCaseProvider;

    private FeedListComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        FeedListModule feedListModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(feedListModuleParam);
    }

    /**
     * The repository is assigned before the use case, because the use case factory captures
     * provideFeedRepositoryProvider when it is created.
     */
    private void initialize(final FeedListModule feedListModuleParam) {
      this.provideFeedRepositoryProvider = ScopedProvider.provide(FeedListModule_ProvideFeedRepositoryFactory.create(feedListModuleParam, appComponentImpl.provideApiProvider, userComponentImpl.provideFavoritesPlaceRepositoryProvider, appComponentImpl.authHolderProvider));
      this.provideFeedUseCaseProvider = ScopedProvider.provide(FeedListModule_ProvideFeedUseCaseFactory.create(feedListModuleParam, provideFeedRepositoryProvider, userComponentImpl.providePromoRepositoryProvider, userComponentImpl.provideOrganisationsListRepositoryProvider, appComponentImpl.providePersistentStorageRepositoryProvider, deviceComponentImpl.provideXLocationRepositoryProvider, appComponentImpl.resourceManagerProvider, userComponentImpl.provideProfileRepositoryProvider, appComponentImpl.provideEventDurationTrackerProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideCrashReporterProvider));
    }

    /**
     * Each field is filled from its provider's get() at call time. Injecting the same presenter
     * twice overwrites its fields with whatever the providers return then.
     */
    private PersonalFeedPresenter injectPersonalFeedPresenter(PersonalFeedPresenter instance) {
      PersonalFeedPresenter_MembersInjector.injectPersonalFeedUseCase(instance, provideFeedUseCaseProvider.get());
      PersonalFeedPresenter_MembersInjector.injectPermissionsManager(instance, appComponentImpl.permissionManagerProvider.get());
      PersonalFeedPresenter_MembersInjector.injectPersistentStorage(instance, appComponentImpl.providePersistentStorageRepositoryProvider.get());
      PersonalFeedPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      PersonalFeedPresenter_MembersInjector.injectContext(instance, appComponentImpl.contextProvider.get());
      PersonalFeedPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      PersonalFeedPresenter_MembersInjector.injectCrashReporter(instance, appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    @Override
    public void inject(PersonalFeedPresenter presenter) {
      injectPersonalFeedPresenter(presenter);
    }
  }

  // Graph for the compilations list. The compilation cache comes from the user level, so it
  // outlives this component.
  private static final class CompilationsListComponentImpl implements CompilationsListComponent {
    private final CompilationsListComponentImpl compilationsListComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private Provider<CompilationsListRepository> provideCompilationsListRepositoryProvider;

    private Provider<CompilationsListUseCase> provideCompilationsListUseCaseProvider;

    private CompilationsListComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        CompilationsListModule compilationsListModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(compilationsListModuleParam);
    }

    /**
     * The repository provider must be set first, since the use case factory captures it.
     */
    private void initialize(final CompilationsListModule compilationsListModuleParam) {
      this.provideCompilationsListRepositoryProvider = ScopedProvider.provide(CompilationsListModule_ProvideCompilationsListRepositoryFactory.create(compilationsListModuleParam, appComponentImpl.provideApiProvider, userComponentImpl.provideCompilationCacheProvider, appComponentImpl.authHolderProvider));
      this.provideCompilationsListUseCaseProvider = ScopedProvider.provide(CompilationsListModule_ProvideCompilationsListUseCaseFactory.create(compilationsListModuleParam, provideCompilationsListRepositoryProvider, appComponentImpl.providePersistentStorageRepositoryProvider, deviceComponentImpl.provideXLocationRepositoryProvider));
    }

    /**
     * The use case comes from the scoped provider of this component, while the resource manager
     * and crash reporter come from the app level.
     */
    private CompilationsListPresenter injectCompilationsListPresenter(
        CompilationsListPresenter instance) {
      CompilationsListPresenter_MembersInjector.injectCompilationsListUseCase(instance, provideCompilationsListUseCaseProvider.get());
      CompilationsListPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      CompilationsListPresenter_MembersInjector.injectCrashReporter(instance, appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    @Override
    public void inject(CompilationsListPresenter presenter) {
      injectCompilationsListPresenter(presenter);
    }
  }

  // Graph for the campaigns list. Unlike the feed and compilation repositories, this repository
  // depends only on the API and auth holder, with no cache or favorites input.
  private static final class CampaignsListComponentImpl implements CampaignsListComponent {
    private final CampaignsListComponentImpl campaignsListComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private Provider<CampaignsListRepository> provideCompaignsListRepositoryProvider;

    private Provider<CampaignsListUseCase> provideCampaignsListUseCaseProvider;

    private CampaignsListComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        CampaignsListModule campaignsListModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(campaignsListModuleParam);
    }

    /**
     * The repository is assigned before the use case that captures it.
     */
    private void initialize(final CampaignsListModule campaignsListModuleParam) {
      this.provideCompaignsListRepositoryProvider = ScopedProvider.provide(CampaignsListModule_ProvideCompaignsListRepositoryFactory.create(campaignsListModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider));
      this.provideCampaignsListUseCaseProvider = ScopedProvider.provide(CampaignsListModule_ProvideCampaignsListUseCaseFactory.create(campaignsListModuleParam, provideCompaignsListRepositoryProvider, appComponentImpl.providePersistentStorageRepositoryProvider, deviceComponentImpl.provideXLocationRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
    }

    private CampaignsListPresenter injectCampaignsListPresenter(CampaignsListPresenter instance) {
      CampaignsListPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      CampaignsListPresenter_MembersInjector.injectUseCase(instance, provideCampaignsListUseCaseProvider.get());
      CampaignsListPresenter_MembersInjector.injectCrashReporter(instance, appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    @Override
    public void inject(CampaignsListPresenter presenter) {
      injectCampaignsListPresenter(presenter);
    }
  }

  // Graph for a single compilation screen, built from CompilationModule.
  private static final class CompilationComponentImpl implements CompilationComponent {
    private final CompilationComponentImpl compilationComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private Provider<CompilationRepository> provideCompilationRepositoryProvider;

    private Provider<CompilationUseCase> provideCompilationUseCaseProvider;

    private CompilationComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        CompilationModule compilationModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(compilationModuleParam);
    }

    private void initialize(final CompilationModule compilationModuleParam) {
      this.provideCompilationRepositoryProvider = ScopedProvider.provide(CompilationRepositoryFactory.create(compilationModuleParam, appComponentImpl.provideApiProvider, userComponentImpl.provideFavoritesPlaceRepositoryProvider, userComponentImpl.provideCompilationCacheProvider, appComponentImpl.authHolderProvider));
      this.provideCompilationUseCaseProvider = ScopedProvider.provide(CompilationFeedFactory.create(compilationModuleParam, provideCompilationRepositoryProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideCrashReporterProvider));
    }

    /**
     * Only the use case and resource manager are injected. The analytics and crash reporter reach
     * this screen through the use case, not the presenter.
     */
    private CompilationPresenter injectCompilationPresenter(CompilationPresenter instance) {
      CompilationPresenter_MembersInjector.injectCompilationUseCase(instance, provideCompilationUseCaseProvider.get());
      CompilationPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(CompilationPresenter presenter) {
      injectCompilationPresenter(presenter);
    }
  }

  // Graph for the gallery screens. It declares no providers of its own; the only app level
  // dependency it uses is the resource manager for PhotoPresenter.
  private static final class GalleryComponentImpl implements GalleryComponent {
    private final GalleryComponentImpl galleryComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private GalleryComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public void inject(GalleryPresenter presenter) {
      // Nothing to inject.
    }

    private PhotoPresenter injectPhotoPresenter(PhotoPresenter instance) {
      PhotoPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(PhotoPresenter presenter) {
      injectPhotoPresenter(presenter);
    }
  }

  // Graph for the web reservation screen. Its single use case is built from the user level profile
  // repository.
  private static final class WebReservationComponentImpl implements WebReservationComponent {
    private final WebReservationComponentImpl webReservationComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private Provider<WebReservationUseCase> provideWebReservationUseCaseProvider;

    private WebReservationComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        WebReservationModule webReservationModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(webReservationModuleParam);
    }

    /**
     * The use case wraps the user level profile repository, so it sees the same repository as
     * other user scoped screens.
     */
    private void initialize(final WebReservationModule webReservationModuleParam) {
      this.provideWebReservationUseCaseProvider = ScopedProvider.provide(WebReservationModule_ProvideWebReservationUseCaseFactory.create(webReservationModuleParam, userComponentImpl.provideProfileRepositoryProvider));
    }

    /**
     * The use case is resolved from the scoped provider. The resource manager and analytics are
     * resolved from the app level.
     */
    private WebReservationPresenter injectWebReservationPresenter(
        WebReservationPresenter instance) {
      WebReservationPresenter_MembersInjector.injectUseCase(instance, provideWebReservationUseCaseProvider.get());
      WebReservationPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      WebReservationPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    @Override
    public void inject(WebReservationPresenter presenter) {
      injectWebReservationPresenter(presenter);
    }
  }

  private static final class ReservationsHistoryComponentImpl implements ReservationsHistoryComponent {
    private final ReservationsHistoryComponentImpl reservationsHistoryComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private Provider<ReservationsHistoryRepository> provideReservationsHistoryRepositoryProvider;

    private Provider<ReservationsHistoryUseCase> provideReservationsHistoryUseCaseProvider;
  }
}
