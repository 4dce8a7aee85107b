package ru.evnovel.guestapp.di.component.app;

import account.FeatureFlags;
import account.UserSession;

import app.analytics.AnalyticsTracker;

import auth.AuthUseCase;
import auth.CountryCodePresenter;

import binding.StateBinding;

import app.referral2.CampaignListPresenter;

import app.galnerix.AboutSecurityPresenter;
import app.galnerix.BindCardOfferPresenter;
import app.galnerix.CartPresenterInjector;
import app.galnerix.SpasiboPromoPresenter;

import app.checkin2.CheckInTablePresenter2;

import com.redmadrobot.evnovel.App;
import com.redmadrobot.evnovel.internal.notifications.EvnovelFirebaseMessagingService;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.app.CountryCodesDataManager;
import com.redmadrobot.evnovel.network.ApiHolder;
import com.redmadrobot.evnovel.ui.activity.campaigns.CampaignInfoActivity;

import creator.Provider;

import app.data2.ContactsApi;
import app.data2.CountryApi;
import app.data2.FullOrganizationApi;
import app.data2.InformationApi;
import app.data2.MarketingCampaignApi;
import app.data2.OrganizationApi;
import app.data2.OrganizationWalletApi;
import app.data2.PaymentCodeApi;
import app.data2.PaymentMethodsApi;
import app.data2.UserProfileApi;
import app.data2.UserSessionApi;
import app.data2.WalletApi;

import app.auth.AuthStore;

import app.di.factories.CoachModule;
import app.di.factories.CountriesWithCitiesModule;
import app.di.factories.InfoModule;
import app.di.factories.LocationModule;
import app.di.factories.MapInfoModule;
import app.di.factories.RateAppModule;
import app.di.factories.UiKitModule;

import dialog.RatePlayStoreDialog;
import dialog.RatePlayStoreDialogInjector;

import feed.MainFeedUseCase;

import feedback.ProfileInteractor;

import injector.DependencyDebugPanelProvider;
import app.injector.PresenterInjector;

import app.invite.SplitInviteUseCase;

import app.organization3.OrganizationLocator;

import map.MapPresenter;

import app.di4.AbonementUseCaseFactory;
import app.di4.AccountStoreFactory;
import app.di4.ApiDataSourceFactory;
import app.di4.ApiServiceFactory3;
import app.di4.ApiStorageFactory;
import app.di4.AppModule;
import modules.AuthDependencyInjector_ProvideDebugAuthUseCaseFactory;
import app.di4.AuthValidationUseCaseFactory;
import app.di4.CacheModule;
import modules.CacheModule_ProvideFavoritesCacheFactory;
import app.di4.ClientConfigFactory;
import app.di4.CompilationCacheFactory;
import app.di4.ConfigFactory;
import app.di4.CoordinatorFactory;
import app.di4.CountryCodesManagerFactory;
import app.di4.CouponUseCaseFactory;
import app.di4.DataManagerFactory;
import app.di4.EnterNameUseCaseFactory;
import app.di4.ErrorTrackerFactory;
import app.di4.FlagCacheFactory;
import app.di4.GatewayFactory2;
import app.di4.HandlerFactory;
import app.di4.ItemProviderAltFactory;
import app.di4.ItemProviderFactory;
import app.di4.LoyaltyUseCaseFactory;
import app.di4.ManagerFactory;
import app.di4.MarketingUseCaseFactory;
import app.di4.PaymentProfileModule;
import app.di4.PlaceCacheFactory;
import app.di4.PlaceModule2;
import app.di4.EvvaLinUseCaseFactory;
import app.di4.PromoFeedFactory;
import app.di4.PromocodeRepositoryFactory;
import app.di4.RankUseCaseFactory;
import app.di4.RemoteSourceFactory;
import app.di4.RepositoryFactory;
import modules.RepositoryModule;
import app.di4.ResultFactory;
import app.di4.ReviewsSourceFactory;
import app.di4.RouterFactory;
import app.di4.RpkModule;
import app.di4.SearchResultsFactory;
import app.di4.ServiceFactory;
import app.di4.SessionModule;
import modules.SplitInviteModule;
import app.di4.SubscriptionFactory2;
import app.di4.UploadSessionFactory;
import app.di4.UserProviderFactory;
import app.di4.WalletUseCaseFactory;
import app.di4.WalletsListUseCaseFactory;

import app.notifications.ui.EnableNotificationsPresenter;

import app.location.OrganizationsListViewModel;

import app.payment.binding.BindCardUseCase;

import app.payment3.PaymentCodeProvider;

import places.AllPlacesPresenter;

import app.organization.presenters.PresenterMembersInjector;
import app.organization.presenters.SplitInvitePresenter;

import profile.ProfilePresenter;
import profile.QuitPresenter;
import profile.QuitPresenter_MembersInjector;

import profilewallet.ProfileWalletPagerItemListView;
import profilewallet.ProfileWalletPagerItemListViewInjector;

import app.resources2.ResourceManager;

import ru.evnovel.guestapp.auth.EnterNameUseCase;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.split.SplitInviteComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.module.device.user.UserFavoritesModule;
import ru.evnovel.guestapp.di.module.device.user.UserFavoritesModule_ProvideFavoritesPlaceRepositoryFactory;
import ru.evnovel.guestapp.model.compilation.Compilation;
import ru.evnovel.guestapp.model.place.Place;
import ru.evnovel.guestapp.model.place.PlaceId;
import ru.evnovel.guestapp.model.place.ShortPlace;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter;
import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository;
import ru.evnovel.guestapp.storage.DataCache;
import ru.evnovel.guestapp.usecase.auth.AuthValidationUseCase;
import ru.evnovel.guestapp.usecase.place.MarketingCampaignsAndGiftsUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceAbonementUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceCurrentRankUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;
import ru.evnovel.guestapp.usecase.place.EvvaLinUseCase;
import ru.evnovel.guestapp.usecase.user.wallets.WalletUseCase;
import ru.evnovel.guestapp.usecase.user.wallets.WalletsListUseCase;

import scope.ScopedProvider;

import app.screen.injection.CheckInListItem;
import app.screen.injection.CheckInScreen2;
import app.screen.injection.CheckInView;
import app.screen.injection.ViewMembersInjector;

import app.profile.viewmodel.EditProfileInteractor;
import app.profile.viewmodel.PaymentMethodsUseCase;
import app.profile.viewmodel.ProfileViewModel;

import app.wallet.WalletsPaginationUseCase;

public final class DaggerAppComponent {
    /**
     * Device-level component. It reaches app-level bindings through appComponentImpl and passes
     * itself to the split-invite and user sub-builders, so children can read its providers.
     */
    private static final class DeviceComponentImpl implements DeviceComponent {
        private final AppComponentImpl appComponentImpl;
        /**
         * Field initializers run before the constructor body, so this self-reference is already
         * set when initialize runs and when builders are created.
         */
        private final DeviceComponentImpl deviceComponentImpl = this;

        private DeviceComponentImpl(AppComponentImpl appComponentImpl, CoachModule coachModule, LocationModule locationModule, MapInfoModule mapInfoModule, InfoModule infoModule, RepositoryModule repositoryModule, RateAppModule rateAppModule, UiKitModule uiKitModule, CountriesWithCitiesModule countriesWithCitiesModule) {
            // Assigned before initialize so that initialize can read app-level providers.
            // Reversing these two lines would make any such read throw.
            this.appComponentImpl = appComponentImpl;
            initialize(coachModule, locationModule, mapInfoModule, infoModule, repositoryModule, rateAppModule, uiKitModule, countriesWithCitiesModule);
        }

        /**
         * Each inject method calls get() at injection time. Which instance the target receives
         * therefore depends on how the app-level provider is scoped, and it is not re-read later.
         */
        private ProfileWalletPagerItemListView injectProfileWalletPagerItemListView(ProfileWalletPagerItemListView instance) {
            // The casts assume each app-level binding's type. If the binding changes, this fails
            // with ClassCastException when the view is injected, not when the app starts.
            ProfileWalletPagerItemListViewInjector.injectFeatureFlags(instance, (FeatureFlags) this.appComponentImpl.appConfigManagerProvider.get());
            ProfileWalletPagerItemListViewInjector.injectResourceManager(instance, (ResourceManager) this.appComponentImpl.resourceManagerProvider.get());
            return instance;
        }

        private QuitPresenter injectQuitPresenter(QuitPresenter instance) {
            // authHolderProvider is injected as UserSession here and used the same way elsewhere,
            // so all of these see whatever that one provider returns.
            QuitPresenter_MembersInjector.injectUserSession(instance, (UserSession) this.appComponentImpl.authHolderProvider.get());
            QuitPresenter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) this.appComponentImpl.provideAnalyticsProvider.get());
            return instance;
        }

        private RatePlayStoreDialog injectRatePlayStoreDialog(RatePlayStoreDialog instance) {
            RatePlayStoreDialogInjector.injectAnalytics(instance, (AnalyticsTracker) this.appComponentImpl.provideAnalyticsProvider.get());
            return instance;
        }

        private SpasiboPromoPresenter injectSpasiboHintPresenter(SpasiboPromoPresenter instance) {
            CartPresenterInjector.injectTracker(instance, (AnalyticsTracker) this.appComponentImpl.provideAnalyticsProvider.get());
            return instance;
        }

        /**
         * The settings, navigator and logger slots receive a ResourceManager, FeatureFlags and
         * AnalyticsTracker respectively. Keep each argument matched to the parameter type its
         * injector method expects.
         */
        private CheckInView injectStampsCampaignInfoCardPresenter(CheckInView instance) {
            ViewMembersInjector.injectSettings(instance, (ResourceManager) this.appComponentImpl.resourceManagerProvider.get());
            ViewMembersInjector.injectNavigator(instance, (FeatureFlags) this.appComponentImpl.appConfigManagerProvider.get());
            ViewMembersInjector.injectLogger(instance, (AnalyticsTracker) this.appComponentImpl.provideAnalyticsProvider.get());
            return instance;
        }

        @Override
        public void inject(CheckInScreen2 screen) {
            // Delegates to the injection routine for this target type. The routine's name is not
            // tied to the parameter type, so match by signature when editing.
            injectGiftGroupPresenter(screen);
        }

        @Override
        public void inject(GiftInfoPresenter presenter) {
            injectGiftInfoPresenter2(presenter);
        }

        @Override
        public void inject(RatePlayStoreDialog view) {
            injectRatePlayStoreDialog(view);
        }

        @Override
        public void inject(CheckInView view) {
            injectStampsCampaignInfoCardPresenter(view);
        }

        @Override
        public void inject(CheckInListItem item) {
            // Same pattern: the target type, not the helper's name, decides which helper applies.
            injectGiftInfoPresenter(item);
        }

        @Override
        public void inject(MapPresenter presenter) {
            injectMapPresenter(presenter);
        }

        @Override
        public void inject(SpasiboPromoPresenter presenter) {
            injectSpasiboHintPresenter(presenter);
        }

        @Override
        public SplitInviteComponent.Builder splitInviteBuilder() {
            // A new builder on every call. It carries both parents, so split-invite bindings can
            // use app and device providers.
            return new SplitInviteComponentBuilder(this.appComponentImpl, this.deviceComponentImpl);
        }

        @Override
        public void inject(ProfileWalletPagerItemListView view) {
            injectProfileWalletPagerItemListView(view);
        }

        @Override
        public void inject(EnableNotificationsPresenter presenter) {
            injectEnableNotificationsPresenter(presenter);
        }

        @Override
        public void inject(QuitPresenter presenter) {
            injectQuitPresenter(presenter);
        }

        @Override
        public void inject(CheckInTablePresenter2 presenter) {
            injectCheckInTablePresenter(presenter);
        }

        @Override
        public void inject(CampaignInfoActivity activity) {
            injectCampaignInfoActivity(activity);
        }

        @Override
        public UserComponent.Builder userBuilder() {
            // A new builder on every call. Each UserComponent built from it gets its own scoped
            // providers from UserComponentImpl.initialize.
            return new UserComponentBuilder(this.appComponentImpl, this.deviceComponentImpl);
        }

        @Override
        public void inject(CheckInTablePresenter presenter) {
            injectCheckInTablePresenter2(presenter);
        }

        @Override
        public void inject(EvnovelFirebaseMessagingService service) {
            injectEvnovelFirebaseMessagingService(service);
        }

        @Override
        public void inject(AllPlacesPresenter presenter) {
            injectAllPlacesPresenter(presenter);
        }

        @Override
        public void inject(CampaignListPresenter presenter) {
            injectCampaignsListPresenter(presenter);
        }

        @Override
        public void inject(BindCardOfferPresenter presenter) {
            injectLinkCardHintPresenter(presenter);
        }

        @Override
        public void inject(App app) {
            injectApp(app);
        }

        @Override
        public void inject(AboutSecurityPresenter presenter) {
            injectLinkCardSecurityHintPresenter(presenter);
        }

        // Nothing to inject into this presenter.
        @Override
        public void inject(ProfilePresenter presenter) {}
    }

    /**
     * Child of the device component. It holds no provider fields of its own, so its bindings are
     * rebuilt on each request.
     */
    private static final class SplitInviteComponentImpl implements SplitInviteComponent {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final SplitInviteComponentImpl splitInviteComponentImpl = this;
        private final SplitInviteModule splitInviteModule;

        private SplitInviteComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, SplitInviteModule splitInviteModule) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.splitInviteModule = splitInviteModule;
        }

        /**
         * Not cached: each call creates a new repository from the module, the API holder and the
         * current session.
         */
        private OrganizationApi splitInviteRepository() {
            return ClientConfigFactory.provideClientConfig(this.splitInviteModule, (ApiHolder) this.appComponentImpl.provideApiProvider.get(), (UserSession) this.appComponentImpl.authHolderProvider.get());
        }

        /**
         * Calls splitInviteRepository() again, so every use case gets its own repository instance.
         */
        private SplitInviteUseCase splitInviteUseCase() {
            return ErrorTrackerFactory.provideErrorTracker(this.splitInviteModule, splitInviteRepository(), (ResourceManager) this.appComponentImpl.resourceManagerProvider.get(), (CrashReporter) this.appComponentImpl.provideCrashReporterProvider.get());
        }

        /**
         * Each injection builds a fresh use case and repository chain. Two presenters never share
         * split-invite state through this component.
         */
        private SplitInvitePresenter injectSplitInvitePresenter(SplitInvitePresenter instance) {
            // The two injections are independent of each other. The order only affects when the
            // use case chain is constructed relative to the resource manager lookup.
            PresenterMembersInjector.injectSecondDependency(instance, splitInviteUseCase());
            PresenterMembersInjector.injectFirstDependency(instance, (ResourceManager) this.appComponentImpl.resourceManagerProvider.get());
            return instance;
        }

        @Override
        public void inject(SplitInvitePresenter presenter) {
            injectSplitInvitePresenter(presenter);
        }
    }

    /**
     * User-level component. Its bindings live in the provider fields below and are wired in
     * initialize, drawing on both the app and device components.
     */
    private static final class UserComponentImpl implements UserComponent {
        private final AppComponentImpl appComponentImpl;
        /**
         * These provider fields are not final and stay null until initialize assigns them. Nothing
         * may read them before that.
         */
        private Provider<DataCache<String, Boolean>> provideActivatedCampaignsCacheProvider;
        private Provider<UserSessionApi> provideAuthRepositoryProvider;
        private Provider<BindCardUseCase> provideBindCardUseCaseProvider;
        private Provider<AuthUseCase> provideCheckSmsUseCaseProvider;
        private Provider<DataCache<Long, Compilation>> provideCompilationCacheProvider;
        private Provider<CountryCodesDataManager> provideCountryCodesDataManagerProvider;
        private Provider<CountryApi> provideCountryCodesRepositoryProvider;
        private Provider<CountryCodePresenter> provideCountryCodesUseCaseProvider;
        private Provider<AuthStore> provideDebugAuthUseCaseProvider;
        private Provider<EnterNameUseCase> provideEnterNameUseCaseProvider;
        private Provider<DataCache<Long, ShortPlace>> provideFavoritesCacheProvider;
        private Provider<FavoritePlacesRepository> provideFavoritesPlaceRepositoryProvider;
        private Provider<MainFeedUseCase> provideFeedUseCaseProvider;
        private Provider<ProfileInteractor> provideFeedbackUseCaseProvider;
        private Provider<PaymentCodeProvider> provideGenerateRpkUseCaseProvider;
        private Provider<MarketingCampaignsAndGiftsUseCase> provideMarketingCampaignsAndGiftsUseCaseProvider;
        private Provider<OrganizationLocator> provideNearestOrganizationInfoUseCaseProvider;
        private Provider<FullOrganizationApi> provideOrganisationRepositoryProvider;
        private Provider<OrganizationWalletApi> provideOrganisationsListRepositoryProvider;
        private Provider<OrganizationsListViewModel> provideOrganizationPhoneTrackingPaginationUseCaseProvider;
        private Provider<OrganizationsListViewModel> provideOrganizationSelectedPaginationUseCaseProvider;
        private Provider<PaymentMethodsUseCase> providePaymentMethodProfileListUseCaseProvider;
        private Provider<PaymentMethodsApi> providePaymentSourceRepositoryProvider;
        private Provider<PlaceAbonementUseCase> providePlaceAbonementUseCaseProvider;
        private Provider<DataCache<PlaceId, Place>> providePlaceCacheProvider;
        private Provider<PlaceCouponUseCase> providePlaceCouponUseCaseProvider;
        private Provider<PlaceCurrentRankUseCase> providePlaceCurrentRankUseCaseProvider;
        private Provider<PlaceLoyaltyUseCase> providePlaceLoyaltyUseCaseProvider;
        private Provider<EvvaLinUseCase> provideEvvaLinUseCaseProvider;
        private Provider<EditProfileInteractor> provideProfileEditUseCaseProvider;
        private Provider<ProfileViewModel> provideProfileInfoUseCaseProvider;
        private Provider<UserProfileApi> provideProfileRepositoryProvider;
        private Provider<MarketingCampaignApi> providePromoRepositoryProvider;
        private Provider<PromocodeCampaignsRepository> providePromocodeCampaignsRepositoryProvider;
        private Provider<ContactsApi> provideReCaptchaRepositoryProvider;
        private Provider<PaymentCodeApi> provideRpkRepositoryProvider;
        private Provider<WalletApi> provideWalletRepositoryProvider;
        private Provider<WalletUseCase> provideWalletUseCaseProvider;
        private Provider<WalletsListUseCase> provideWalletsListUseCaseProvider;
        private Provider<WalletsPaginationUseCase> provideWalletsPaginationUseCaseProvider;
        private final AppModule authModule;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl = this;

        /**
         * Not stored in a provider field: every call builds a new AuthValidationUseCase from the
         * module and the app-level info repository.
         */
        private AuthValidationUseCase authValidationUseCase() {
            return AuthValidationUseCaseFactory.provideAuthValidationUseCase(this.authModule, (InformationApi) this.appComponentImpl.provideInfoRepositoryProvider.get());
        }

        /**
         * provideDebugAuthUseCaseProvider is only assigned in initialize. Calling this before
         * initialize has run would throw a NullPointerException on get().
         */
        private DependencyDebugPanelProvider injectDependencyDebugPanelProvider(DependencyDebugPanelProvider instance) {
            // The cast assumes the app-level configuration binding yields a StateBinding. Changing
            // that binding's type turns this into a ClassCastException at injection time.
            PresenterInjector.injectStateBinding(instance, (StateBinding) this.appComponentImpl.provideConfigurationManagerProvider.get());
            PresenterInjector.injectAuthStore(instance, this.provideDebugAuthUseCaseProvider.get());
            PresenterInjector.injectUserSession(instance, (UserSession) this.appComponentImpl.authHolderProvider.get());
            return instance;
        }

        /**
         * Builds every user-scoped binding, and the order of the assignments matters. Each
         * factory's create call receives the current value of the provider fields passed to it. If
         * a line ran before the field it reads was assigned, that factory would hold null and fail
         * only later, on its first get(). Keep every assignment below the ones it reads.
         */
        private void initialize(AppModule authModule, PlaceModule2 placeModule, RpkModule rpkModule, PaymentProfileModule paymentProfileModule, SessionModule sessionModule, CacheModule cacheModule, UserFavoritesModule userFavoritesModule) {
            // Each binding here is wrapped in ScopedProvider. Whatever scoping that wrapper
            // applies therefore belongs to this UserComponentImpl instance, and a new user
            // component starts with its own set.
            this.provideDebugAuthUseCaseProvider = ScopedProvider.create(AuthDependencyInjector_ProvideDebugAuthUseCaseFactory.create(sessionModule, this.appComponentImpl.authHolderProvider));
            this.provideFavoritesCacheProvider = ScopedProvider.create(CacheModule_ProvideFavoritesCacheFactory.create(cacheModule));
            // Reads provideFavoritesCacheProvider, so it must stay after the assignment above.
            this.provideFavoritesPlaceRepositoryProvider = ScopedProvider.create(UserFavoritesModule_ProvideFavoritesPlaceRepositoryFactory.create(userFavoritesModule, this.appComponentImpl.provideApiProvider, this.provideFavoritesCacheProvider, this.appComponentImpl.providePersistentStorageRepositoryProvider, this.appComponentImpl.provideAnalyticsProvider, this.appComponentImpl.authHolderProvider));
            this.provideOrganisationRepositoryProvider = ScopedProvider.create(ApiDataSourceFactory.create(placeModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.authHolderProvider));
            this.provideRpkRepositoryProvider = ScopedProvider.create(ApiServiceFactory3.create(rpkModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.authHolderProvider));
            // Depends on provideRpkRepositoryProvider from the previous line. Swapping these two
            // lines would hand ResultFactory a null provider.
            this.provideGenerateRpkUseCaseProvider = ScopedProvider.create(ResultFactory.create(rpkModule, this.provideRpkRepositoryProvider));
            this.provideProfileRepositoryProvider = ScopedProvider.create(UploadSessionFactory.create(paymentProfileModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.provideUploadApiProvider, this.appComponentImpl.providePersistentStorageRepositoryProvider, this.appComponentImpl.authHolderProvider, this.appComponentImpl.resourceManagerProvider));
            this.providePaymentSourceRepositoryProvider = ScopedProvider.create(ConfigFactory.create(paymentProfileModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.providePersistentStorageRepositoryProvider, this.appComponentImpl.authHolderProvider, this.appComponentImpl.resourceManagerProvider));
            this.providePromocodeCampaignsRepositoryProvider = ScopedProvider.create(PromocodeRepositoryFactory.create(paymentProfileModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.authHolderProvider));
            // Reads provideProfileRepositoryProvider, providePaymentSourceRepositoryProvider and
            // providePromocodeCampaignsRepositoryProvider. All three must be assigned first, which
            // the three lines above do.
            this.provideProfileInfoUseCaseProvider = ScopedProvider.create(PromoFeedFactory.create(paymentProfileModule, this.provideProfileRepositoryProvider, this.appComponentImpl.resourceManagerProvider, this.providePaymentSourceRepositoryProvider, this.providePromocodeCampaignsRepositoryProvider, this.appComponentImpl.provideAnalyticsProvider));
            // Both rank use cases, the marketing and gifts use case, and the loyalty use case
            // below all read provideOrganisationRepositoryProvider, assigned earlier in this
            // method.
            this.providePlaceCurrentRankUseCaseProvider = ScopedProvider.create(RankUseCaseFactory.create(placeModule, this.provideOrganisationRepositoryProvider));
            this.provideEvvaLinUseCaseProvider = ScopedProvider.create(EvvaLinUseCaseFactory.create(placeModule, this.provideOrganisationRepositoryProvider));
            this.provideMarketingCampaignsAndGiftsUseCaseProvider = ScopedProvider.create(MarketingUseCaseFactory.create(placeModule, this.provideOrganisationRepositoryProvider, this.appComponentImpl.giftRepositoryImplProvider));
            this.providePlaceCouponUseCaseProvider = ScopedProvider.create(CouponUseCaseFactory.create(placeModule, this.appComponentImpl.couponRepositoryImplProvider));
            this.providePlaceAbonementUseCaseProvider = ScopedProvider.create(AbonementUseCaseFactory.create(placeModule, this.appComponentImpl.abonementRepositoryImplProvider));
            // Reads all five place use-case providers assigned on the lines just above, plus the
            // organisation repository provider. This must remain the last of that group.
            this.providePlaceLoyaltyUseCaseProvider = ScopedProvider.create(LoyaltyUseCaseFactory.create(placeModule, this.providePlaceCurrentRankUseCaseProvider, this.provideEvvaLinUseCaseProvider, this.provideMarketingCampaignsAndGiftsUseCaseProvider, this.providePlaceCouponUseCaseProvider, this.providePlaceAbonementUseCaseProvider, this.provideOrganisationRepositoryProvider));
            this.providePromoRepositoryProvider = ScopedProvider.create(ApiStorageFactory.create(placeModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.providePersistentStorageRepositoryProvider, this.appComponentImpl.authHolderProvider));
            this.provideOrganisationsListRepositoryProvider = ScopedProvider.create(RemoteSourceFactory.create(placeModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.authHolderProvider));
            this.provideAuthRepositoryProvider = ScopedProvider.create(AccountStoreFactory.create(authModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.providePersistentStorageRepositoryProvider, this.appComponentImpl.provideAnalyticsProvider, this.appComponentImpl.authHolderProvider));
            this.provideReCaptchaRepositoryProvider = ScopedProvider.create(UserProviderFactory.create(authModule));
            // Reads provideAuthRepositoryProvider and provideReCaptchaRepositoryProvider, assigned
            // just above, and provideProfileRepositoryProvider, assigned earlier. Moving this line
            // up would pass nulls.
            this.provideCheckSmsUseCaseProvider = ScopedProvider.create(ManagerFactory.create(authModule, this.provideAuthRepositoryProvider, this.provideReCaptchaRepositoryProvider, this.appComponentImpl.provideEventDurationTrackerProvider, this.appComponentImpl.provideInfoRepositoryProvider, this.appComponentImpl.provideAnalyticsProvider, this.provideProfileRepositoryProvider));
            // The country-code chain is strictly ordered: data manager, then repository (which
            // reads the data manager), then use case (which reads the repository).
            this.provideCountryCodesDataManagerProvider = ScopedProvider.create(CountryCodesManagerFactory.create(authModule, this.appComponentImpl.provideGsonFactoryProvider));
            this.provideCountryCodesRepositoryProvider = ScopedProvider.create(DataManagerFactory.create(authModule, this.provideCountryCodesDataManagerProvider));
            this.provideCountryCodesUseCaseProvider = ScopedProvider.create(ServiceFactory.create(authModule, this.provideCountryCodesRepositoryProvider));
            // Reuses the same provideProfileRepositoryProvider as the SMS-check, profile-edit and
            // feedback bindings. Every consumer therefore goes through one provider object rather
            // than separate ones.
            this.provideEnterNameUseCaseProvider = ScopedProvider.create(EnterNameUseCaseFactory.create(authModule, this.provideProfileRepositoryProvider));
            // Reads provideCheckCoachUseCaseProvider and provideLocationUseCaseProvider from
            // deviceComponentImpl. Those fields must already be set on the parent device component
            // when this runs, or the factory receives null.
            this.provideFeedUseCaseProvider = ScopedProvider.create(SearchResultsFactory.create(placeModule, this.appComponentImpl.provideGeoCoderRepositoryProvider, this.providePromoRepositoryProvider, this.provideOrganisationsListRepositoryProvider, this.appComponentImpl.provideFeedRepositoryProvider, this.deviceComponentImpl.provideCheckCoachUseCaseProvider, this.deviceComponentImpl.provideLocationUseCaseProvider, this.appComponentImpl.provideAnalyticsProvider));
            this.provideNearestOrganizationInfoUseCaseProvider = ScopedProvider.create(ReviewsSourceFactory.create(placeModule, this.provideOrganisationRepositoryProvider, this.appComponentImpl.provideFeedRepositoryProvider, this.deviceComponentImpl.provideCheckCoachUseCaseProvider, this.deviceComponentImpl.provideLocationUseCaseProvider, this.appComponentImpl.provideAnalyticsProvider));
            // These two pagination bindings share the same pair of inputs, the organisations-list
            // repository and the device location use case, and are built by different factories.
            this.provideOrganizationPhoneTrackingPaginationUseCaseProvider = ScopedProvider.create(ItemProviderFactory.create(placeModule, this.provideOrganisationsListRepositoryProvider, this.deviceComponentImpl.provideLocationUseCaseProvider));
            this.provideOrganizationSelectedPaginationUseCaseProvider = ScopedProvider.create(ItemProviderAltFactory.create(placeModule, this.provideOrganisationsListRepositoryProvider, this.deviceComponentImpl.provideLocationUseCaseProvider));
            this.provideWalletRepositoryProvider = ScopedProvider.create(HandlerFactory.create(placeModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.providePersistentStorageRepositoryProvider, this.appComponentImpl.authHolderProvider));
            // Reads provideWalletRepositoryProvider, assigned on the previous line. The
            // wallets-list and wallet use cases below read it too.
            this.provideWalletsPaginationUseCaseProvider = ScopedProvider.create(CoordinatorFactory.create(placeModule, this.provideWalletRepositoryProvider, this.deviceComponentImpl.provideLocationUseCaseProvider));
            // Reads providePaymentSourceRepositoryProvider, assigned earlier. The bind-card
            // binding below depends on it as well.
            this.providePaymentMethodProfileListUseCaseProvider = ScopedProvider.create(RepositoryFactory.create(paymentProfileModule, this.providePaymentSourceRepositoryProvider));
            this.provideProfileEditUseCaseProvider = ScopedProvider.create(GatewayFactory2.create(paymentProfileModule, this.provideProfileRepositoryProvider));
            this.provideFeedbackUseCaseProvider = ScopedProvider.create(RouterFactory.create(paymentProfileModule, this.provideProfileRepositoryProvider, this.appComponentImpl.provideAnalyticsProvider));
            this.provideBindCardUseCaseProvider = ScopedProvider.create(SubscriptionFactory2.create(paymentProfileModule, this.providePaymentSourceRepositoryProvider, this.appComponentImpl.resourceManagerProvider, this.appComponentImpl.provideAnalyticsProvider, this.appComponentImpl.provideEventDurationTrackerProvider, this.appComponentImpl.provideCrashReporterProvider));
            // Also takes provideXLocationRepositoryProvider from the device component, which must
            // be initialized before this user component.
            this.provideWalletsListUseCaseProvider = ScopedProvider.create(WalletsListUseCaseFactory.create(placeModule, this.provideWalletRepositoryProvider, this.appComponentImpl.providePersistentStorageRepositoryProvider, this.deviceComponentImpl.provideXLocationRepositoryProvider));
            this.provideWalletUseCaseProvider = ScopedProvider.create(WalletUseCaseFactory.create(placeModule, this.provideWalletRepositoryProvider));
            // These three caches read only cacheModule, so they do not depend on the other
            // bindings' order. They are still assigned here, before any injection can ask for
            // them.
            this.provideActivatedCampaignsCacheProvider = ScopedProvider.create(FlagCacheFactory.create(cacheModule));
            this.provideCompilationCacheProvider = ScopedProvider.create(CompilationCacheFactory.create(cacheModule));
            this.providePlaceCacheProvider = ScopedProvider.create(PlaceCacheFactory.create(cacheModule));
        }
    }
}
