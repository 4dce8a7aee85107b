package ru.evnovel.guestapp.di.component.app;

import app.base.SitePresenter_MembersInjector;

import account.FeatureFlags;
import com.redmadrobot.plazius.model.app.RemoteConfigManager;
import account.UserSession;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.analytics.DurationTracker;
import app.auth.AuthStore;
import app.auth4.CheckSmsPresenter_MembersInjector;
import app.auth4.CountryCodesPresenter_MembersInjector;
import app.auth4.AuthorizationPresenter;
import app.auth4.AuthorizationPresenter_MembersInjector;
import app.auth4.CheckSmsPresenter;
import app.auth4.CountryCodesPresenter;
import app.base.SitePresenter;
import app.bindcard.BindCardPresenter;
import app.checkin.CheckInEmailInteractor;
import app.checkin.CheckInWaiterInteractor;
import app.checkin2.CallWaiterPresenter;
import app.checkin2.CheckInRpkPresenter2;
import app.checkin2.CheckInRpkPresenter2_MembersInjector;
import app.checkin2.CheckInTablePresenter2;
import app.checkin2.CheckInTalvoVioPresenter;
import app.checkin2.OrderUpdatingPresenter;
import app.checkin2.OrderWaitingPresenter;
import app.checkin2.WriteMessageToWaiterPresenter;
import app.checkin3.OrganizationCheckInPresenter_MembersInjector;
import app.checkin3.OrganizationCheckInPresenter;
import app.checkout.CheckUseCase;
import app.checkout.OrderElementsLoader;
import app.checkout.PaymentResultUseCase;
import app.checkout.ValidateCodeUseCase;
import app.dashboard.PlaceSearchPresenter_MembersInjector;
import app.dashboard.PlaceSearchPresenter;
import app.data2.AnalyticsApi;
import app.data2.CoachApi;
import app.data2.ContactsApi;
import app.data2.CountryApi;
import app.domain.AddressApi;
import app.data2.FullOrganizationApi;
import app.data2.HistoryApi;
import app.data2.InformationApi;
import app.data2.MapPlacesApi;
import app.data2.MarketingCampaignApi;
import app.data2.OrderCompletionApi;
import app.data2.OrderStatusApi;
import app.data2.OrganizationApi;
import app.data2.OrganizationListApi;
import app.data2.OrganizationSearchApi;
import app.data2.OrganizationWalletApi;
import app.data2.PaymentApi;
import app.data2.PaymentCodeApi;
import app.data2.PaymentMethodsApi;
import app.data2.PlacesSearchApi;
import app.data2.RateApi;
import app.data2.ReferralApi;
import app.data2.ReferrerApi;
import app.data2.ReservationApi;
import app.data2.ReviewApi;
import app.data2.SpasiboHintStore;
import app.data2.SplitOrderApi;
import app.data2.UserProfileApi;
import app.data2.UserSessionApi;
import app.data2.ValidateCodeApi;
import app.data2.VisitApi;
import app.data2.WalletApi;
import app.di.factories.ChooseUserLocationModule;
import app.di.factories.CoachModule;
import app.di.factories.CountriesWithCitiesModule;
import app.di.factories.CountriesWithCitiesRepositoryFactory;
import app.di.factories.InfoModule;
import app.di.factories.LocationModule_ProvideLocationProviderFactory;
import app.di.factories.LocationModule;
import app.di.factories.LocationRepositoryFactory;
import app.di.factories.CoachModule_ProvideCoachUseCaseFactory;
import app.di.factories.MapInfoModule;
import app.di.factories.LocationModule_ProvideLocationUseCaseFactory;
import app.di.factories.MapLocationUseCaseFactory;
import app.di.factories.MapInfoModule_ProvidePlacesMapCameraUseCaseFactory;
import app.di.factories.MapInfoModule_ProvidePlacesLoadUseCaseFactory;
import app.di.factories.UiKitModule_ProvideTabMenuFactory;
import app.di.factories.RateAppModule;
import app.di.factories.InfoModule_ProvideInfoUseCaseFactory;
import app.di.factories.MapInfoModule_ProvideLocationFetcherFactory;
import app.di.factories.RateAppModule_ProvideRateApiFactory;
import app.di.factories.UiKitModule;
import app.di.providers.ProviderUtils;
import app.di2.PlacesComponent;
import app.di3.AppModule_ProvideAbonementApiHolderFactory;
import app.di3.AppModule_ProvideViewStateCallbacksFactory;
import app.di3.ApiFactoryFactory;
import app.di3.ApiHolderFactory;
import app.di3.AppModule_ProvideFeatureFlagsFactory;
import app.di3.AppModule;
import app.di3.AppModule_ProvideUserSessionFactory;
import app.di3.AppModule_ProvideAnalyticsTrackerFactory;
import app.di3.AppModule_ProvideDurationTrackerFactory;
import app.di3.ClientFactoryFactory;
import app.di3.AppModule_ProvideAddressResolverFactory;
import app.di3.AppModule_ProvideContextFactory;
import app.di3.CouponApiHolderFactory;
import app.di3.CrashReporterFactory;
import app.di3.CurrencyRepositoryFactory;
import app.di3.GiftApiHolderFactory;
import app.di3.GsonFactoryProvider;
import app.di3.AppModule_ProvideInternalServerErrorConverterFactory;
import app.di3.AppModule_ProvideLocationErrorHelperFactory;
import app.di3.AppModule_ProvideLocationProviderFactory;
import app.di3.AppModule_ProvideMapIconsRepositoryFactory;
import app.di3.MapIconsConverterFactory;
import app.di3.AppModule_ProvideAddressApiFactory;
import app.di3.AppModule_ProvideInformationApiFactory;
import app.di3.AppModule_ProvidePermissionProviderFactory;
import app.di3.AppModule_ProvideRemoteConfigManagerFactory;
import app.di3.AppModule_ProvideResourceManagerFactory;
import app.di3.AppModule_ProvideStateBindingFactory;
import app.di3.AppModule_ProvideUploadApiHolderFactory;
import app.di3.AppModule_ProvideLocationTrackerFactory;
import app.di4.AbonementUseCaseFactory;
import app.di4.AppModule_ProvideUserSessionApiFactory;
import app.di4.NfcTagModule_ProvideSendPosNfcTagUseCaseFactory;
import app.di4.OrderModule2_ProvideSplitOrderUseCase2Factory;
import app.di4.OrderModule2_ProvideSplitOrderUseCaseFactory;
import app.di4.PlaceModule2_ProvideFullOrganizationApiFactory;
import app.di4.ReferralModule_ProvideReferralApiFactory;
import app.di4.ReferrerModule_ProvideReferrerApiFactory;
import app.di4.RpkModule_ProvidePaymentCodeApiFactory;
import app.di4.PlaceModule2_ProvideMarketingCampaignApiFactory;
import app.di4.OrderModule2_ProvideSplitOrderApiFactory;
import app.di4.AuthValidationUseCaseFactory;
import app.di4.CacheModule;
import app.di4.CampaignModule;
import app.di4.HistoryModule_ProvideHistoryApiFactory;
import app.di4.PaymentResultModule_ProvidePaymentResultUseCaseFactory;
import app.di4.ValidateCodeModule_ProvideValidateCodeUseCaseFactory;
import app.di4.SplitInviteModule_ProvideOrganizationApiFactory;
import app.di4.CompilationCacheFactory;
import app.di4.CompilationModule_ProvideCompilationUseCaseFactory;
import app.di4.CompilationModule;
import app.di4.CompilationRepositoryFactory;
import app.di4.ReferrerModule_ProvideReferrerUseCaseFactory;
import app.di4.PlaceModule2_ProvideWalletsPaginationUseCaseFactory;
import app.di4.CountryCodesManagerFactory;
import app.di4.CouponUseCaseFactory;
import app.di4.HistoryModule_ProvideHistoryPagerFactory;
import app.di4.HistoryModule_ProvideHistoryOrderInteractorFactory;
import app.di4.AppModule_ProvideCountryApiFactory;
import app.di4.EnterNameUseCaseFactory;
import app.di4.SplitInviteModule_ProvideSplitInviteUseCaseFactory;
import app.di4.EvvaLinUseCaseFactory;
import app.di4.FlagCacheFactory;
import app.di4.PaymentProfileModule_ProvideEditProfileInteractorFactory;
import app.di4.PlaceModule2_ProvideWalletApiFactory;
import app.di4.HistoryModule;
import app.di4.ItemProviderAltFactory;
import app.di4.PlaceModule2_ProvideOrganizationsListViewModelFactory;
import app.di4.PushModule_ProvideRefreshPushUseCaseFactory;
import app.di4.LoyaltyUseCaseFactory;
import app.di4.AppModule_ProvideAuthUseCaseFactory;
import app.di4.SearchModule_ProvideSearchPresenter2Factory;
import app.di4.MarketingUseCaseFactory;
import app.di4.AppModule_ProvideAuthValidationUseCaseFactory;
import app.di4.NetworkModule;
import app.di4.NfcTagModule;
import app.di4.ReferralModule_ProvideReferralLinkTrackerFactory;
import app.di4.OrderModule;
import app.di4.OrderModule2;
import app.di4.OrderTrackingModule;
import app.di4.OrganizationVisitModule;
import app.di4.PaymentProfileModule;
import app.di4.PaymentResultModule;
import app.di4.PlaceCacheFactory;
import app.di4.PlaceModule2;
import app.di4.NetworkModule_ProvideNearbyOrganizationViewModelFactory;
import app.di4.CampaignModule_ProvideCampaignsPaginationUseCaseFactory;
import app.di4.PaymentProfileModule_ProvideProfileViewModelFactory;
import app.di4.PromocodeRepositoryFactory;
import app.di4.PushModule;
import app.di4.PushModule_ProvidePushUseCaseFactory;
import app.di4.PushRepositoryFactory;
import app.di4.RankUseCaseFactory;
import app.di4.ReferrerModule_ProvideShareEventTrackerFactory;
import app.di4.ReferralModule;
import app.di4.ReferrerModule;
import app.di4.PlaceModule2_ProvideOrganizationWalletApiFactory;
import app.di4.PaymentProfileModule_ProvidePaymentMethodsUseCaseFactory;
import app.di4.ReservationModule;
import app.di4.ResourceStorageModule;
import app.di4.RpkModule_ProvidePaymentCodeProviderFactory;
import app.di4.PlaceModule2_ProvideOrganizationLocatorFactory;
import app.di4.PaymentProfileModule_ProvideProfileInteractorFactory;
import app.di4.RpkModule;
import app.di4.SearchModule;
import app.di4.PlaceModule2_ProvideMainFeedUseCaseFactory;
import app.di4.AppModule_ProvideCountryCodePresenterFactory;
import app.di4.NetworkModule_ProvideOrganizationListViewModelFactory;
import app.di4.SessionModule;
import app.di4.CampaignModule_ProvideOrganizationSearchApiFactory;
import app.di4.SplitInviteModule;
import app.di4.SearchModule_ProvidePlacesSearchApiFactory;
import app.di4.NfcTagModule_ProvideOrderCancelApiFactory;
import app.di4.PaymentProfileModule_ProvideBindCardUseCaseFactory;
import app.di4.PaymentProfileModule_ProvideUserProfileApiFactory;
import app.di4.AppModule_ProvideContactsApiFactory;
import app.di4.ValidateCodeModule;
import app.di4.WaiterModule;
import app.di4.WalletUseCaseFactory;
import app.di4.WalletsListUseCaseFactory;
import app.galnerix.AboutSecurityPresenter;
import app.galnerix.AddEmailPresenter;
import app.galnerix.BindCardOfferPresenter;
import app.galnerix.SpasiboPromoPresenter_MembersInjector;
import app.galnerix.CheckPresenter;
import app.galnerix.AboutSecurityPresenter_MembersInjector;
import app.galnerix.PaymentResultPresenter_MembersInjector;
import app.galnerix.PaymentResultPresenter;
import profile.ProfileInitPresenter;
import app.galnerix.BindCardOfferPresenter_MembersInjector;
import app.galnerix.ValidateCodePresenter_MembersInjector;
import app.galnerix.SpasiboPromoPresenter;
import app.galnerix.ValidateCodePresenter;
import app.history2.HistoryDetailPresenter;
import app.history4.HistoryOrderInteractor;
import app.history4.HistoryPager;
import app.inject.SessionManager_MembersInjector;
import app.inject.SessionManager;
import app.injector.InjectedScreen_MembersInjector;
import app.invite.SplitInviteUseCase;
import app.invite.SplitOrderUseCase;
import app.invite.SplitOrderUseCase2;
import app.location.LocationFetcher;
import app.location.LocationUseCase;
import app.location.OrganizationsListViewModel;
import app.location.PlacesLoadUseCase;
import app.location.PlacesMapCameraUseCase;
import app.location4.AddressResolver;
import app.location4.LocationProvider;
import app.main.MainPresenter2;
import app.main.MainPresenter2_MembersInjector;
import app.main2.ActivityHolder_MembersInjector;
import app.maps.MapIconsRepository;
import app.nearby.NearbyPlacesViewState;
import app.notifications.ui.EnableNotificationsPresenter;
import app.notifications.ui.EnableNotificationsPresenter_MembersInjector;
import app.order3.OrderCheckInUseCase;
import app.organization.presenter.ImageViewerPresenter;
import app.organization.presenter.OrganizationInfoPresenter;
import app.organization.presenters.SplitOrderPresenter_MembersInjector;
import app.organization.presenters.SubOrderWaitingPresenter_MembersInjector;
import app.organization.presenters.SplitInvitePresenter_MembersInjector;
import app.organization.presenters.SplitInvitePresenter;
import app.organization.presenters.SplitOrderPresenter;
import app.organization.presenters.SubOrderWaitingPresenter;
import app.organization3.OrganizationLocator;
import app.organization4.NearbyOrganizationViewModel;
import app.organization4.OrganizationListViewModel;
import app.payment.binding.BindCardUseCase;
import app.payment3.PaymentCodeProvider;
import app.placeinfo.PlaceShortInfoPresenter;
import app.places.map2.PlacesMapDelegate;
import app.presentation.injected.InjectedPresenter;
import app.presentation.injected.InjectedPresenter_MembersInjector;
import app.presenter.NearestOrganizationInfoPresenter;
import app.presenter2.NetworkPlacesMapPresenter;
import app.presenter2.NetworkPlacesMapPresenter_MembersInjector;
import app.profile.viewmodel.EditProfileInteractor;
import app.profile.viewmodel.PaymentMethodsUseCase;
import app.profile.viewmodel.ProfileViewModel;
import app.push.EvnovelFirebaseMessagingService_MembersInjector;
import app.push2.PushUseCase;
import app.push2.RefreshPushUseCase;
import app.referral.ReferralLinkTracker;
import app.referral.ReferrerUseCase;
import app.referral.ShareEventTracker;
import app.referral2.CampaignListPresenter;
import app.referral2.OrganizationsWithSameCampaignsPresenter_MembersInjector;
import app.referral2.CampaignListPresenter_MembersInjector;
import app.referral2.OrganizationsWithSameCampaignsPresenter;
import app.referral2.ReferralCampaignPresenter;
import app.referral2.ReferralCampaignPresenter_MembersInjector;
import app.referral3.ReferralLinkPresenter;
import app.referral3.ReferralPresenter;
import app.report.NetworkReportFactory;
import app.report.ReportBuilder;
import app.reservation2.ReservationStartPresenter_MembersInjector;
import app.reservation2.ReservationStepPresenter_MembersInjector;
import app.reservation2.ReservationFinishPresenter_MembersInjector;
import app.reservation2.ReservationFinishPresenter;
import app.reservation2.ReservationStartPresenter;
import app.reservation2.ReservationStepPresenter;
import app.reservation2.ReservationSuccessPresenter;
import app.reservation2.ReservationSuccessPresenter_MembersInjector;
import app.resources2.PushHandler;
import app.resources2.ResourceManager;
import app.resources2.ViewStateCallbacks;
import app.rx2.LocationErrorHelper;
import app.screen.injection.CheckInListItem;
import app.screen.injection.CheckInScreen2;
import app.screen.injection.CheckInView;
import app.screen.injection.CheckInListItem_MembersInjector;
import app.screen.injection.CheckInScreen2_MembersInjector;
import app.screen.injection.CheckInView_MembersInjector;
import app.screen.presenter.FeedMainPresenter_MembersInjector;
import app.screen.presenter.FeedMainPresenter;
import app.search.SearchPresenter2;
import app.search2.SearchPlacesPresenter;
import app.splitorder2.CloseSplitOrderDialog;
import app.tabs.TabMenu;
import app.talvovio.InputTalvoVioPresenter;
import app.talvovio.PayRpkPresenter;
import app.ui.campaigns.CampaignInfoActivity_MembersInjector;
import app.wallet.WalletsPaginationUseCase;

import application.App_MembersInjector;

import appmodule.ApiModule;
import appmodule.ApiServiceModule;
import appmodule.PersistentStorageModule;
import appmodule.PushHandlerModule;
import appmodule.ReportBuilderModule;
import appmodule.ReportsRepositoryModule;

import auth.AuthUseCase;
import auth.CountryCodePresenter;

import bindcard.BindCardPresenter_MembersInjector;

import binding.StateBinding;

import campaigns.pagination.CampaignsPaginationUseCase;

import app.galnerix.AddEmailPresenter_MembersInjector;
import app.galnerix.CheckPresenter_MembersInjector;
import app.galnerix.PromoAnalyticsPresenter;
import app.galnerix.PromoAnalyticsPresenter_MembersInjector;

import app.checkin2.CallWaiterPresenter_MembersInjector;
import app.checkin2.CheckInPresenter;
import app.checkin2.CheckInPresenter_MembersInjector;
import app.checkin2.CheckInTablePresenter2_MembersInjector;
import app.checkin2.CheckInTalvoVioPresenter_MembersInjector;
import app.checkin2.OrderUpdatingPresenter_MembersInjector;
import app.checkin2.OrderWaitingPresenter_MembersInjector;
import app.checkin2.WriteMessageToWaiterPresenter_MembersInjector;

import checkin2.OrderWaitingUseCase;

import citymodules.CitiesModule_ProvideCitiesRepositoryFactory;
import citymodules.CitiesModule_ProvideCitiesUseCaseFactory;

import coach.CoachUseCase;

import com.redmadrobot.evnovel.App;
import com.redmadrobot.evnovel.internal.notifications.EvnovelFirebaseMessagingService;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.app.ExternalAction;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.evnovel.ui.activity.BaseActivity_MembersInjector;
import com.redmadrobot.evnovel.ui.activity.main.MainActivity;
import com.redmadrobot.evnovel.ui.activity.places.search.SearchPlacesActivity;
import com.redmadrobot.plazius.model.app.CountryCodesDataManager;
import com.redmadrobot.plazius.model.bitmap_converter.MapIconsBitmapConverter;
import com.redmadrobot.plazius.network.ApiFactory;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.network.ClientFactory;
import com.redmadrobot.plazius.network.GsonFactory;
import com.redmadrobot.evnovel.network.ReportApi;
import com.redmadrobot.plazius.network.ReportApiHolder;
import com.redmadrobot.evnovel.network.UploadApi;
import com.redmadrobot.plazius.network.UploadApiHolder;
import com.redmadrobot.plazius.ui.activity.auth.AuthorizationCheckSmsActivity;
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity;
import com.redmadrobot.plazius.ui.activity.places.network_map.NetworkPlacesMapActivity;
import com.redmadrobot.plazius.ui.view.split_order.SplitOrderBottomPanelLayout;

import compilation.CompilationUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import app.data2.OrderCancelApi;

import app.injector.InjectedScreen;


import devicemodule.CoachRepositoryFactory;
import devicemodule.MapInfoRepositoryFactory;
import devicemodule.PreFetchUseCaseFactory;

import di.PlacesMapPresenter;
import di.component.AppComponent2;
import di.component.CampaignComponent;
import di.component.CompilationComponent;
import di.component.ListingComponent;
import di.component.MainComponent;
import di.component.MarketingCampaignComponent;
import di.component.MiscComponent;
import di.component.NetworkComponent;
import di.component.OrderComponent2;
import di.component.OrderHistoryComponent;
import di.component.PaginationComponent;
import di.component.PaymentResultComponent;
import di.component.SearchComponent;
import di.component.SplitOrderComponent;
import di.component.ReservationComponent;

import dialog.CloseSplitOrderDialog_MembersInjector;
import dialog.RatePlayStoreDialog;
import dialog.RatePlayStoreDialog_MembersInjector;
import dialog.TipsRangeDialog;

import feed.MainFeedUseCase;

import feedback.FeedbackPresenter;
import feedback.FeedbackPresenter_MembersInjector;

import feedback2.ProfileInteractor;

import info.InfoUseCase;



import java.util.Map;

import javax.inject.Provider;


import location2.PermissionProvider;

import map.MapPresenter_MembersInjector;

import milalia.usecase.ActiveVisitsUseCase;
import milalia.usecase.PreFetchUseCase;

import modules.OrganizationVisitModule_ProvideActiveVisitsUseCaseFactory;
import modules.OrganizationVisitModule_ProvideVisitApiFactory;
import modules.SessionModule_ProvideAuthStoreFactory;
import modules.CacheModule_ProvideFavoritesCacheFactory;
import modules.PaymentResultModule_ProvideOrderCompletionApiFactory;
import modules.ReservationModule_ProvideReservationViewModelFactory;
import modules.OrderTrackingModule_ProvideInputTalvoVioUseCaseFactory;
import modules.NetworkModule_ProvideOrganizationListApiFactory;
import modules.ResourceStorageModule_ProvideSpasiboHintStoreFactory;
import modules.OrderModule_ProvideCheckInEmailInteractorFactory;
import modules.OrderModule_ProvideCheckUseCaseFactory;
import modules.OrderModule_ProvideOrderElementsLoaderFactory;
import modules.OrderModule_ProvidePaymentApiFactory;
import modules.OrderModule_ProvideOrderStatusApiFactory;
import modules.OrderModule_ProvideOrderCheckInUseCaseFactory;
import modules.OrderModule_ProvideOrderWaitingUseCaseFactory;
import modules.ReservationModule_ProvideReservationApiFactory;
import modules.WaiterModule_ProvideCheckInWaiterInteractorFactory;
import modules.WaiterModule_ProvideReviewApiFactory;


import network.places.NetworkPlacesPresenter;

import com.redmadrobot.plazius.ui.activity.places.network_map.NetworkPlacesMapActivity_MembersInjector;

import app.nfc.SendPosNfcTagUseCase;

import app.organization.presenter.ImageViewerPresenter_MembersInjector;

import com.redmadrobot.plazius.ui.view.split_order.SplitOrderBottomPanelLayout_MembersInjector;

import pay.InputTalvoVioPresenter_MembersInjector;
import app.talvovio.TalvoVioTabPresenter;
import app.talvovio.TalvoVioTabPresenter_MembersInjector;

import placeinfo.PlaceShortInfoPresenter_MembersInjector;

import app.main2.ActivityHolder;
import places.NetworkPlacesPresenter_MembersInjector;

import app.places.map2.PlacesMapDelegate_MembersInjector;


import presentation.map.MapPresenter;

import presenter.TableNfcTagPresenter_MembersInjector;
import presenter.PosNfcTagPresenter_MembersInjector;
import presenter.TableNfcTagPresenter;
import presenter.PosNfcTagPresenter;

import app.galnerix.ReviewFactorsPresenter;

import profile.AvatarPresenter;
import profile.AvatarPresenter_MembersInjector;
import profile.EditProfilePresenter;
import profile.EditProfilePresenter_MembersInjector;
import profile.HistoryListPresenter;
import profile.HistoryListPresenter_MembersInjector;
import profile.InformationPresenter2;
import profile.InformationPresenter2_MembersInjector;
import profile.ProfileMainPresenter2;
import profile.ProfileMainPresenter2_MembersInjector;
import profile.QuitPresenter;
import profile.QuitPresenter_MembersInjector;
import profile.WalletsPresenter2;
import profile.WalletsPresenter2_MembersInjector;

import app.di.members.WalletListItemView_MembersInjector;

import app.ui.screens.RanksPresenter;
import app.ui.screens.RanksPresenter_MembersInjector;
import app.ui.screens.RankInfoPresenter;
import app.ui.screens.RankInfoPresenter_MembersInjector;

import referralui.ReferralLinkPresenter_MembersInjector;
import referralui.ReferralPresenter_MembersInjector;

import reservation.ReservationViewModel;

import rpk.PayRpkPresenter_MembersInjector;

import ru.evnovel.guestapp.auth.EnterNameUseCase;
import ru.evnovel.guestapp.business_logic.LocationDataRepository;
import ru.evnovel.guestapp.business_logic.abonement.AbonementRepositoryImpl;
import ru.evnovel.guestapp.business_logic.abonement.AbonementRepositoryImpl_Factory;
import ru.evnovel.guestapp.business_logic.coupon.CouponRepositoryImpl;
import ru.evnovel.guestapp.business_logic.coupon.CouponRepositoryImpl_Factory;
import ru.evnovel.guestapp.business_logic.gift.GiftRepositoryImpl;
import ru.evnovel.guestapp.business_logic.gift.GiftRepositoryImpl_Factory;
import ru.evnovel.guestapp.data_providers.location.LocationTracker;
import ru.evnovel.guestapp.di.component.app.device.DeviceComponent;
import ru.evnovel.guestapp.di.component.app.device.onboarding.OnboardingComponent;
import ru.evnovel.guestapp.di.component.app.device.split.SplitInviteComponent;
import ru.evnovel.guestapp.di.component.app.device.user.EnterPromocodeComponent;
import ru.evnovel.guestapp.di.component.app.device.user.UserComponent;
import ru.evnovel.guestapp.di.component.app.device.user.WebOrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementComponent;
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementModule;
import ru.evnovel.guestapp.di.component.app.device.user.abonement.AbonementModule_ProvideAbonementPresenterFactory;
import ru.evnovel.guestapp.di.component.app.device.user.active_search.ActiveSearchComponent;
import ru.evnovel.guestapp.di.component.app.device.user.campaign.CampaignsListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.compilation.CompilationsListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponComponent;
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponModule;
import ru.evnovel.guestapp.di.component.app.device.user.coupon.CouponModule_ProvideCouponPresenterFactory;
import ru.evnovel.guestapp.di.component.app.device.user.feed.FeedListComponent;
import ru.evnovel.guestapp.di.component.app.device.user.gallery.GalleryComponent;
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupComponent;
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupModule;
import ru.evnovel.guestapp.di.component.app.device.user.gift.GiftGroupModule_ProvideGiftGroupScreenDataFactory;
import ru.evnovel.guestapp.di.component.app.device.user.map.MapComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.OrderComponent;
import ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.DeepLinkComponent;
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
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceComponent;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceScreenDataFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceDataUseCaseFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceFavoriteUseCaseFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceRepositoryFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place.PlaceModule_ProvidePlaceScreenUseCaseFactory;
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutComponent;
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutModule;
import ru.evnovel.guestapp.di.component.app.device.user.place_about.PlaceAboutModule_ProvidePlaceAboutPresenterFactory;
import ru.evnovel.guestapp.di.component.app.device.user.reservation.ReservationsHistoryComponent;
import ru.evnovel.guestapp.di.component.app.device.user.sign_agreements.SignAgreementsComponent;
import ru.evnovel.guestapp.di.component.app.device.user.web_reservation.WebReservationComponent;
import ru.evnovel.guestapp.di.module.device.NavigationModule;
import ru.evnovel.guestapp.di.module.device.NavigationModule_ProvideNavigatorHolderFactory;
import ru.evnovel.guestapp.di.module.device.NavigationModule_ProvideRouterFactory;
import ru.evnovel.guestapp.di.module.device.OnboardingModule;
import ru.evnovel.guestapp.di.module.device.OnboardingModule_ProvideExternalActionFactory;
import ru.evnovel.guestapp.di.module.device.OnboardingStateModule;
import ru.evnovel.guestapp.di.module.device.OnboardingStateModule_ProvideOnboardingUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule;
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule_ProvideActiveSearchRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.ActiveSearchModule_ProvideActiveSearchUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule;
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule_ProvideCampaignsListUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.CampaignsListModule_ProvideCompaignsListRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule;
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule_ProvideCompilationsListRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.CompilationsListModule_ProvideCompilationsListUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.DeepLinkModule;
import ru.evnovel.guestapp.di.module.device.user.DeepLinkModule_ProvideDeepLinkUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.FeedListModule;
import ru.evnovel.guestapp.di.module.device.user.FeedListModule_ProvideFeedRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.FeedListModule_ProvideFeedUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayGatewayFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayMonitoringUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayOrderPaymentRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayOrderPaymentUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayPaymentUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.GooglePayModule_ProvideGooglePayUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule_ProvideMainSearchRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule_ProvidePlaceTagRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.MainSearchModule_ProvideSearchTagsUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.PreChequeModule;
import ru.evnovel.guestapp.di.module.device.user.PreChequeModule_ProvidePreChequeUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule;
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule_ProvideReservationsHistoryRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.ReservationsHistoryModule_ProvideReservationsHistoryUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule;
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule_ProvideExternalActionFactory;
import ru.evnovel.guestapp.di.module.device.user.SignAgreementsModule_ProvideSignAgreementUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.UserFavoritesModule;
import ru.evnovel.guestapp.di.module.device.user.UserFavoritesModule_ProvideFavoritesPlaceRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.WebReservationModule;
import ru.evnovel.guestapp.di.module.device.user.WebReservationModule_ProvideWebReservationUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule_ProvideFavoriteToggleUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule_ProvideFavoritesPlaceUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.FavoritesScreenModule_ProvideFavoritesUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvideIconGeneratorFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvideMarkerCacheFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvidePlaceRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.map.MapModule_ProvidePlacesUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvideEnterPromocodeUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.user.EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderRepositoryModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.WebOrderRepositoryModule_ProvideOrderRepositoryFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.AbonementModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.DeliveryModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.DeliveryModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.GoodsUrlsModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.GoodsUrlsModule_ProvideGoodsUrlsUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.PreorderModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.PreorderModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.VitrinaModule;
import ru.evnovel.guestapp.di.module.device.user.weborder.domain.VitrinaModule_ProvideWebOrderUseCaseFactory;
import ru.evnovel.guestapp.model.common.WebOrderType;
import ru.evnovel.guestapp.model.compilation.Compilation;
import ru.evnovel.guestapp.model.converter.InternalServerErrorConverter;
import ru.evnovel.guestapp.model.place.Place;
import ru.evnovel.guestapp.model.place.PlaceId;
import ru.evnovel.guestapp.model.place.ShortPlace;
import ru.evnovel.guestapp.network.api.AbonementApi;
import ru.evnovel.guestapp.network.api.CouponApi;
import ru.evnovel.guestapp.network.api.GiftApi;
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter;
import ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter;
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter;
import ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.CitySelectionPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter;
import ru.evnovel.guestapp.presentation.presenter.city_select.CountrySelectionPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter;
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter;
import ru.evnovel.guestapp.presentation.presenter.feed.CampaignsListPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter;
import ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter;
import ru.evnovel.guestapp.presentation.presenter.feed.PersonalFeedPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter;
import ru.evnovel.guestapp.presentation.presenter.history.OrderHistoryListPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter;
import ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter;
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter;
import ru.evnovel.guestapp.presentation.presenter.main.MainPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.map.BaseMapPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter;
import ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.PlaceMarketingCampaignsListPresenter;
import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter;
import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter;
import ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.GalleryPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter;
import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter;
import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter;
import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter;
import ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter;
import ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter;
import ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter;
import ru.evnovel.guestapp.presentation.presenter.search.SearchPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter;
import ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter;
import ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter;
import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter_Factory;
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter;
import ru.evnovel.guestapp.presentation.presenter.weborder.WebOrderPresenter_MembersInjector;
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouter;
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouterImpl;
import ru.evnovel.guestapp.presentation.router.abonement.AbonementRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.auth.AuthRouter;
import ru.evnovel.guestapp.presentation.router.auth.AuthRouterImpl;
import ru.evnovel.guestapp.presentation.router.auth.AuthRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouter;
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouterImpl;
import ru.evnovel.guestapp.presentation.router.coupon.CouponRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouterImpl;
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.place.PlaceRouter;
import ru.evnovel.guestapp.presentation.router.place.PlaceRouterImpl;
import ru.evnovel.guestapp.presentation.router.place.PlaceRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.presentation.router.start.StartRouterImpl;
import ru.evnovel.guestapp.presentation.router.start.StartRouterImpl_Factory;
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouter;
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouterImpl;
import ru.evnovel.guestapp.presentation.router.user_location.UserLocationRouterImpl_Factory;
import ru.evnovel.guestapp.repository.ActiveSearchRepository;
import ru.evnovel.guestapp.repository.ChooseUserLocationRepository;
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.CurrencyRepository;
import ru.evnovel.guestapp.repository.FeedRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.PlaceTagRepository;
import ru.evnovel.guestapp.repository.ReservationsHistoryRepository;
import ru.evnovel.guestapp.repository.SearchRepository;
import ru.evnovel.guestapp.repository.WebOrderRepository;
import ru.evnovel.guestapp.repository.campaign.CampaignsListRepository;
import ru.evnovel.guestapp.repository.compilation.CompilationRepository;
import ru.evnovel.guestapp.repository.compilation.CompilationsListRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.repository.notification.PushRepository;
import ru.evnovel.guestapp.repository.payment.GooglePayGateway;
import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository;
import ru.evnovel.guestapp.repository.place.NetworkCampaignPlacesRepository;
import ru.evnovel.guestapp.repository.place.PlaceRepository;
import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository;
import ru.evnovel.guestapp.repository.promocode.PromocodeCampaignsRepository;
import ru.evnovel.guestapp.storage.DataCache;
import ru.evnovel.guestapp.ui.activity.auth.EnterCodeActivity;
import ru.evnovel.guestapp.ui.activity.auth.EnterNameActivity;
import ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity;
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity;
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity_MembersInjector;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity_MembersInjector;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupPresenter;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupPresenter_Factory;
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupScreenData;
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity;
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.abonement.AbonementActivity;
import ru.evnovel.guestapp.ui.features.abonement.AbonementActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.abonement.AbonementPresenter;
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity;
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity;
import ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment;
import ru.evnovel.guestapp.ui.features.city_select.CitySelectionFragment_MembersInjector;
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment;
import ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment_MembersInjector;
import ru.evnovel.guestapp.ui.features.coupon.CouponActivity;
import ru.evnovel.guestapp.ui.features.coupon.CouponActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.coupon.CouponPresenter;
import ru.evnovel.guestapp.ui.features.favorites.FavoritesPresenter;
import ru.evnovel.guestapp.ui.features.favorites.FavoritesPresenter_MembersInjector;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationPresenter;
import ru.evnovel.guestapp.ui.features.place.PlaceActivity;
import ru.evnovel.guestapp.ui.features.place.PlaceActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.place.PlacePresenter;
import ru.evnovel.guestapp.ui.features.place.PlacePresenter_Factory;
import ru.evnovel.guestapp.ui.features.place.PlaceScreenData;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutPresenter;
import ru.evnovel.guestapp.ui.features.start.StartActivity;
import ru.evnovel.guestapp.ui.features.start.StartActivity_MembersInjector;
import ru.evnovel.guestapp.ui.features.start.StartPresenter;
import ru.evnovel.guestapp.ui.features.start.StartPresenter_Factory;
import app.di.members.WalletListItemView;
import ru.evnovel.guestapp.usecase.active_search.ActiveSearchUseCase;
import ru.evnovel.guestapp.usecase.auth.AuthValidationUseCase;
import ru.evnovel.guestapp.usecase.campaign.CampaignsListUseCase;
import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;
import ru.evnovel.guestapp.usecase.city_select.CitySelectionData;
import ru.evnovel.guestapp.usecase.city_select.UserLocationData;
import ru.evnovel.guestapp.usecase.compilation.CompilationsListUseCase;
import ru.evnovel.guestapp.usecase.favorites.FavoritesPlaceUseCase;
import ru.evnovel.guestapp.usecase.favorites.FavoritesScreenUseCase;
import ru.evnovel.guestapp.usecase.favorites.FavoritesToggleUseCase;
import ru.evnovel.guestapp.usecase.feed.PersonalFeedUseCase;
import ru.evnovel.guestapp.usecase.location.MapLocationUseCase;
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase;
import ru.evnovel.guestapp.usecase.place.EvvaLinUseCase;
import ru.evnovel.guestapp.usecase.place.MarketingCampaignsAndGiftsUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceAbonementUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceCurrentRankUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceDataUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceFavoriteUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;
import ru.evnovel.guestapp.usecase.place.PlaceScreenUseCase;
import ru.evnovel.guestapp.usecase.place.map.PlacesUseCase;
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase;
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeUseCase;
import ru.evnovel.guestapp.usecase.promocode.PromocodeCampaignsUseCase;
import ru.evnovel.guestapp.usecase.search.SearchUseCase;
import ru.evnovel.guestapp.usecase.start.SignAgreementsUseCase;
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayMonitoringUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayOrderPaymentUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase;
import ru.evnovel.guestapp.usecase.user.profile.reservation.ReservationsHistoryUseCase;
import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationUseCase;
import ru.evnovel.guestapp.usecase.user.start.StartUseCase;
import ru.evnovel.guestapp.usecase.user.wallets.WalletUseCase;
import ru.evnovel.guestapp.usecase.user.wallets.WalletsListUseCase;
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase;
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase;
import ru.evnovel.guestapp.utils.IconGenerator;
import ru.evnovel.guestapp.utils.MarkerCache;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

import searchplaces.SearchPlacesActivity_MembersInjector;

import searchpresenter.SearchPlacesPresenter_MembersInjector;

import talvovio.InputTalvoVioUseCase;

import tips.TipsRangeDialog_MembersInjector;

/**
 * Holds the subcomponents of the app graph. Each one keeps references to the app, device and user
 * components it was made from, and resolves shared bindings through their provider fields rather
 * than building its own copies.
 *
 * Holds the nested component implementations. Each child keeps a reference to every ancestor (app,
 * device, user and, below the order level, order), so it can reach any provider higher up without
 * going through the chain.
 *
 * Holds the builders for the subcomponents of the app graph. Each builder captures the chain of
 * parent component instances it was created from and hands that same chain to the component it
 * builds, so a child always resolves parent bindings against the exact parents that spawned it,
 * never against new ones.
 *
 * Holds the builders that assemble the application component and its nested components; each
 * nested builder keeps references to the component instances above it in the hierarchy.
 *
 * The raw cast used when binding the router under its interface type relies on these suppressions.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent {
    private DaggerAppComponent() {}

    public static Builder builder() {
        return new Builder();
    }

    private static final class AppComponentImpl implements AppComponent {
        private final AppComponentImpl appComponentImpl;
        private Provider<Context> contextProvider;
        private Provider<GsonFactory> provideGsonFactoryProvider;
        private Provider<ResourceManager> resourceManagerProvider;
        private Provider<CrashReporter> provideCrashReporterProvider;
        private Provider<PersistentStorage> providePersistentStorageRepositoryProvider;
        private Provider<StateBinding> provideConfigurationManagerProvider;
        private Provider<ReportApiHolder<ReportApi>> provideReportApiProvider;
        private Provider<NetworkReportFactory> provideNetworkReportBuilderProvider;
        private Provider<AnalyticsApi> provideReportsRepositoryProvider;
        private Provider<ReportBuilder> provideReportBuilderProvider;
        private Provider<AnalyticsTracker> provideAnalyticsProvider;
        private Provider<DurationTracker> provideEventDurationTrackerProvider;
        private Provider<LocationTracker> provideXLocationRepositoryProvider;
        private Provider<InternalServerErrorConverter> internalServerErrorConverterProvider;
        private Provider<UserSession> authHolderProvider;
        private Provider<ClientFactory> provideClientFactoryProvider;
        private Provider<ApiFactory> provideApiFactoryProvider;
        private Provider<ApiHolder<Api>> provideApiProvider;
        private Provider<PushHandler> pushNotificationManagerProvider;
        private Provider<FeatureFlags> appConfigManagerProvider;
        private Provider<PermissionProvider> permissionManagerProvider;
        private Provider<Router> provideRouterProvider;
        private Provider<NavigatorHolder> provideNavigatorHolderProvider;
        private Provider<UploadApiHolder<UploadApi>> provideUploadApiProvider;
        private Provider<ApiHolder<CouponApi>> provideCouponApiProvider;
        private Provider<ApiHolder<AbonementApi>> provideAbonementApiProvider;
        private Provider<ApiHolder<GiftApi>> provideGiftApiProvider;
        private Provider<LocationProvider> provideLocationRepositoryProvider;
        private Provider<CurrencyRepository> provideCurrencyRepositoryProvider;
        private Provider<GiftRepositoryImpl> giftRepositoryImplProvider;
        private Provider<CouponRepositoryImpl> couponRepositoryImplProvider;
        private Provider<AbonementRepositoryImpl> abonementRepositoryImplProvider;
        private Provider<RemoteConfigManager> remoteConfigManagerProvider;
        private Provider<InformationApi> provideInfoRepositoryProvider;
        private Provider<MapIconsBitmapConverter> provideMapIconsBitmapConverterProvider;
        private Provider<MapIconsRepository> provideImageStoreProvider;
        private Provider<ViewStateCallbacks> provideAlertManagerProvider;
        private Provider<AddressResolver> provideGeoCoderRepositoryProvider;
        private Provider<AddressApi> provideFeedRepositoryProvider;
        private Provider<LocationErrorHelper> locationErrorHelperProvider;

        private AppComponentImpl(AppModule appModuleParam, NavigationModule navigationModuleParam) {
            this.appComponentImpl = this;
            initialize(appModuleParam, navigationModuleParam);
        }

        private void initialize(final AppModule appModuleParam,
            final NavigationModule navigationModuleParam) {
            // Each provider field is read when it is passed on, not later. So every line here must
            // come after the lines that assign the providers it passes; moving a line up hands its
            // factory a null field.
            this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.provideContext(appModuleParam));
            // This has no dependencies, so it could go anywhere before its first user: persistent
            // storage on the following lines, and later the error converter, the app config and
            // the push repository.
            this.provideGsonFactoryProvider = DoubleCheck.provider(GsonFactoryProvider.create(appModuleParam));
            // Needs contextProvider from the line above. That is why the context is built first.
            this.resourceManagerProvider = DoubleCheck.provider(AppModule_ProvideResourceManagerFactory.provideResourceManager(appModuleParam, contextProvider));
            this.provideCrashReporterProvider = DoubleCheck.provider(CrashReporterFactory.create(appModuleParam));
            // Persistent storage comes after Gson, resources and the crash reporter, which it
            // takes. Most later providers take it, so it must stay this early.
            this.providePersistentStorageRepositoryProvider = DoubleCheck.provider(PersistentStorageModule.providePersistentStorage(appModuleParam, provideGsonFactoryProvider, resourceManagerProvider, provideCrashReporterProvider));
            this.provideConfigurationManagerProvider = DoubleCheck.provider(AppModule_ProvideStateBindingFactory.create(appModuleParam, contextProvider));
            // The report API needs storage and the configuration manager. Both are assigned on the
            // lines just above.
            this.provideReportApiProvider = DoubleCheck.provider(ApiServiceModule.provideReportApi(appModuleParam, contextProvider, providePersistentStorageRepositoryProvider, provideConfigurationManagerProvider));
            this.provideNetworkReportBuilderProvider = DoubleCheck.provider(ApiModule.provideNetworkReportBuilder(appModuleParam, providePersistentStorageRepositoryProvider, resourceManagerProvider, contextProvider));
            // Takes the report API and the network report builder. Both are assigned just above.
            this.provideReportsRepositoryProvider = DoubleCheck.provider(ReportsRepositoryModule.provideReportsRepository(appModuleParam, provideReportApiProvider, providePersistentStorageRepositoryProvider, provideNetworkReportBuilderProvider, contextProvider));
            this.provideReportBuilderProvider = DoubleCheck.provider(ReportBuilderModule.provideReportBuilder(appModuleParam, contextProvider, resourceManagerProvider, provideCrashReporterProvider));
            // The analytics tracker needs the reports repository and the report builder. Those in
            // turn depend on storage, resources and the crash reporter. All of them must be
            // assigned before this line.
            this.provideAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideAnalyticsTrackerFactory.create(appModuleParam, provideReportsRepositoryProvider, provideReportBuilderProvider, providePersistentStorageRepositoryProvider, resourceManagerProvider, provideCrashReporterProvider));
            // The duration tracker wraps the analytics tracker, so it must follow line 266.
            this.provideEventDurationTrackerProvider = DoubleCheck.provider(AppModule_ProvideDurationTrackerFactory.create(appModuleParam, provideAnalyticsProvider));
            this.provideXLocationRepositoryProvider = DoubleCheck.provider(AppModule_ProvideLocationTrackerFactory.provideLocationTracker(appModuleParam));
            this.internalServerErrorConverterProvider = DoubleCheck.provider(AppModule_ProvideInternalServerErrorConverterFactory.provideInternalServerErrorConverter(appModuleParam, provideGsonFactoryProvider, resourceManagerProvider, provideCrashReporterProvider));
            // The auth holder takes storage, analytics and the crash reporter. Keep it after line
            // 266; the client factory and every repository that takes authHolderProvider come
            // after it.
            this.authHolderProvider = DoubleCheck.provider(AppModule_ProvideUserSessionFactory.provideUserSession(appModuleParam, providePersistentStorageRepositoryProvider, provideAnalyticsProvider, provideCrashReporterProvider));
            // The client factory pulls in the error converter and the auth holder. Both are
            // assigned on the two lines before.
            this.provideClientFactoryProvider = DoubleCheck.provider(ClientFactoryFactory.create(appModuleParam, contextProvider, providePersistentStorageRepositoryProvider, internalServerErrorConverterProvider, authHolderProvider, provideAnalyticsProvider));
            // The API factory needs the client factory and Gson. Every API holder below is built
            // from it, so this line must stay above them.
            this.provideApiFactoryProvider = DoubleCheck.provider(ApiFactoryFactory.create(appModuleParam, provideClientFactoryProvider, provideGsonFactoryProvider));
            // The main API holder is chosen with the configuration manager from line 261. Several
            // app providers use it, and so do many device-scope providers.
            this.provideApiProvider = DoubleCheck.provider(ApiHolderFactory.create(appModuleParam, provideApiFactoryProvider, provideConfigurationManagerProvider));
            this.pushNotificationManagerProvider = DoubleCheck.provider(PushHandlerModule.providePushHandler(appModuleParam, contextProvider, resourceManagerProvider));
            this.appConfigManagerProvider = DoubleCheck.provider(AppModule_ProvideFeatureFlagsFactory.provideFeatureFlags(appModuleParam, provideGsonFactoryProvider));
            this.permissionManagerProvider = DoubleCheck.provider(AppModule_ProvidePermissionProviderFactory.providePermissionProvider(appModuleParam, contextProvider));
            // The navigator holder depends only on the navigation module. Its position is free, as
            // long as it comes before any use.
            this.provideNavigatorHolderProvider = DoubleCheck.provider(NavigationModule_ProvideNavigatorHolderFactory.create(navigationModuleParam));
            // Line 278 and the three lines after it all take the same pair: the API factory and
            // the configuration manager. Each yields a holder for a different API type.
            this.provideUploadApiProvider = DoubleCheck.provider(AppModule_ProvideUploadApiHolderFactory.provideUploadApiHolder(appModuleParam, provideApiFactoryProvider, provideConfigurationManagerProvider));
            this.provideCouponApiProvider = DoubleCheck.provider(CouponApiHolderFactory.create(appModuleParam, provideApiFactoryProvider, provideConfigurationManagerProvider));
            this.provideAbonementApiProvider = DoubleCheck.provider(AppModule_ProvideAbonementApiHolderFactory.provideAbonementApiHolder(appModuleParam, provideApiFactoryProvider, provideConfigurationManagerProvider));
            this.provideGiftApiProvider = DoubleCheck.provider(GiftApiHolderFactory.create(appModuleParam, provideApiFactoryProvider, provideConfigurationManagerProvider));
            // This uses the permission manager from line 276. The device-scope location repository
            // later reads this field through appComponentImpl.
            this.provideLocationRepositoryProvider = DoubleCheck.provider(AppModule_ProvideLocationProviderFactory.create(appModuleParam, permissionManagerProvider));
            this.provideCurrencyRepositoryProvider = DoubleCheck.provider(CurrencyRepositoryFactory.create(appModuleParam, provideApiProvider, resourceManagerProvider));
            // Unlike their neighbours, these three repository providers are not passed through
            // DoubleCheck.provider. Each needs its API holder from lines 279 to 281 and the auth
            // holder.
            this.giftRepositoryImplProvider = GiftRepositoryImpl_Factory.create(provideGiftApiProvider, authHolderProvider);
            this.couponRepositoryImplProvider = CouponRepositoryImpl_Factory.create(provideCouponApiProvider, authHolderProvider);
            this.abonementRepositoryImplProvider = AbonementRepositoryImpl_Factory.create(provideAbonementApiProvider, authHolderProvider);
            // The router provider is assigned late, but no earlier line passes it, so the order is
            // still consistent.
            this.provideRouterProvider = DoubleCheck.provider(NavigationModule_ProvideRouterFactory.create(navigationModuleParam));
            this.remoteConfigManagerProvider = DoubleCheck.provider(AppModule_ProvideRemoteConfigManagerFactory.provideRemoteConfigManager(appModuleParam));
            // Remote config must be assigned on line 288 before this line, which passes it
            // alongside the auth holder, the API holder and storage.
            this.provideInfoRepositoryProvider = DoubleCheck.provider(AppModule_ProvideInformationApiFactory.create(appModuleParam, authHolderProvider, provideApiProvider, providePersistentStorageRepositoryProvider, remoteConfigManagerProvider));
            this.provideMapIconsBitmapConverterProvider = DoubleCheck.provider(MapIconsConverterFactory.create(appModuleParam, appConfigManagerProvider, provideCrashReporterProvider));
            // The image store needs the bitmap converter from line 290. That converter needs the
            // app config from line 275.
            this.provideImageStoreProvider = DoubleCheck.provider(AppModule_ProvideMapIconsRepositoryFactory.create(appModuleParam, providePersistentStorageRepositoryProvider, provideMapIconsBitmapConverterProvider, provideCrashReporterProvider));
            this.provideAlertManagerProvider = DoubleCheck.provider(AppModule_ProvideViewStateCallbacksFactory.provideViewStateCallbacks(appModuleParam, providePersistentStorageRepositoryProvider, permissionManagerProvider));
            this.provideGeoCoderRepositoryProvider = DoubleCheck.provider(AppModule_ProvideAddressResolverFactory.create(appModuleParam));
            this.provideFeedRepositoryProvider = DoubleCheck.provider(AppModule_ProvideAddressApiFactory.create(appModuleParam, provideApiProvider, providePersistentStorageRepositoryProvider, authHolderProvider));
            this.locationErrorHelperProvider = DoubleCheck.provider(AppModule_ProvideLocationErrorHelperFactory.provideLocationErrorHelper(appModuleParam, permissionManagerProvider));
        }

        @Override
        public DeviceComponent.Builder deviceBuilder() {
            // The device builder gets this app component so that device providers can read its
            // provider fields directly. It relies on appComponentImpl having been set to this
            // before initialize ran.
            return new DeviceComponentBuilder(appComponentImpl);
        }
    }

    /**
     * Device-scope graph. It reads app-scope providers through appComponentImpl; it does not copy
     * them, so app-scope singletons are shared with it.
     *
     * Device-level component. It reaches app-level bindings through appComponentImpl and passes
     * itself to the split-invite and user sub-builders, so children can read its providers.
     */
    private static final class DeviceComponentImpl implements DeviceComponent {
        /**
         * Field initializers run before the constructor body, so this self-reference is already
         * set when initialize runs and when builders are created.
         */
        private final DeviceComponentImpl deviceComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private Provider<RateApi> provideRateAppRepositoryProvider;
        private Provider<InfoUseCase> provideInfoUseCaseProvider;
        private Provider<LocationRepository> provideXLocationRepositoryProvider;
        private Provider<LocationFetcher> providePlacesLocationUseCaseProvider;
        private Provider<MapLocationUseCase> provideMapUseCaseProvider;
        private Provider<CountriesWithCitiesRepository> provideCountriesWithCitiesRepositoryProvider;
        private Provider<LocationUseCase> provideLocationUseCaseProvider;
        private Provider<app.data2.LocationProvider> provideLocationRepositoryProvider;
        private Provider<PlacesLoadUseCase> providePlacesLoadUseCaseProvider;
        private Provider<CoachApi> provideCoachRepositoryProvider;
        private Provider<CoachUseCase> provideCheckCoachUseCaseProvider;
        private Provider<MapPlacesApi> provideMapInfoRepositoryProvider;
        private Provider<PushRepository> providePushRepositoryProvider;
        private Provider<PushUseCase> provideProcessPushUseCaseProvider;
        private Provider<RefreshPushUseCase> providePushUseCaseProvider;
        private Provider<PreFetchUseCase> providePreFetchUseCaseProvider;
        private Provider<TabMenu> provideBottomMenuItemsProvider;
        private Provider<PlacesMapCameraUseCase> providePlacesMapCameraUseCaseProvider;

        /**
         * The order here differs from the field order and must follow dependencies. A device
         * provider has to be assigned before another device provider takes it. App-scope providers
         * are already set when the app component is constructed.
         */
        private void initialize(final CoachModule coachModuleParam,
            final LocationModule locationModuleParam,
            final MapInfoModule mapInfoModuleParam, final InfoModule infoModuleParam,
            final PushModule pushModuleParam,
            final RateAppModule rateAppModuleParam, final UiKitModule uiKitModuleParam,
            final CountriesWithCitiesModule countriesWithCitiesModuleParam) {
            // The push repository comes first because both push use cases on the next two lines
            // take it.
            this.providePushRepositoryProvider = DoubleCheck.provider(PushRepositoryFactory.create(pushModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.provideGsonFactoryProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider));
            this.provideProcessPushUseCaseProvider = DoubleCheck.provider(PushModule_ProvidePushUseCaseFactory.create(pushModuleParam, providePushRepositoryProvider, appComponentImpl.pushNotificationManagerProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideCrashReporterProvider));
            this.providePushUseCaseProvider = DoubleCheck.provider(PushModule_ProvideRefreshPushUseCaseFactory.create(pushModuleParam, providePushRepositoryProvider, appComponentImpl.authHolderProvider, appComponentImpl.pushNotificationManagerProvider));
            // The coach repository must precede the check-coach use case on the next line. That
            // use case is later passed to the places orchestrator and injected into the map
            // presenter.
            this.provideCoachRepositoryProvider = DoubleCheck.provider(CoachRepositoryFactory.create(coachModuleParam, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.permissionManagerProvider));
            this.provideCheckCoachUseCaseProvider = DoubleCheck.provider(CoachModule_ProvideCoachUseCaseFactory.create(coachModuleParam, provideCoachRepositoryProvider));
            this.provideBottomMenuItemsProvider = DoubleCheck.provider(UiKitModule_ProvideTabMenuFactory.create(uiKitModuleParam, appComponentImpl.resourceManagerProvider, appComponentImpl.appConfigManagerProvider));
            // This device field has the same name as an app field but a different type. It is a
            // LocationRepository built from the app-scope LocationTracker in
            // appComponentImpl.provideXLocationRepositoryProvider.
            this.provideXLocationRepositoryProvider = DoubleCheck.provider(LocationRepositoryFactory.create(locationModuleParam, appComponentImpl.provideXLocationRepositoryProvider, appComponentImpl.permissionManagerProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.provideCrashReporterProvider));
            // Uses the device-scope field assigned on the line above, not the app-scope field of
            // the same name.
            this.provideMapUseCaseProvider = DoubleCheck.provider(MapLocationUseCaseFactory.create(locationModuleParam, provideXLocationRepositoryProvider));
            this.provideCountriesWithCitiesRepositoryProvider = DoubleCheck.provider(CountriesWithCitiesRepositoryFactory.create(countriesWithCitiesModuleParam, appComponentImpl.provideApiProvider));
            // This field also shares its name with an app-scope field. The app-scope
            // LocationProvider is passed in to build the device-scope app.data2.LocationProvider.
            this.provideLocationRepositoryProvider = DoubleCheck.provider(LocationModule_ProvideLocationProviderFactory.create(locationModuleParam, appComponentImpl.provideLocationRepositoryProvider, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider, appComponentImpl.permissionManagerProvider, appComponentImpl.providePersistentStorageRepositoryProvider));
            // Must follow line 341, since the map interactor takes that device-scope repository.
            this.provideLocationUseCaseProvider = DoubleCheck.provider(LocationModule_ProvideLocationUseCaseFactory.create(locationModuleParam, provideLocationRepositoryProvider));
            // The map info repository feeds the prefetch use case, the camera use case and the
            // orchestrator. It must be assigned before all three.
            this.provideMapInfoRepositoryProvider = DoubleCheck.provider(MapInfoRepositoryFactory.create(mapInfoModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.provideImageStoreProvider, appComponentImpl.authHolderProvider));
            this.providePreFetchUseCaseProvider = DoubleCheck.provider(PreFetchUseCaseFactory.create(mapInfoModuleParam, provideMapInfoRepositoryProvider, appComponentImpl.provideCrashReporterProvider));
            // Wraps the app-scope InformationApi that the app component built with
            // AppModule_ProvideInformationApiFactory.
            this.provideInfoUseCaseProvider = DoubleCheck.provider(InfoModule_ProvideInfoUseCaseFactory.create(infoModuleParam, appComponentImpl.provideInfoRepositoryProvider));
            this.provideRateAppRepositoryProvider = DoubleCheck.provider(RateAppModule_ProvideRateApiFactory.create(rateAppModuleParam, appComponentImpl.providePersistentStorageRepositoryProvider));
            // The camera use case is built from the map info repository of line 343.
            this.providePlacesMapCameraUseCaseProvider = DoubleCheck.provider(MapInfoModule_ProvidePlacesMapCameraUseCaseFactory.create(mapInfoModuleParam, provideMapInfoRepositoryProvider));
            // The places location use case takes the map interactor from line 342, so it must come
            // after it.
            this.providePlacesLocationUseCaseProvider = DoubleCheck.provider(MapInfoModule_ProvideLocationFetcherFactory.create(mapInfoModuleParam, provideLocationUseCaseProvider));
            // The orchestrator takes eleven providers: five device-scope ones from the lines above
            // and six app-scope ones. It must stay last, after lines 335, 341, 343, 347 and 348.
            this.providePlacesLoadUseCaseProvider = DoubleCheck.provider(MapInfoModule_ProvidePlacesLoadUseCaseFactory.create(mapInfoModuleParam, providePlacesMapCameraUseCaseProvider, providePlacesLocationUseCaseProvider, provideLocationRepositoryProvider, provideCheckCoachUseCaseProvider, provideMapInfoRepositoryProvider, appComponentImpl.provideInfoRepositoryProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.appConfigManagerProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideCrashReporterProvider));
        }

        private ActivityHolder injectActivityHolder(ActivityHolder presenter) {
            ActivityHolder_MembersInjector.injectAnalyticsTracker(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        /**
         * Called with the application object. This sets its analytics, duration tracker and
         * location tracker from the app-scope singletons.
         */
        private App injectApp(App app) {
            App_MembersInjector.injectAnalytics(app, appComponentImpl.provideAnalyticsProvider.get());
            App_MembersInjector.injectEventDurationTracker(app, appComponentImpl.provideEventDurationTrackerProvider.get());
            // The app receives the app-scope LocationTracker, not the device-scope
            // LocationRepository of the same field name.
            App_MembersInjector.injectLocationTracker(app, appComponentImpl.provideXLocationRepositoryProvider.get());
            return app;
        }

        private CampaignInfoActivity injectCampaignInfoActivity(CampaignInfoActivity activity) {
            // The activity is handed the navigator holder provider itself rather than an instance
            // obtained with get().
            BaseActivity_MembersInjector.injectNavigatorHolder(activity, appComponentImpl.provideNavigatorHolderProvider);
            CampaignInfoActivity_MembersInjector.injectAppConfigManager(activity, appComponentImpl.appConfigManagerProvider.get());
            return activity;
        }

        private CampaignListPresenter injectCampaignsListPresenter(CampaignListPresenter presenter) {
            CampaignListPresenter_MembersInjector.injectAppConfigManager(presenter, appComponentImpl.appConfigManagerProvider.get());
            CampaignListPresenter_MembersInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        /**
         * The name ends without a 2 while the type does; the next method is the reverse. Each
         * calls the injector class that matches its own type.
         */
        private CheckInTablePresenter2 injectCheckInTablePresenter(CheckInTablePresenter2 presenter) {
            CheckInTablePresenter2_MembersInjector.injectEventDurationTracker(presenter, appComponentImpl.provideEventDurationTrackerProvider.get());
            CheckInTablePresenter2_MembersInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private CheckInTablePresenter injectCheckInTablePresenter2(CheckInTablePresenter presenter) {
            CheckInTablePresenter_MembersInjector.injectEventDurationTracker(presenter,
                    appComponentImpl.provideEventDurationTrackerProvider.get());
            CheckInTablePresenter_MembersInjector.injectAnalytics(presenter,
                    appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private EnableNotificationsPresenter injectEnableNotificationsPresenter(EnableNotificationsPresenter presenter) {
            EnableNotificationsPresenter_MembersInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private CheckInScreen2 injectGiftGroupPresenter(CheckInScreen2 presenter) {
            CheckInScreen2_MembersInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private CheckInListItem injectGiftInfoPresenter(CheckInListItem presenter) {
            CheckInListItem_MembersInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private GiftInfoPresenter injectGiftInfoPresenter2(GiftInfoPresenter presenter) {
            GiftInfoPresenter_MembersInjector.injectResources(presenter,
                    appComponentImpl.resourceManagerProvider.get());
            return presenter;
        }

        private BindCardOfferPresenter injectLinkCardHintPresenter(BindCardOfferPresenter presenter) {
            BindCardOfferPresenter_MembersInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private AboutSecurityPresenter injectLinkCardSecurityHintPresenter(AboutSecurityPresenter presenter) {
            AboutSecurityPresenter_MembersInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        private MapPresenter injectMapPresenter(MapPresenter presenter) {
            MapPresenter_MembersInjector.injectPermissionManager(presenter, appComponentImpl.permissionManagerProvider.get());
            // The check-coach use case is the device-scope singleton from line 336. It shares
            // state with the places orchestrator.
            MapPresenter_MembersInjector.injectCheckCoachUseCase(presenter, provideCheckCoachUseCaseProvider.get());
            MapPresenter_MembersInjector.injectAnalytics(presenter, appComponentImpl.provideAnalyticsProvider.get());
            return presenter;
        }

        /**
         * The messaging service receives both push use cases. These share one push repository
         * built on line 332.
         */
        private EvnovelFirebaseMessagingService injectEvnovelFirebaseMessagingService(EvnovelFirebaseMessagingService service) {
            EvnovelFirebaseMessagingService_MembersInjector.injectProcessPushUseCase(service, provideProcessPushUseCaseProvider.get());
            EvnovelFirebaseMessagingService_MembersInjector.injectRefreshPushUseCase(service, providePushUseCaseProvider.get());
            EvnovelFirebaseMessagingService_MembersInjector.injectResourceManager(service, appComponentImpl.resourceManagerProvider.get());
            EvnovelFirebaseMessagingService_MembersInjector.injectContext(service, appComponentImpl.contextProvider.get());
            return service;
        }

        private DeviceComponentImpl(AppComponentImpl appComponentImpl, CoachModule coachModule, LocationModule locationModule, MapInfoModule mapInfoModule, InfoModule infoModule, PushModule repositoryModule, RateAppModule rateAppModule, UiKitModule uiKitModule, CountriesWithCitiesModule countriesWithCitiesModule) {
            // Assigned before initialize so that initialize can read app-level providers.
            // Reversing these two lines would make any such read throw.
            this.appComponentImpl = appComponentImpl;
            initialize(coachModule, locationModule, mapInfoModule, infoModule, repositoryModule, rateAppModule, uiKitModule, countriesWithCitiesModule);
        }

        /**
         * Each inject method calls get() at injection time. Which instance the target receives
         * therefore depends on how the app-level provider is scoped, and it is not re-read later.
         */
        private WalletListItemView injectWalletListItemView(WalletListItemView instance) {
            // The casts assume each app-level binding's type. If the binding changes, this fails
            // with ClassCastException when the view is injected, not when the app starts.
            WalletListItemView_MembersInjector.injectAppConfigManager(instance, (FeatureFlags) this.appComponentImpl.appConfigManagerProvider.get());
            WalletListItemView_MembersInjector.injectResourceManager(instance, (ResourceManager) this.appComponentImpl.resourceManagerProvider.get());
            return instance;
        }

        private QuitPresenter injectQuitPresenter(QuitPresenter instance) {
            // authHolderProvider is injected as UserSession here and used the same way elsewhere,
            // so all of these see whatever that one provider returns.
            QuitPresenter_MembersInjector.injectAuthHolder(instance, (UserSession) this.appComponentImpl.authHolderProvider.get());
            QuitPresenter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) this.appComponentImpl.provideAnalyticsProvider.get());
            return instance;
        }

        private RatePlayStoreDialog injectRatePlayStoreDialog(RatePlayStoreDialog instance) {
            RatePlayStoreDialog_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) this.appComponentImpl.provideAnalyticsProvider.get());
            return instance;
        }

        private SpasiboPromoPresenter injectSpasiboHintPresenter(SpasiboPromoPresenter instance) {
            SpasiboPromoPresenter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) this.appComponentImpl.provideAnalyticsProvider.get());
            return instance;
        }

        /**
         * The settings, navigator and logger slots receive a ResourceManager, FeatureFlags and
         * AnalyticsTracker respectively. Keep each argument matched to the parameter type its
         * injector method expects.
         */
        private CheckInView injectStampsCampaignInfoCardPresenter(CheckInView instance) {
            CheckInView_MembersInjector.injectResourceManager(instance, (ResourceManager) this.appComponentImpl.resourceManagerProvider.get());
            CheckInView_MembersInjector.injectFeatureFlags(instance, (FeatureFlags) this.appComponentImpl.appConfigManagerProvider.get());
            CheckInView_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) this.appComponentImpl.provideAnalyticsProvider.get());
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
        public void inject(WalletListItemView view) {
            injectWalletListItemView(view);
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
        public void inject(ActivityHolder presenter) {
            injectActivityHolder(presenter);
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
        public void inject(ProfileInitPresenter presenter) {}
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
            return SplitInviteModule_ProvideOrganizationApiFactory.provideOrganizationApi(this.splitInviteModule, (ApiHolder) this.appComponentImpl.provideApiProvider.get(), (UserSession) this.appComponentImpl.authHolderProvider.get());
        }

        /**
         * Calls splitInviteRepository() again, so every use case gets its own repository instance.
         */
        private SplitInviteUseCase splitInviteUseCase() {
            return SplitInviteModule_ProvideSplitInviteUseCaseFactory.provideSplitInviteUseCase(this.splitInviteModule, splitInviteRepository(), (ResourceManager) this.appComponentImpl.resourceManagerProvider.get(), (CrashReporter) this.appComponentImpl.provideCrashReporterProvider.get());
        }

        /**
         * Each injection builds a fresh use case and repository chain. Two presenters never share
         * split-invite state through this component.
         */
        private SplitInvitePresenter injectSplitInvitePresenter(SplitInvitePresenter instance) {
            // The two injections are independent of each other. The order only affects when the
            // use case chain is constructed relative to the resource manager lookup.
            SplitInvitePresenter_MembersInjector.injectSplitInviteUseCase(instance, splitInviteUseCase());
            SplitInvitePresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) this.appComponentImpl.resourceManagerProvider.get());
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
     *
     * Holds per-user state and acts as the parent for every feature component; each builder below
     * receives the app, device and this user component so the child can read providers from all
     * three levels.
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
        /**
         * Kept as a field in addition to being passed to initialize, so it stays available after
         * construction.
         */
        private final app.di4.AppModule authModule;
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
        private InjectedScreen injectDependencyDebugPanelProvider(InjectedScreen instance) {
            // The cast assumes the app-level configuration binding yields a StateBinding. Changing
            // that binding's type turns this into a ClassCastException at injection time.
            InjectedScreen_MembersInjector.injectStateBinding(instance, (StateBinding) this.appComponentImpl.provideConfigurationManagerProvider.get());
            InjectedScreen_MembersInjector.injectAuthStore(instance, this.provideDebugAuthUseCaseProvider.get());
            InjectedScreen_MembersInjector.injectUserSession(instance, (UserSession) this.appComponentImpl.authHolderProvider.get());
            return instance;
        }

        /**
         * Builds every user-scoped binding, and the order of the assignments matters. Each
         * factory's create call receives the current value of the provider fields passed to it. If
         * a line ran before the field it reads was assigned, that factory would hold null and fail
         * only later, on its first get(). Keep every assignment below the ones it reads.
         */
        private void initialize(app.di4.AppModule authModule, PlaceModule2 placeModule, RpkModule rpkModule, PaymentProfileModule paymentProfileModule, SessionModule sessionModule, CacheModule cacheModule, UserFavoritesModule userFavoritesModule) {
            // Each binding here is wrapped in DoubleCheck. Whatever scoping that wrapper
            // applies therefore belongs to this UserComponentImpl instance, and a new user
            // component starts with its own set.
            this.provideDebugAuthUseCaseProvider = DoubleCheck.provider(SessionModule_ProvideAuthStoreFactory.create(sessionModule, this.appComponentImpl.authHolderProvider));
            this.provideFavoritesCacheProvider = DoubleCheck.provider(CacheModule_ProvideFavoritesCacheFactory.create(cacheModule));
            // Reads provideFavoritesCacheProvider, so it must stay after the assignment above.
            this.provideFavoritesPlaceRepositoryProvider = DoubleCheck.provider(UserFavoritesModule_ProvideFavoritesPlaceRepositoryFactory.create(userFavoritesModule, this.appComponentImpl.provideApiProvider, this.provideFavoritesCacheProvider, this.appComponentImpl.providePersistentStorageRepositoryProvider, this.appComponentImpl.provideAnalyticsProvider, this.appComponentImpl.authHolderProvider));
            this.provideOrganisationRepositoryProvider = DoubleCheck.provider(PlaceModule2_ProvideFullOrganizationApiFactory.create(placeModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.authHolderProvider));
            this.provideRpkRepositoryProvider = DoubleCheck.provider(RpkModule_ProvidePaymentCodeApiFactory.create(rpkModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.authHolderProvider));
            // Depends on provideRpkRepositoryProvider from the previous line. Swapping these two
            // lines would hand RpkModule_ProvidePaymentCodeProviderFactory a null provider.
            this.provideGenerateRpkUseCaseProvider = DoubleCheck.provider(RpkModule_ProvidePaymentCodeProviderFactory.create(rpkModule, this.provideRpkRepositoryProvider));
            this.provideProfileRepositoryProvider = DoubleCheck.provider(PaymentProfileModule_ProvideUserProfileApiFactory.create(paymentProfileModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.provideUploadApiProvider, this.appComponentImpl.providePersistentStorageRepositoryProvider, this.appComponentImpl.authHolderProvider, this.appComponentImpl.resourceManagerProvider));
            this.providePaymentSourceRepositoryProvider = DoubleCheck.provider(app.di4.PaymentProfileModule_ProvidePaymentMethodsApiFactory.create(paymentProfileModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.providePersistentStorageRepositoryProvider, this.appComponentImpl.authHolderProvider, this.appComponentImpl.resourceManagerProvider));
            this.providePromocodeCampaignsRepositoryProvider = DoubleCheck.provider(PromocodeRepositoryFactory.create(paymentProfileModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.authHolderProvider));
            // Reads provideProfileRepositoryProvider, providePaymentSourceRepositoryProvider and
            // providePromocodeCampaignsRepositoryProvider. All three must be assigned first, which
            // the three lines above do.
            this.provideProfileInfoUseCaseProvider = DoubleCheck.provider(PaymentProfileModule_ProvideProfileViewModelFactory.create(paymentProfileModule, this.provideProfileRepositoryProvider, this.appComponentImpl.resourceManagerProvider, this.providePaymentSourceRepositoryProvider, this.providePromocodeCampaignsRepositoryProvider, this.appComponentImpl.provideAnalyticsProvider));
            // Both rank use cases, the marketing and gifts use case, and the loyalty use case
            // below all read provideOrganisationRepositoryProvider, assigned earlier in this
            // method.
            this.providePlaceCurrentRankUseCaseProvider = DoubleCheck.provider(RankUseCaseFactory.create(placeModule, this.provideOrganisationRepositoryProvider));
            this.provideEvvaLinUseCaseProvider = DoubleCheck.provider(EvvaLinUseCaseFactory.create(placeModule, this.provideOrganisationRepositoryProvider));
            this.provideMarketingCampaignsAndGiftsUseCaseProvider = DoubleCheck.provider(MarketingUseCaseFactory.create(placeModule, this.provideOrganisationRepositoryProvider, (Provider) this.appComponentImpl.giftRepositoryImplProvider));
            this.providePlaceCouponUseCaseProvider = DoubleCheck.provider(CouponUseCaseFactory.create(placeModule, (Provider) this.appComponentImpl.couponRepositoryImplProvider));
            this.providePlaceAbonementUseCaseProvider = DoubleCheck.provider(AbonementUseCaseFactory.create(placeModule, (Provider) this.appComponentImpl.abonementRepositoryImplProvider));
            // Reads all five place use-case providers assigned on the lines just above, plus the
            // organisation repository provider. This must remain the last of that group.
            this.providePlaceLoyaltyUseCaseProvider = DoubleCheck.provider(LoyaltyUseCaseFactory.create(placeModule, this.providePlaceCurrentRankUseCaseProvider, this.provideEvvaLinUseCaseProvider, this.provideMarketingCampaignsAndGiftsUseCaseProvider, this.providePlaceCouponUseCaseProvider, this.providePlaceAbonementUseCaseProvider, this.provideOrganisationRepositoryProvider));
            this.providePromoRepositoryProvider = DoubleCheck.provider(PlaceModule2_ProvideMarketingCampaignApiFactory.create(placeModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.providePersistentStorageRepositoryProvider, this.appComponentImpl.authHolderProvider));
            this.provideOrganisationsListRepositoryProvider = DoubleCheck.provider(PlaceModule2_ProvideOrganizationWalletApiFactory.create(placeModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.authHolderProvider));
            this.provideAuthRepositoryProvider = DoubleCheck.provider(AppModule_ProvideUserSessionApiFactory.create(authModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.providePersistentStorageRepositoryProvider, this.appComponentImpl.provideAnalyticsProvider, this.appComponentImpl.authHolderProvider));
            this.provideReCaptchaRepositoryProvider = DoubleCheck.provider(AppModule_ProvideContactsApiFactory.create(authModule));
            // Reads provideAuthRepositoryProvider and provideReCaptchaRepositoryProvider, assigned
            // just above, and provideProfileRepositoryProvider, assigned earlier. Moving this line
            // up would pass nulls.
            this.provideCheckSmsUseCaseProvider = DoubleCheck.provider(AppModule_ProvideAuthUseCaseFactory.create(authModule, this.provideAuthRepositoryProvider, this.provideReCaptchaRepositoryProvider, this.appComponentImpl.provideEventDurationTrackerProvider, this.appComponentImpl.provideInfoRepositoryProvider, this.appComponentImpl.provideAnalyticsProvider, this.provideProfileRepositoryProvider));
            // The country-code chain is strictly ordered: data manager, then repository (which
            // reads the data manager), then use case (which reads the repository).
            this.provideCountryCodesDataManagerProvider = DoubleCheck.provider(CountryCodesManagerFactory.create(authModule, this.appComponentImpl.provideGsonFactoryProvider));
            this.provideCountryCodesRepositoryProvider = DoubleCheck.provider(AppModule_ProvideCountryApiFactory.create(authModule, this.provideCountryCodesDataManagerProvider));
            this.provideCountryCodesUseCaseProvider = DoubleCheck.provider(AppModule_ProvideCountryCodePresenterFactory.create(authModule, this.provideCountryCodesRepositoryProvider));
            // Reuses the same provideProfileRepositoryProvider as the SMS-check, profile-edit and
            // feedback bindings. Every consumer therefore goes through one provider object rather
            // than separate ones.
            this.provideEnterNameUseCaseProvider = DoubleCheck.provider(EnterNameUseCaseFactory.create(authModule, this.provideProfileRepositoryProvider));
            // Reads provideCheckCoachUseCaseProvider and provideLocationUseCaseProvider from
            // deviceComponentImpl. Those fields must already be set on the parent device component
            // when this runs, or the factory receives null.
            this.provideFeedUseCaseProvider = DoubleCheck.provider(PlaceModule2_ProvideMainFeedUseCaseFactory.create(placeModule, this.appComponentImpl.provideGeoCoderRepositoryProvider, this.providePromoRepositoryProvider, this.provideOrganisationsListRepositoryProvider, this.appComponentImpl.provideFeedRepositoryProvider, this.deviceComponentImpl.provideCheckCoachUseCaseProvider, this.deviceComponentImpl.provideLocationUseCaseProvider, this.appComponentImpl.provideAnalyticsProvider));
            this.provideNearestOrganizationInfoUseCaseProvider = DoubleCheck.provider(PlaceModule2_ProvideOrganizationLocatorFactory.create(placeModule, this.provideOrganisationRepositoryProvider, this.appComponentImpl.provideFeedRepositoryProvider, this.deviceComponentImpl.provideCheckCoachUseCaseProvider, this.deviceComponentImpl.provideLocationUseCaseProvider, this.appComponentImpl.provideAnalyticsProvider));
            // These two pagination bindings share the same pair of inputs, the organisations-list
            // repository and the device location use case, and are built by different factories.
            this.provideOrganizationPhoneTrackingPaginationUseCaseProvider = DoubleCheck.provider(PlaceModule2_ProvideOrganizationsListViewModelFactory.create(placeModule, this.provideOrganisationsListRepositoryProvider, this.deviceComponentImpl.provideLocationUseCaseProvider));
            this.provideOrganizationSelectedPaginationUseCaseProvider = DoubleCheck.provider(ItemProviderAltFactory.create(placeModule, this.provideOrganisationsListRepositoryProvider, this.deviceComponentImpl.provideLocationUseCaseProvider));
            this.provideWalletRepositoryProvider = DoubleCheck.provider(PlaceModule2_ProvideWalletApiFactory.create(placeModule, this.appComponentImpl.provideApiProvider, this.appComponentImpl.providePersistentStorageRepositoryProvider, this.appComponentImpl.authHolderProvider));
            // Reads provideWalletRepositoryProvider, assigned on the previous line. The
            // wallets-list and wallet use cases below read it too.
            this.provideWalletsPaginationUseCaseProvider = DoubleCheck.provider(PlaceModule2_ProvideWalletsPaginationUseCaseFactory.create(placeModule, this.provideWalletRepositoryProvider, this.deviceComponentImpl.provideLocationUseCaseProvider));
            // Reads providePaymentSourceRepositoryProvider, assigned earlier. The bind-card
            // binding below depends on it as well.
            this.providePaymentMethodProfileListUseCaseProvider = DoubleCheck.provider(PaymentProfileModule_ProvidePaymentMethodsUseCaseFactory.create(paymentProfileModule, this.providePaymentSourceRepositoryProvider));
            this.provideProfileEditUseCaseProvider = DoubleCheck.provider(PaymentProfileModule_ProvideEditProfileInteractorFactory.create(paymentProfileModule, this.provideProfileRepositoryProvider));
            this.provideFeedbackUseCaseProvider = DoubleCheck.provider(PaymentProfileModule_ProvideProfileInteractorFactory.create(paymentProfileModule, this.provideProfileRepositoryProvider, this.appComponentImpl.provideAnalyticsProvider));
            this.provideBindCardUseCaseProvider = DoubleCheck.provider(PaymentProfileModule_ProvideBindCardUseCaseFactory.create(paymentProfileModule, this.providePaymentSourceRepositoryProvider, this.appComponentImpl.resourceManagerProvider, this.appComponentImpl.provideAnalyticsProvider, this.appComponentImpl.provideEventDurationTrackerProvider, this.appComponentImpl.provideCrashReporterProvider));
            // Also takes provideXLocationRepositoryProvider from the device component, which must
            // be initialized before this user component.
            this.provideWalletsListUseCaseProvider = DoubleCheck.provider(WalletsListUseCaseFactory.create(placeModule, this.provideWalletRepositoryProvider, this.appComponentImpl.providePersistentStorageRepositoryProvider, this.deviceComponentImpl.provideXLocationRepositoryProvider));
            this.provideWalletUseCaseProvider = DoubleCheck.provider(WalletUseCaseFactory.create(placeModule, this.provideWalletRepositoryProvider));
            // These three caches read only cacheModule, so they do not depend on the other
            // bindings' order. They are still assigned here, before any injection can ask for
            // them.
            this.provideActivatedCampaignsCacheProvider = DoubleCheck.provider(FlagCacheFactory.create(cacheModule));
            this.provideCompilationCacheProvider = DoubleCheck.provider(CompilationCacheFactory.create(cacheModule));
            this.providePlaceCacheProvider = DoubleCheck.provider(PlaceCacheFactory.create(cacheModule));
        }

        private UserComponentImpl(AppComponentImpl appComponentImpl,
                DeviceComponentImpl deviceComponentImpl, app.di4.AppModule authModule, PlaceModule2 placeModule,
                RpkModule rpkModule, PaymentProfileModule paymentProfileModule, SessionModule sessionModule,
                CacheModule cacheModule, UserFavoritesModule userFavoritesModule) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.authModule = authModule;
            // initialize must run last in the constructor, after the parent components are stored,
            // because the providers it creates read from them.
            initialize(authModule, placeModule, rpkModule, paymentProfileModule, sessionModule, cacheModule, userFavoritesModule);

        }

        /**
         * This MainActivity also receives the bottom menu items from the device component; the one
         * handled in injectMainActivity2 gets only the navigator holder.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
            com.redmadrobot.evnovel.ui.activity.main.MainActivity_MembersInjector.injectBottomMenuItemsProvider(instance, (TabMenu) deviceComponentImpl.provideBottomMenuItemsProvider.get());
            return instance;
        }

        /**
         * A different MainActivity class from another package; it is fully qualified so both overloads
         * of inject can coexist.
         */
        private ru.evnovel.guestapp.ui.activity.main.MainActivity injectMainActivity2(
                ru.evnovel.guestapp.ui.activity.main.MainActivity instance) {
            BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
            return instance;
        }

        @Override
        public void inject(MainActivity target) {
            injectMainActivity(target);
        }

        @Override
        public void inject(ru.evnovel.guestapp.ui.activity.main.MainActivity target) {
            injectMainActivity2(target);
        }

        @Override
        public void inject(InjectedScreen debugPanelTarget) {
            injectDependencyDebugPanelProvider(debugPanelTarget);
        }

        @Override
        public MainComponent.Builder profileBuilder() {
            // Every call returns a new builder, so each feature screen gets its own child component and
            // its own child-scoped providers.
            return new ProfileComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public MiscComponent.Builder rpkBuilder() {
            return new RpkComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public SearchComponent.Builder searchBuilder() {
            return new SearchComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public OrderHistoryComponent.Builder historyBuilder() {
            return new HistoryComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public ActiveSearchComponent.Builder activeSearchBuilder() {
            return new ActiveSearchComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public CampaignComponent.Builder campaignsBuilder() {
            return new CampaignsComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public CampaignsListComponent.Builder campaignsListBuilder() {
            return new CampaignsListComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public NetworkComponent.Builder networkBuilder() {
            return new NetworkComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public CompilationsListComponent.Builder compilationsListBuilder() {
            return new CompilationsListComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public CompilationComponent.Builder compilationBuilder() {
            return new CompilationComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public ListingComponent.Builder sendPosNfcTagBuilder() {
            return new SendPosNfcTagComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public WebReservationComponent.Builder webReservationComponentBuilder() {
            return new WebReservationComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public EnterPromocodeComponent.Builder enterPromocodeBuilder() {
            return new EnterPromocodeComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public PlacesComponent.Builder mapInfoBuilder() {
            return new MapInfoComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public GalleryComponent.Builder galleryBuilder() {
            return new GalleryComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public PlaceComponent.Builder placeBuilder() {
            return new PlaceComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public PlaceAboutComponent.Builder placeAboutBuilder() {
            return new PlaceAboutComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public PaginationComponent.Builder organizationBuilder() {
            return new OrganizationComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        /**
         * Returns the order component builder, despite the check-in name of the method.
         */
        @Override
        public OrderComponent.Builder checkInBuilder() {
            return new OrderComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public MapComponent.Builder mapBuilder() {
            return new MapComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public ReservationsHistoryComponent.Builder reservationsHistoryComponentBuilder() {
            return new ReservationsHistoryComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public MarketingCampaignComponent.Builder referralCampaignBuidler() {
            return new ReferralCampaignComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public AbonementComponent.Builder abonementBuilder() {
            return new AbonementComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public CouponComponent.Builder couponBuilder() {
            return new CouponComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public GiftGroupComponent.Builder giftGroupBuilder() {
            return new GiftGroupComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }

        @Override
        public FeedListComponent.Builder feedListBuilder() {
            return new FeedListComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }
    }

  /**
   * Promocode screens are built per user: the repository reads the activated-campaigns cache from
   * the user component and the API and auth holder from the app component. Both presenters here
   * get their dependencies through field injection and are never created by this component.
   */
  private static final class EnterPromocodeComponentImpl implements EnterPromocodeComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    /**
     * Lets child components and injectors refer to this instance the same way they refer to the
     * parent components.
     */
    private final EnterPromocodeComponentImpl enterPromocodeComponentImpl = this;

    private Provider<EnterPromocodeRepository> provideEnterPromocodeRepositoryProvider;

    private Provider<EnterPromocodeUseCase> provideEnterPromocodeUseCaseProvider;

    private Provider<PromocodeCampaignsUseCase> providePromocodeCampaignsUseCaseProvider;

    private EnterPromocodeComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        EnterPromocodeModule enterPromocodeModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(enterPromocodeModule);

    }

    private void initialize(final EnterPromocodeModule enterPromocodeModule) {
      // Each provider here is assigned before any later line passes it on, because the factories
      // take the provider object itself; moving a line above the one that assigns its input would
      // hand a null provider to the factory.
      this.provideEnterPromocodeRepositoryProvider = DoubleCheck.provider(EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory.create(enterPromocodeModule, appComponentImpl.provideApiProvider, userComponentImpl.provideActivatedCampaignsCacheProvider, appComponentImpl.authHolderProvider));
      // Built on top of the repository provider from the line above, so the use case reads its
      // repository through that provider rather than holding a fixed repository.
      this.provideEnterPromocodeUseCaseProvider = DoubleCheck.provider(EnterPromocodeModule_ProvideEnterPromocodeUseCaseFactory.create(enterPromocodeModule, provideEnterPromocodeRepositoryProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider));
      // Shares the same repository provider with the use case above, and also reads the promo and
      // organisations-list repositories from the user-level component.
      this.providePromocodeCampaignsUseCaseProvider = DoubleCheck.provider(EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory.create(enterPromocodeModule, provideEnterPromocodeRepositoryProvider, userComponentImpl.providePromoRepositoryProvider, userComponentImpl.provideOrganisationsListRepositoryProvider));
    }

    /**
     * The use case comes from this component, while the resource manager and crash reporter come
     * from the app component; the casts are needed because those app-level providers are not typed
     * to these classes.
     */
    private EnterPromocodePresenter injectEnterPromocodePresenter(
        EnterPromocodePresenter instance) {
      EnterPromocodePresenter_MembersInjector.injectEnterPromocodeUseCase(instance, provideEnterPromocodeUseCaseProvider.get());
      EnterPromocodePresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      EnterPromocodePresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    /**
     * Same pattern as the promocode presenter, but with the campaigns use case in place of the
     * entry use case.
     */
    private PromocodeCampaignsPresenter injectPromocodeCampaignsPresenter(
        PromocodeCampaignsPresenter instance) {
      PromocodeCampaignsPresenter_MembersInjector.injectPromocodeCampaignsUseCase(instance, providePromocodeCampaignsUseCaseProvider.get());
      PromocodeCampaignsPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      PromocodeCampaignsPresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    @Override
    public void inject(EnterPromocodePresenter presenter) {
      injectEnterPromocodePresenter(presenter);
    }

    @Override
    public void inject(PromocodeCampaignsPresenter promocodeCampaignsPresenter) {
      injectPromocodeCampaignsPresenter(promocodeCampaignsPresenter);
    }
  }

  /**
   * Builds the gift group screen from its module. The screen data provider feeds the presenter
   * factory, so the presenter is tied to the module instance given to this component.
   */
  private static final class GiftGroupComponentImpl implements GiftGroupComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final GiftGroupComponentImpl giftGroupComponentImpl = this;

    private Provider<GiftGroupScreenData> provideGiftGroupScreenDataProvider;

    private Provider<GiftGroupPresenter> giftGroupPresenterProvider;

    private GiftGroupComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        GiftGroupModule giftGroupModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(giftGroupModule);

    }

    private void initialize(final GiftGroupModule giftGroupModule) {
      // The presenter is built on the next line from the screen data.
      this.provideGiftGroupScreenDataProvider = DoubleCheck.provider(GiftGroupModule_ProvideGiftGroupScreenDataFactory.create(giftGroupModule));
      this.giftGroupPresenterProvider = DoubleCheck.provider(GiftGroupPresenter_Factory.create(provideGiftGroupScreenDataProvider, appComponentImpl.resourceManagerProvider));
    }

    /**
     * The navigator holder is injected as a provider, not as a value, so the activity resolves it
     * itself. The presenter, in contrast, is resolved once here with get() and stored on the
     * activity.
     */
    private GiftGroupActivity injectGiftGroupActivity(GiftGroupActivity instance) {
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      GiftGroupActivity_MembersInjector.injectPresenter(instance, giftGroupPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(GiftGroupActivity activity) {
      injectGiftGroupActivity(activity);
    }
  }

  /**
   * Abonement screens get a router that wraps the app-level router, and a presenter built by the
   * module from that router and the resource manager.
   */
  private static final class AbonementComponentImpl implements AbonementComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final AbonementComponentImpl abonementComponentImpl = this;

    private Provider<AbonementRouterImpl> abonementRouterImplProvider;

    private Provider<AbonementRouter> abonementRouterProvider;

    private Provider<AbonementPresenter> provideAbonementPresenterProvider;

    private AbonementComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        AbonementModule abonementModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(abonementModule);

    }

    private void initialize(final AbonementModule abonementModule) {
      // The implementation provider is left unwrapped; only the interface-typed provider below is
      // wrapped, and that wrapped one is what the presenter factory receives.
      this.abonementRouterImplProvider = AbonementRouterImpl_Factory.create(appComponentImpl.provideRouterProvider);
      this.abonementRouterProvider = DoubleCheck.provider((Provider) abonementRouterImplProvider);
      // Uses abonementRouterProvider, not abonementRouterImplProvider, so the presenter sees the
      // router only through its interface type.
      this.provideAbonementPresenterProvider = DoubleCheck.provider(AbonementModule_ProvideAbonementPresenterFactory.create(abonementModule, appComponentImpl.resourceManagerProvider, abonementRouterProvider));
    }

    private AbonementActivity injectAbonementActivity(AbonementActivity instance) {
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      AbonementActivity_MembersInjector.injectPresenter(instance, provideAbonementPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(AbonementActivity activity) {
      injectAbonementActivity(activity);
    }
  }

  /**
   * Mirrors the abonement component: a coupon router over the app-level router, and a presenter
   * from the coupon module.
   */
  private static final class CouponComponentImpl implements CouponComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final CouponComponentImpl couponComponentImpl = this;

    private Provider<CouponRouterImpl> couponRouterImplProvider;

    private Provider<CouponRouter> couponRouterProvider;

    /**
     * Holds the coupon presenter even though the field and factory names say abonement; the type,
     * CouponPresenter, is what the activity receives.
     */
    private Provider<CouponPresenter> provideCouponPresenterProvider;

    private CouponComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        CouponModule couponModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(couponModule);

    }

    private void initialize(final CouponModule couponModule) {
      // As in the abonement component, only the interface-typed router provider below is wrapped
      // and passed on.
      this.couponRouterImplProvider = CouponRouterImpl_Factory.create(appComponentImpl.provideRouterProvider);
      this.couponRouterProvider = DoubleCheck.provider((Provider) couponRouterImplProvider);
      this.provideCouponPresenterProvider = DoubleCheck.provider(CouponModule_ProvideCouponPresenterFactory.create(couponModule, appComponentImpl.resourceManagerProvider, couponRouterProvider));
    }

    private CouponActivity injectCouponActivity(CouponActivity instance) {
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      CouponActivity_MembersInjector.injectPresenter(instance, provideCouponPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CouponActivity activity) {
      injectCouponActivity(activity);
    }
  }

  /**
   * The about-place presenter needs the place rank use case, which lives at user scope, so this
   * component can only be built from a user component.
   */
  private static final class PlaceAboutComponentImpl implements PlaceAboutComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final PlaceAboutComponentImpl placeAboutComponentImpl = this;

    private Provider<PlaceAboutPresenter> providePlaceAboutPresenterProvider;

    private PlaceAboutComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        PlaceAboutModule placeAboutModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(placeAboutModule);

    }

    private void initialize(final PlaceAboutModule placeAboutModule) {
      this.providePlaceAboutPresenterProvider = DoubleCheck.provider(PlaceAboutModule_ProvidePlaceAboutPresenterFactory.create(placeAboutModule, userComponentImpl.provideEvvaLinUseCaseProvider, appComponentImpl.resourceManagerProvider));
    }

    private PlaceAboutActivity injectPlaceAboutActivity(PlaceAboutActivity instance) {
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      PlaceAboutActivity_MembersInjector.injectPresenter(instance, providePlaceAboutPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(PlaceAboutActivity activity) {
      injectPlaceAboutActivity(activity);
    }
  }

  // Per-screen graph for PlaceActivity. Each instance builds its own providers from the
  // PlaceModule it is given, and borrows app, device and user level providers from the parent
  // implementations passed to the constructor.
  private static final class PlaceComponentImpl implements PlaceComponent {

    private Provider<PlacePresenter> placePresenterProvider;
    private final PlaceComponentImpl placeComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private Provider<PlaceScreenData> providePlaceScreenDataProvider;

    private Provider<PlaceRepository> providePlaceRepositoryProvider;

    private Provider<PlaceDataUseCase> providePlaceDataUseCaseProvider;

    private Provider<PlaceFavoriteUseCase> providePlaceFavoriteUseCaseProvider;

    private Provider<PlaceScreenUseCase> providePlaceScreenUseCaseProvider;

    private Provider<PlaceRouterImpl> placeRouterImplProvider;

    private Provider<PlaceRouter> startRouterProvider;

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
      this.providePlaceScreenDataProvider = DoubleCheck.provider(PlaceModule_ProvidePlaceScreenDataFactory.create(placeModuleParam));
      this.providePlaceRepositoryProvider = DoubleCheck.provider(PlaceModule_ProvidePlaceRepositoryFactory.create(placeModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider, userComponentImpl.provideFavoritesPlaceRepositoryProvider, userComponentImpl.providePlaceCacheProvider));
      this.providePlaceDataUseCaseProvider = DoubleCheck.provider(PlaceModule_ProvidePlaceDataUseCaseFactory.create(placeModuleParam, providePlaceRepositoryProvider, deviceComponentImpl.provideCountriesWithCitiesRepositoryProvider));
      this.providePlaceFavoriteUseCaseProvider = DoubleCheck.provider(PlaceModule_ProvidePlaceFavoriteUseCaseFactory.create(placeModuleParam, providePlaceRepositoryProvider));
      this.providePlaceScreenUseCaseProvider = DoubleCheck.provider(PlaceModule_ProvidePlaceScreenUseCaseFactory.create(placeModuleParam, providePlaceDataUseCaseProvider, userComponentImpl.providePlaceLoyaltyUseCaseProvider, providePlaceFavoriteUseCaseProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideCrashReporterProvider));
      // This provider is left unwrapped on purpose. Scoping is applied once, on the PlaceRouter
      // binding below, so the presenter and anything else asking for PlaceRouter share the scoped
      // wrapper.
      this.placeRouterImplProvider = PlaceRouterImpl_Factory.create(appComponentImpl.provideRouterProvider);
      // The router implementation is bound as PlaceRouter and scoped here
      this.startRouterProvider = DoubleCheck.provider((Provider) placeRouterImplProvider);
      // The presenter takes startRouterProvider, not placeRouterImplProvider, so it receives the
      // router through the scoped PlaceRouter binding.
      this.placePresenterProvider = DoubleCheck.provider(PlacePresenter_Factory.create(providePlaceScreenDataProvider, providePlaceScreenUseCaseProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideEventDurationTrackerProvider, startRouterProvider));
    }

    /**
     * The navigator holder is injected as a provider, so it is looked up lazily by the activity.
     * The presenter is resolved with get() at injection time, from the scoped provider of this
     * component.
     */
    private PlaceActivity injectPlaceActivity(PlaceActivity instance) {
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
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
      this.provideFeedRepositoryProvider = DoubleCheck.provider(FeedListModule_ProvideFeedRepositoryFactory.create(feedListModuleParam, appComponentImpl.provideApiProvider, userComponentImpl.provideFavoritesPlaceRepositoryProvider, appComponentImpl.authHolderProvider));
      this.provideFeedUseCaseProvider = DoubleCheck.provider(FeedListModule_ProvideFeedUseCaseFactory.create(feedListModuleParam, provideFeedRepositoryProvider, userComponentImpl.providePromoRepositoryProvider, userComponentImpl.provideOrganisationsListRepositoryProvider, appComponentImpl.providePersistentStorageRepositoryProvider, deviceComponentImpl.provideXLocationRepositoryProvider, appComponentImpl.resourceManagerProvider, userComponentImpl.provideProfileRepositoryProvider, appComponentImpl.provideEventDurationTrackerProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideCrashReporterProvider));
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
      this.provideCompilationsListRepositoryProvider = DoubleCheck.provider(CompilationsListModule_ProvideCompilationsListRepositoryFactory.create(compilationsListModuleParam, appComponentImpl.provideApiProvider, userComponentImpl.provideCompilationCacheProvider, appComponentImpl.authHolderProvider));
      this.provideCompilationsListUseCaseProvider = DoubleCheck.provider(CompilationsListModule_ProvideCompilationsListUseCaseFactory.create(compilationsListModuleParam, provideCompilationsListRepositoryProvider, appComponentImpl.providePersistentStorageRepositoryProvider, deviceComponentImpl.provideXLocationRepositoryProvider));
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
      this.provideCompaignsListRepositoryProvider = DoubleCheck.provider(CampaignsListModule_ProvideCompaignsListRepositoryFactory.create(campaignsListModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider));
      this.provideCampaignsListUseCaseProvider = DoubleCheck.provider(CampaignsListModule_ProvideCampaignsListUseCaseFactory.create(campaignsListModuleParam, provideCompaignsListRepositoryProvider, appComponentImpl.providePersistentStorageRepositoryProvider, deviceComponentImpl.provideXLocationRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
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
      this.provideCompilationRepositoryProvider = DoubleCheck.provider(CompilationRepositoryFactory.create(compilationModuleParam, appComponentImpl.provideApiProvider, userComponentImpl.provideFavoritesPlaceRepositoryProvider, userComponentImpl.provideCompilationCacheProvider, appComponentImpl.authHolderProvider));
      this.provideCompilationUseCaseProvider = DoubleCheck.provider(CompilationModule_ProvideCompilationUseCaseFactory.create(compilationModuleParam, provideCompilationRepositoryProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideCrashReporterProvider));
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
      this.provideWebReservationUseCaseProvider = DoubleCheck.provider(WebReservationModule_ProvideWebReservationUseCaseFactory.create(webReservationModuleParam, userComponentImpl.provideProfileRepositoryProvider));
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


  /**
   * Scoped below the user component. Its repository and use case are built once per instance of
   * this class, so a new user component gives a new reservation history graph.
   */
  private static final class ReservationsHistoryComponentImpl implements ReservationsHistoryComponent {
    private final ReservationsHistoryComponentImpl reservationsHistoryComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private Provider<ReservationsHistoryRepository> provideReservationsHistoryRepositoryProvider;

    private Provider<ReservationsHistoryUseCase> provideReservationsHistoryUseCaseProvider;

    /**
     * The module instance is used only inside initialize. After that, the bindings depend on it
     * only through the factories it was passed to.
     */
    private ReservationsHistoryComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, ReservationsHistoryModule reservationsHistoryModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(reservationsHistoryModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReservationsHistoryModule reservationsHistoryModuleParam) {
      // Wrapping the factory in DoubleCheck.provider makes every get() on this field go through that wrapper.
      // The use case below is built from this wrapped provider, so the presenter and the use case
      // reach the repository by the same path.
      this.provideReservationsHistoryRepositoryProvider = DoubleCheck.provider(ReservationsHistoryModule_ProvideReservationsHistoryRepositoryFactory.create(reservationsHistoryModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider, appComponentImpl.providePersistentStorageRepositoryProvider));
      // This must run after the repository line. Java passes the field's current value, and before
      // that assignment it would still be null.
      this.provideReservationsHistoryUseCaseProvider = DoubleCheck.provider(ReservationsHistoryModule_ProvideReservationsHistoryUseCaseFactory.create(reservationsHistoryModuleParam, provideReservationsHistoryRepositoryProvider));
    }

    @Override
    public void inject(ReservationsHistoryListPresenter reservationsHistoryListPresenter) {
      injectReservationsHistoryListPresenter(reservationsHistoryListPresenter);
    }

    /**
     * A provider is read each time an inject call runs. Injecting the same presenter twice
     * therefore sets its fields again, and any earlier values are overwritten.
     */
    private ReservationsHistoryListPresenter injectReservationsHistoryListPresenter(
        ReservationsHistoryListPresenter instance) {
      ReservationsHistoryListPresenter_MembersInjector.injectReservationsHistoryUseCase(instance, provideReservationsHistoryUseCaseProvider.get());
      // The cast matches the field type the members injector expects. It stays safe only while
      // resourceManagerProvider produces a ResourceManager.
      ReservationsHistoryListPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      return instance;
    }
  }

  /**
   * Although it implements MarketingCampaignComponent, this class also wires the referral,
   * referrer and promocode presenters. It takes three modules for that reason.
   */
  private static final class ReferralCampaignComponentImpl implements MarketingCampaignComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    /**
     * Self-reference kept for symmetry with the other subcomponents. Nothing shown in this class
     * reads it.
     */
    private final ReferralCampaignComponentImpl referralCampaignComponentImpl = this;

    private Provider<ShareEventTracker> provideCampaignInfoUseCaseProvider;

    private Provider<ReferralApi> provideReferralRepositoryProvider;

    private Provider<ReferralLinkTracker> provideReferralUseCaseProvider;

    private Provider<ReferrerApi> provideReferrerRepositoryProvider;

    private Provider<ReferrerUseCase> provideReferrerUseCaseProvider;

    private Provider<EnterPromocodeRepository> provideEnterPromocodeRepositoryProvider;

    private Provider<PromocodeCampaignsUseCase> providePromocodeCampaignsUseCaseProvider;

    private ReferralCampaignComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, ReferralModule referralModuleParam, ReferrerModule referrerModuleParam, EnterPromocodeModule enterPromocodeModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(referralModuleParam, referrerModuleParam, enterPromocodeModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ReferralModule referralModuleParam,
        final ReferrerModule referrerModuleParam, final EnterPromocodeModule enterPromocodeModuleParam) {
      // Both repositories are declared before the use cases that consume them. The initialization
      // order below depends on this.
      this.provideReferralRepositoryProvider = DoubleCheck.provider(ReferralModule_ProvideReferralApiFactory.create(referralModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider));
      this.provideReferrerRepositoryProvider = DoubleCheck.provider(ReferrerModule_ProvideReferrerApiFactory.create(referrerModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider));
      // The referral use case reads both the referral and referrer repositories. Both fields must
      // be assigned before this line, or it would capture null.
      this.provideReferralUseCaseProvider = DoubleCheck.provider(ReferralModule_ProvideReferralLinkTrackerFactory.create(referralModuleParam, provideReferralRepositoryProvider, provideReferrerRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
      this.provideReferrerUseCaseProvider = DoubleCheck.provider(ReferrerModule_ProvideReferrerUseCaseFactory.create(referrerModuleParam, provideReferrerRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
      // Built from the referrer module and repository, like the referrer use case, but as a
      // separate binding. The field and the use case are not shared objects.
      this.provideCampaignInfoUseCaseProvider = DoubleCheck.provider(ReferrerModule_ProvideShareEventTrackerFactory.create(referrerModuleParam, provideReferrerRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
      // Reads the activated campaigns cache from the user component. The promocode repository is
      // therefore tied to the lifetime of that user component.
      this.provideEnterPromocodeRepositoryProvider = DoubleCheck.provider(EnterPromocodeModule_ProvideEnterPromocodeRepositoryFactory.create(enterPromocodeModuleParam, appComponentImpl.provideApiProvider, userComponentImpl.provideActivatedCampaignsCacheProvider, appComponentImpl.authHolderProvider));
      // Depends on the repository assigned on the line above, and on two providers from the user
      // component.
      this.providePromocodeCampaignsUseCaseProvider = DoubleCheck.provider(EnterPromocodeModule_ProvidePromocodeCampaignsUseCaseFactory.create(enterPromocodeModuleParam, provideEnterPromocodeRepositoryProvider, userComponentImpl.providePromoRepositoryProvider, userComponentImpl.provideOrganisationsListRepositoryProvider));
    }

    @Override
    public void inject(ReferralLinkPresenter referralLinkPresenter) {
      injectReferralPresenter(referralLinkPresenter);
    }

    @Override
    public void inject(ReferralPresenter referralPresenter) {
      injectReferrerPresenter(referralPresenter);
    }

    @Override
    public void inject(ReferralCampaignPresenter referralCampaignPresenter) {
      injectCampaignInfoPresenter(referralCampaignPresenter);
    }

    @Override
    public void inject(MarketingCampaignPresenter marketingCampaignPresenter) {
      injectMarketingCampaignPresenter(marketingCampaignPresenter);
    }

    /**
     * This overload injects nothing. A PlaceMarketingCampaignsListPresenter passed here keeps
     * whatever field values it already had.
     */
    @Override
    public void inject(PlaceMarketingCampaignsListPresenter placeMarketingCampaignsListPresenter) {
    }

    private ReferralLinkPresenter injectReferralPresenter(ReferralLinkPresenter instance) {
      ReferralLinkPresenter_MembersInjector.injectReferralUseCase(instance, provideReferralUseCaseProvider.get());
      ReferralLinkPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      return instance;
    }

    private ReferralPresenter injectReferrerPresenter(ReferralPresenter instance) {
      ReferralPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      ReferralPresenter_MembersInjector.injectReferrerUseCase(instance, provideReferrerUseCaseProvider.get());
      return instance;
    }

    /**
     * The campaign info use case goes in as the router, and the resource manager as the navigator.
     * The injector's method names do not match the types passed, so go by the argument types.
     */
    private ReferralCampaignPresenter injectCampaignInfoPresenter(
        ReferralCampaignPresenter instance) {
      ReferralCampaignPresenter_MembersInjector.injectShareEventTracker(instance, provideCampaignInfoUseCaseProvider.get());
      ReferralCampaignPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      return instance;
    }

    private MarketingCampaignPresenter injectMarketingCampaignPresenter(
        MarketingCampaignPresenter instance) {
      // The marketing presenter gets the same provideCampaignInfoUseCaseProvider instance as the
      // referral campaign presenter.
      MarketingCampaignPresenter_MembersInjector.injectShareEventTracker(instance, provideCampaignInfoUseCaseProvider.get());
      MarketingCampaignPresenter_MembersInjector.injectPromocodeCampaignsUseCase(instance, providePromocodeCampaignsUseCaseProvider.get());
      MarketingCampaignPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      MarketingCampaignPresenter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      MarketingCampaignPresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }
  }

  /**
   * Implements ListingComponent but wires the NFC tag presenters. The module is named
   * sendPosNfcTagModuleParam here and passed to both factories.
   */
  private static final class SendPosNfcTagComponentImpl implements ListingComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final SendPosNfcTagComponentImpl sendPosNfcTagComponentImpl = this;

    private Provider<OrderCancelApi> provideSendPosNfcTagRepositoryProvider;

    private Provider<SendPosNfcTagUseCase> provideSendPosNfcTagUseCaseProvider;

    private SendPosNfcTagComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, NfcTagModule sendPosNfcTagModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(sendPosNfcTagModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NfcTagModule sendPosNfcTagModuleParam) {
      // The repository takes the API, persistent storage and auth holder in this argument order.
      // The order differs from the factory calls in the other subcomponents, so check it against
      // each factory's signature.
      this.provideSendPosNfcTagRepositoryProvider = DoubleCheck.provider(NfcTagModule_ProvideOrderCancelApiFactory.create(sendPosNfcTagModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider));
      // Must follow the repository assignment, because it captures the provider field's value at
      // this point.
      this.provideSendPosNfcTagUseCaseProvider = DoubleCheck.provider(NfcTagModule_ProvideSendPosNfcTagUseCaseFactory.create(sendPosNfcTagModuleParam, provideSendPosNfcTagRepositoryProvider));
    }

    @Override
    public void inject(PosNfcTagPresenter sendPosNfcTagPresenter) {
      injectSendPosNfcTagPresenter(sendPosNfcTagPresenter);
    }

    @Override
    public void inject(TableNfcTagPresenter readTableNfcTagPresenter) {
      injectReadTableNfcTagPresenter(readTableNfcTagPresenter);
    }

    /**
     * Only the analytics tracker is injected into TableNfcTagPresenter.
     */
    private TableNfcTagPresenter injectReadTableNfcTagPresenter(
        TableNfcTagPresenter instance) {
      TableNfcTagPresenter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private PosNfcTagPresenter injectSendPosNfcTagPresenter(PosNfcTagPresenter instance) {
      PosNfcTagPresenter_MembersInjector.injectSendPosNfcTagUseCase(instance, provideSendPosNfcTagUseCaseProvider.get());
      PosNfcTagPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      PosNfcTagPresenter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      PosNfcTagPresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }
  }

  /**
   * Has no bindings or modules of its own. Every dependency comes from the app, device or user
   * component, so the constructor only stores them.
   */
  private static final class MapInfoComponentImpl implements PlacesComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final MapInfoComponentImpl mapInfoComponentImpl = this;

    private MapInfoComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
    }

    @Override
    public void inject(PlaceShortInfoPresenter placeShortInfoPresenter) {
      injectPlaceShortInfoPresenter(placeShortInfoPresenter);
    }

    @Override
    public void inject(NetworkPlacesMapPresenter networkPlacesMapPresenter) {
      injectNetworkPlacesMapPresenter(networkPlacesMapPresenter);
    }

    @Override
    public void inject(PlacesMapPresenter placesMapPresenter) {
      injectPlacesMapPresenter(placesMapPresenter);
    }

    @Override
    public void inject(NetworkPlacesMapActivity networkPlacesMapActivity) {
      injectNetworkPlacesMapActivity(networkPlacesMapActivity);
    }

    @Override
    public void inject(PlacesMapDelegate placesMapDelegate) {
      injectBasePlacesMapDelegate(placesMapDelegate);
    }

    private PlacesMapDelegate injectBasePlacesMapDelegate(PlacesMapDelegate instance) {
      PlacesMapDelegate_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      PlacesMapDelegate_MembersInjector.injectIconStore(instance, (MapIconsRepository) appComponentImpl.provideImageStoreProvider.get());
      PlacesMapDelegate_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    private NetworkPlacesMapActivity injectNetworkPlacesMapActivity(
        NetworkPlacesMapActivity instance) {
      // The NavigatorHolder provider itself is passed, not a value from get(). The activity can
      // resolve the holder lazily.
      com.redmadrobot.evnovel.ui.activity.BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      NetworkPlacesMapActivity_MembersInjector.injectLocationErrorHelper(instance, (LocationErrorHelper) appComponentImpl.locationErrorHelperProvider.get());
      return instance;
    }

    /**
     * Places-location use case comes from the device component. The permission manager and image
     * store come from the app component.
     */
    private NetworkPlacesMapPresenter injectNetworkPlacesMapPresenter(
        NetworkPlacesMapPresenter instance) {
      NetworkPlacesMapPresenter_MembersInjector.injectPlacesLocationUseCase(instance, deviceComponentImpl.providePlacesLocationUseCaseProvider.get());
      NetworkPlacesMapPresenter_MembersInjector.injectPermissionsManager(instance, (PermissionProvider) appComponentImpl.permissionManagerProvider.get());
      NetworkPlacesMapPresenter_MembersInjector.injectIconStore(instance, (MapIconsRepository) appComponentImpl.provideImageStoreProvider.get());
      return instance;
    }

    private PlaceShortInfoPresenter injectPlaceShortInfoPresenter(PlaceShortInfoPresenter instance) {
      PlaceShortInfoPresenter_MembersInjector.injectPermissionsManager(instance, (PermissionProvider) appComponentImpl.permissionManagerProvider.get());
      PlaceShortInfoPresenter_MembersInjector.injectLocationUseCase(instance, (LocationUseCase) deviceComponentImpl.provideLocationUseCaseProvider.get());
      PlaceShortInfoPresenter_MembersInjector.injectAppConfigManager(instance, (FeatureFlags) appComponentImpl.appConfigManagerProvider.get());
      PlaceShortInfoPresenter_MembersInjector.injectEventDurationTracker(instance, (DurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get());
      return instance;
    }

    private PlacesMapPresenter injectPlacesMapPresenter(PlacesMapPresenter instance) {
      di.PlacesMapPresenter_MembersInjector.injectEventDurationTracker(instance, (DurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get());
      di.PlacesMapPresenter_MembersInjector.injectPlacesMapCameraUseCase(instance, (PlacesMapCameraUseCase) deviceComponentImpl.providePlacesMapCameraUseCaseProvider.get());
      di.PlacesMapPresenter_MembersInjector.injectPlacesLocationUseCase(instance, deviceComponentImpl.providePlacesLocationUseCaseProvider.get());
      // Reads from the user component, so this presenter can only be injected while a user
      // component exists.
      di.PlacesMapPresenter_MembersInjector.injectProfileInfoUseCase(instance, (ProfileViewModel) userComponentImpl.provideProfileInfoUseCaseProvider.get());
      di.PlacesMapPresenter_MembersInjector.injectLocationTracker(instance, (LocationProvider) appComponentImpl.provideLocationRepositoryProvider.get());
      di.PlacesMapPresenter_MembersInjector.injectPermissionsManager(instance, (PermissionProvider) appComponentImpl.permissionManagerProvider.get());
      di.PlacesMapPresenter_MembersInjector.injectAuthHolder(instance, (UserSession) appComponentImpl.authHolderProvider.get());
      di.PlacesMapPresenter_MembersInjector.injectPlacesLoadUseCase(instance, (PlacesLoadUseCase) deviceComponentImpl.providePlacesLoadUseCaseProvider.get());
      di.PlacesMapPresenter_MembersInjector.injectSettingsHolder(instance, (FeatureFlags) appComponentImpl.appConfigManagerProvider.get());
      return instance;
    }
  }

  /**
   * Owns the active search repository and use case, one pair per instance of this component.
   */
  private static final class ActiveSearchComponentImpl implements ActiveSearchComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final ActiveSearchComponentImpl activeSearchComponentImpl = this;

    private Provider<ActiveSearchRepository> provideActiveSearchRepositoryProvider;

    private Provider<ActiveSearchUseCase> provideActiveSearchUseCaseProvider;

    private ActiveSearchComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, ActiveSearchModule activeSearchModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(activeSearchModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActiveSearchModule activeSearchModuleParam) {
      // The repository arguments here are in storage-first order: storage, API, auth holder. This
      // differs from the other repository factories.
      this.provideActiveSearchRepositoryProvider = DoubleCheck.provider(ActiveSearchModule_ProvideActiveSearchRepositoryFactory.create(activeSearchModuleParam, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider));
      // Unlike the other use cases, this one also takes the device-level location repository, the
      // resource manager and the crash reporter. Their providers are passed uninvoked, so they are
      // resolved when the use case is created.
      this.provideActiveSearchUseCaseProvider = DoubleCheck.provider(ActiveSearchModule_ProvideActiveSearchUseCaseFactory.create(activeSearchModuleParam, provideActiveSearchRepositoryProvider, deviceComponentImpl.provideXLocationRepositoryProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideCrashReporterProvider));
    }

    @Override
    public void inject(ActiveSearchPresenter activeSearchPresenter) {
      injectActiveSearchPresenter(activeSearchPresenter);
    }

    private ActiveSearchPresenter injectActiveSearchPresenter(ActiveSearchPresenter instance) {
      ActiveSearchPresenter_MembersInjector.injectActiveSearchUseCase(instance, provideActiveSearchUseCaseProvider.get());
      ActiveSearchPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      return instance;
    }
  }

  /**
   * Search graph with its own network repository and search use case. Presenters and the activity
   * are injected from here.
   */
  private static final class SearchComponentImpl implements SearchComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final SearchComponentImpl searchComponentImpl = this;

    private Provider<PlacesSearchApi> provideNetworkRepositoryProvider;

    /**
     * Filled by SearchModule_ProvideSearchPresenter2Factory. It is injected into SearchPlacesPresenter
     * as its search use case.
     */
    private Provider<SearchPresenter2> provideNetworkSearchUseCaseProvider;

    private SearchComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, SearchModule searchModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(searchModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchModule searchModuleParam) {
      this.provideNetworkRepositoryProvider = DoubleCheck.provider(SearchModule_ProvidePlacesSearchApiFactory.create(searchModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider));
      // Depends on provideNetworkRepositoryProvider, which must already be assigned on the line
      // above.
      this.provideNetworkSearchUseCaseProvider = DoubleCheck.provider(SearchModule_ProvideSearchPresenter2Factory.create(searchModuleParam, provideNetworkRepositoryProvider));
    }

    @Override
    public void inject(SearchPlacesPresenter searchPlacesPresenter) {
      injectSearchPlacesPresenter(searchPlacesPresenter);
    }

    @Override
    public void inject(PlaceSearchPresenter searchGeoPresenter) {
      injectSearchGeoPresenter(searchGeoPresenter);
    }

    @Override
    public void inject(SearchPlacesActivity searchPlacesActivity) {
      injectSearchPlacesActivity(searchPlacesActivity);
    }

    private SearchPlacesActivity injectSearchPlacesActivity(SearchPlacesActivity instance) {
      com.redmadrobot.evnovel.ui.activity.BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      SearchPlacesActivity_MembersInjector.injectLocationErrorHelper(instance, (LocationErrorHelper) appComponentImpl.locationErrorHelperProvider.get());
      return instance;
    }

    private SearchPlacesPresenter injectSearchPlacesPresenter(SearchPlacesPresenter instance) {
      SearchPlacesPresenter_MembersInjector.injectSearchUseCase(instance, provideNetworkSearchUseCaseProvider.get());
      SearchPlacesPresenter_MembersInjector.injectLocationUseCase(instance, (LocationUseCase) deviceComponentImpl.provideLocationUseCaseProvider.get());
      SearchPlacesPresenter_MembersInjector.injectPermissionsManager(instance, (PermissionProvider) appComponentImpl.permissionManagerProvider.get());
      SearchPlacesPresenter_MembersInjector.injectAppConfigManager(instance, (FeatureFlags) appComponentImpl.appConfigManagerProvider.get());
      SearchPlacesPresenter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Binds the feed use case from the user component as the router, and the analytics tracker as
     * the callback.
     */
    private PlaceSearchPresenter injectSearchGeoPresenter(PlaceSearchPresenter instance) {
      PlaceSearchPresenter_MembersInjector.bindMainFeedUseCase(instance, (MainFeedUseCase) userComponentImpl.provideFeedUseCaseProvider.get());
      PlaceSearchPresenter_MembersInjector.bindAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Declares no bindings of its own. It keeps the parent component references.
   *
   * Component for the payment code screen, App and SessionManager. Its scope comes from the three
   * parent component instances passed in, and these are never replaced after construction.
   */
  private static final class RpkComponentImpl implements MiscComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final RpkComponentImpl rpkComponentImpl = this;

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

    @Override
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
      App_MembersInjector.injectAnalyticsTracker(instance, appComponentImpl.provideAnalyticsProvider.get());
      App_MembersInjector.injectDurationTracker(instance, appComponentImpl.provideEventDurationTrackerProvider.get());
      App_MembersInjector.injectLocationTracker(instance, appComponentImpl.provideXLocationRepositoryProvider.get());
      return instance;
    }

    /**
     * SessionManager receives the push use case from the device component through
     * SessionManager_MembersInjector.
     */
    private SessionManager injectAuthDataHolder(SessionManager instance) {
      SessionManager_MembersInjector.injectPushUseCase(instance, deviceComponentImpl.providePushUseCaseProvider.get());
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
     * InjectedPresenter is bound through InjectedPresenter_MembersInjector, and
     * it only receives the profile info use case.
     */
    private InjectedPresenter injectMapCoachPresenter(InjectedPresenter instance) {
      InjectedPresenter_MembersInjector.bindProfileViewModel(instance, userComponentImpl.provideProfileInfoUseCaseProvider.get());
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
   *
   * Order-scoped subcomponent: it holds its own providers and reads app, device and user scope
   * providers through the parent references, so bindings shared across scopes come from the
   * parent, not from here.
   */
  private static final class OrderComponentImpl implements OrderComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    /**
     * Self reference handed to child builders, so a child built from this order scope reads its
     * providers through this exact instance.
     */
    private final OrderComponentImpl orderComponentImpl = this;

    private Provider<OrderStatusApi> provideOrderUpdatingRepositoryProvider;

    private Provider<OrderCheckInUseCase> provideOrderUseCaseProvider;
    /**
     * This field is not final and is not set in the constructor shown. It must hold a provider
     * before any WriteMessageToWaiterPresenter is injected, or the get() below fails.
     */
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

    /**
     * Builds every provider of this order scope once. Order matters: each statement may read
     * only provider fields assigned by an earlier statement or inline within itself, because
     * the fields start null and factories capture the reference they are given at creation
     * time.
     */
    private void initialize(OrganizationVisitModule activeVisitsModule, WaiterModule waiterModule,
        OrderModule orderModule, PreChequeModule preChequeModule, GooglePayModule googlePayModule,
        ResourceStorageModule orderHintsModule, OrderTrackingModule inputTalvoVioModule,
        ChooseUserLocationModule citiesModule) {
      // DoubleCheck makes the visit data repository a single instance per
      // OrderComponentImpl; both the active visits and order waiting use cases below read
      // this same provider.
      provideVisitDataRepositoryProvider = DoubleCheck.provider(OrganizationVisitModule_ProvideVisitApiFactory.create(
          activeVisitsModule, appComponentImpl.provideApiProvider,
          appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider));
      provideActiveVisitsUseCaseProvider = DoubleCheck.provider(OrganizationVisitModule_ProvideActiveVisitsUseCaseFactory.create(
          activeVisitsModule,
          userComponentImpl.provideOrganisationRepositoryProvider, provideVisitDataRepositoryProvider,
          appComponentImpl.resourceManagerProvider, appComponentImpl.provideCrashReporterProvider));
      // The order repository provider is assigned inside the argument list, so it is set
      // before any later step reads provideOrderRepositoryProvider; moving a reader above
      // this statement would hand it a null provider.
      provideOrderPaymentUseCaseProvider = DoubleCheck.provider(OrderModule_ProvideOrderElementsLoaderFactory.create(orderModule,
          provideOrderRepositoryProvider = DoubleCheck.provider(OrderModule_ProvidePaymentApiFactory.create(orderModule,
          appComponentImpl.resourceManagerProvider,
          appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider,
          appComponentImpl.provideAnalyticsProvider))));
      provideInputTalvoVioUseCaseProvider = DoubleCheck.provider(OrderTrackingModule_ProvideInputTalvoVioUseCaseFactory.create(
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
      provideOrderHintsRepositoryProvider = DoubleCheck.provider(ResourceStorageModule_ProvideSpasiboHintStoreFactory.create(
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
          provideOrderUpdatingRepositoryProvider = DoubleCheck.provider(OrderModule_ProvideOrderStatusApiFactory.create(orderModule,
          appComponentImpl.provideApiProvider,
          appComponentImpl.authHolderProvider)));
      // Needs the visit data, order updating, order, order hints and pre-cheque providers,
      // so it has to stay after all of them.
      provideOrderUseCaseProvider = DoubleCheck.provider(OrderModule_ProvideOrderCheckInUseCaseFactory.create(orderModule,
          provideVisitDataRepositoryProvider,
          provideOrderUpdatingRepositoryProvider, provideOrderRepositoryProvider,
          provideOrderHintsRepositoryProvider, userComponentImpl.provideProfileRepositoryProvider,
          userComponentImpl.provideOrganisationRepositoryProvider,
          appComponentImpl.provideCurrencyRepositoryProvider, providePreChequeUseCaseProvider,
          appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideEventDurationTrackerProvider,
          appComponentImpl.resourceManagerProvider, appComponentImpl.provideCrashReporterProvider));
      provideAddEmailUseCaseProvider = DoubleCheck.provider(OrderModule_ProvideCheckInEmailInteractorFactory.create(orderModule,
          userComponentImpl.provideProfileRepositoryProvider,
          appComponentImpl.provideAnalyticsProvider));
      // The waiter repository provider is assigned inline; it is read nowhere else in this
      // component, only through the call waiter use case.
      provideCallWaiterUseCaseProvider = DoubleCheck.provider(WaiterModule_ProvideCheckInWaiterInteractorFactory.create(waiterModule,
          provideWaiterRepositoryProvider = DoubleCheck.provider(WaiterModule_ProvideReviewApiFactory.create(waiterModule,
          appComponentImpl.provideApiProvider,
          appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider))));
    }

    /**
     * Each inject method fills member fields on an already constructed object and returns that
     * same object; calling get() here on a DoubleCheck provider returns the one instance kept
     * for this component.
     */
    private AddEmailPresenter injectAddEmailDialogPresenter(AddEmailPresenter presenter) {
      AddEmailPresenter_MembersInjector.injectUseCase(presenter, provideAddEmailUseCaseProvider.get());
      AddEmailPresenter_MembersInjector.injectResourceManager(presenter,
          (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      AddEmailPresenter_MembersInjector.injectCrashReporter(presenter,
          (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return presenter;
    }

    private CallWaiterPresenter injectCallWaiterPresenter(CallWaiterPresenter presenter) {
      CallWaiterPresenter_MembersInjector.injectWaiterInteractor(presenter,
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
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return presenter;
    }

    private CheckInPresenter injectCheckInPresenter(CheckInPresenter presenter) {
      CheckInPresenter_MembersInjector.injectAnalytics(presenter,
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return presenter;
    }

    /**
     * Two presenters share the simple name CheckInRpkPresenter in different packages; this one
     * is the checkin package type, and injectCheckInRpkPresenter2 handles the imported one.
     * Both receive the same four dependencies.
     */
    private CheckInRpkPresenter2 injectCheckInRpkPresenter(CheckInRpkPresenter2 presenter) {
      CheckInRpkPresenter2_MembersInjector.injectPaymentCodeProvider(presenter,
          (PaymentCodeProvider) userComponentImpl.provideGenerateRpkUseCaseProvider.get());
      CheckInRpkPresenter2_MembersInjector.injectResourceManager(presenter,
          (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      CheckInRpkPresenter2_MembersInjector.injectFeatureFlags(presenter,
          (FeatureFlags) appComponentImpl.appConfigManagerProvider.get());
      CheckInRpkPresenter2_MembersInjector.injectAnalytics(presenter,
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return presenter;
    }

    private CheckInRpkPresenter injectCheckInRpkPresenter2(CheckInRpkPresenter presenter) {
      CheckInRpkPresenter_MembersInjector.injectGenerateRpkUseCase(presenter,
          (PaymentCodeProvider) userComponentImpl.provideGenerateRpkUseCaseProvider.get());
      CheckInRpkPresenter_MembersInjector.injectResourceManager(presenter,
          (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      CheckInRpkPresenter_MembersInjector.injectAppConfigManager(presenter,
          (FeatureFlags) appComponentImpl.appConfigManagerProvider.get());
      CheckInRpkPresenter_MembersInjector.injectAnalytics(presenter,
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return presenter;
    }

    /**
     * The check use case is scoped to this component, so this presenter shares it with any
     * other holder from the same order scope, while the place loyalty use case comes from the
     * user scope.
     */
    private CheckPresenter injectCheckPresenter(CheckPresenter presenter) {
      CheckPresenter_MembersInjector.injectCheckUseCase(presenter, provideCheckUseCaseProvider.get());
      CheckPresenter_MembersInjector.injectLoyaltyUseCase(presenter,
          (PlaceLoyaltyUseCase) userComponentImpl.providePlaceLoyaltyUseCaseProvider.get());
      CheckPresenter_MembersInjector.injectEventDurationTracker(presenter,
          (DurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get());
      CheckPresenter_MembersInjector.injectResourceManager(presenter,
          (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      CheckPresenter_MembersInjector.injectAppConfigManager(presenter,
          (FeatureFlags) appComponentImpl.appConfigManagerProvider.get());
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
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return presenter;
    }

    /**
     * Shares the scoped cheque code use case with CheckInTalvoVioPresenter and the second
     * MainPresenter in this component.
     */
    private InputTalvoVioPresenter injectInputTalvoVioPresenter(InputTalvoVioPresenter presenter) {
      InputTalvoVioPresenter_MembersInjector.injectInputTalvoVioUseCase(presenter,
          provideInputTalvoVioUseCaseProvider.get());
      InputTalvoVioPresenter_MembersInjector.injectResourceManager(presenter,
          (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      InputTalvoVioPresenter_MembersInjector.injectAnalytics(presenter,
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return presenter;
    }

    private TalvoVioTabPresenter injectMainPayPresenter(TalvoVioTabPresenter presenter) {
      TalvoVioTabPresenter_MembersInjector.injectAnalytics(presenter,
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return presenter;
    }

    /**
     * Fully qualified names separate this MainPresenter from the imported one handled by
     * injectMainPresenter2, which gets more members, including the cheque code, location, RPK,
     * storage and profile dependencies.
     */
    private MainPresenter2 injectMainPresenter(MainPresenter2 presenter) {
      MainPresenter2_MembersInjector.injectAnalytics(presenter,
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      MainPresenter2_MembersInjector.injectActiveVisitsUseCase(presenter,
          provideActiveVisitsUseCaseProvider.get());
      MainPresenter2_MembersInjector.injectOrderPaymentUseCase(presenter,
          provideOrderPaymentUseCaseProvider.get());
      MainPresenter2_MembersInjector.injectPermissionsManager(presenter,
          (PermissionProvider) appComponentImpl.permissionManagerProvider.get());
      MainPresenter2_MembersInjector.injectResourceManager(presenter,
          (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      MainPresenter2_MembersInjector.injectCrashReporter(presenter,
          (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return presenter;
    }

    /**
     * The chooser use case injected here comes from the cities use case provider built in
     * initialize, so initialize must have run before this method is called.
     */
    private MainPresenter injectMainPresenter2(MainPresenter presenter) {
      MainPresenter_MembersInjector.injectAnalytics(presenter,
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      MainPresenter_MembersInjector.injectActiveVisitsUseCase(presenter, provideActiveVisitsUseCaseProvider.get());
      MainPresenter_MembersInjector.injectInputTalvoVioUseCase(presenter,
          provideInputTalvoVioUseCaseProvider.get());
      MainPresenter_MembersInjector.injectOrderPaymentUseCase(presenter, provideOrderPaymentUseCaseProvider.get());
      MainPresenter_MembersInjector.injectPermissionsManager(presenter,
          (PermissionProvider) appComponentImpl.permissionManagerProvider.get());
      MainPresenter_MembersInjector.injectResourceManager(presenter,
          (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      MainPresenter_MembersInjector.injectChooseUserLocationUseCase(presenter, provideCitiesUseCaseProvider.get());
      MainPresenter_MembersInjector.injectGenerateRpkUseCase(presenter,
          (PaymentCodeProvider) userComponentImpl.provideGenerateRpkUseCaseProvider.get());
      MainPresenter_MembersInjector.injectPersistentStorage(presenter,
          (PersistentStorage) appComponentImpl.providePersistentStorageRepositoryProvider.get());
      MainPresenter_MembersInjector.injectProfileInfoUseCase(presenter,
          (ProfileViewModel) userComponentImpl.provideProfileInfoUseCaseProvider.get());
      MainPresenter_MembersInjector.injectCrashReporter(presenter,
          (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return presenter;
    }

    private checkin.CheckInPresenter injectNearbyPlacesPresenter(checkin.CheckInPresenter presenter) {
      checkin.CheckInPresenter_MembersInjector.injectAnalytics(presenter,
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      checkin.CheckInPresenter_MembersInjector.injectEventDurationTracker(presenter,
          (DurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get());
      checkin.CheckInPresenter_MembersInjector.injectAppConfigManager(presenter,
          (FeatureFlags) appComponentImpl.appConfigManagerProvider.get());
      return presenter;
    }

    private PromoAnalyticsPresenter injectOrderAppliedCampaignsPresenter(PromoAnalyticsPresenter presenter) {
      PromoAnalyticsPresenter_MembersInjector.injectAnalytics(presenter,
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return presenter;
    }

    private OrderUpdatingPresenter injectOrderUpdatingPresenter(OrderUpdatingPresenter presenter) {
      OrderUpdatingPresenter_MembersInjector.injectUseCase(presenter, provideOrderUseCaseProvider.get());
      OrderUpdatingPresenter_MembersInjector.injectResourceManager(presenter,
          (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      OrderUpdatingPresenter_MembersInjector.injectCrashReporter(presenter,
          (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      OrderUpdatingPresenter_MembersInjector.injectFeatureFlags(presenter,
          (FeatureFlags) appComponentImpl.appConfigManagerProvider.get());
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

    private SitePresenter injectOrganizationAboutPresenter(SitePresenter presenter) {
      SitePresenter_MembersInjector.injectAnalytics(presenter,
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return presenter;
    }

    private OrganizationInfoPresenter injectOrganizationInfoPresenter(OrganizationInfoPresenter presenter) {
      app.organization.presenter.OrganizationInfoPresenter_MembersInjector.injectPlaceLoyaltyUseCase(presenter,
          (PlaceLoyaltyUseCase) userComponentImpl.providePlaceLoyaltyUseCaseProvider.get());
      app.organization.presenter.OrganizationInfoPresenter_MembersInjector.injectLocationUseCase(presenter,
          (LocationUseCase) deviceComponentImpl.provideLocationUseCaseProvider.get());
      app.organization.presenter.OrganizationInfoPresenter_MembersInjector.injectResourceManager(presenter,
          (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      app.organization.presenter.OrganizationInfoPresenter_MembersInjector.injectAppConfigManager(presenter,
          (FeatureFlags) appComponentImpl.appConfigManagerProvider.get());
      app.organization.presenter.OrganizationInfoPresenter_MembersInjector.injectPermissionsManager(presenter,
          (PermissionProvider) appComponentImpl.permissionManagerProvider.get());
      app.organization.presenter.OrganizationInfoPresenter_MembersInjector.injectAnalytics(presenter,
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      app.organization.presenter.OrganizationInfoPresenter_MembersInjector.injectEventDurationTracker(presenter,
          (DurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get());
      return presenter;
    }

    private RanksPresenter injectEvvaLinPresenter(RanksPresenter presenter) {
      RanksPresenter_MembersInjector.injectResourceManager(presenter,
          (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      RanksPresenter_MembersInjector.injectPermissionsManager(presenter,
          (PermissionProvider) appComponentImpl.permissionManagerProvider.get());
      RanksPresenter_MembersInjector.injectAnalytics(presenter,
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return presenter;
    }

    private checkin3.CheckInPresenter injectPopupCheckInPresenter(checkin3.CheckInPresenter presenter) {
      checkin3.CheckInPresenter_MembersInjector.injectAppConfigManager(presenter,
          (FeatureFlags) appComponentImpl.appConfigManagerProvider.get());
      checkin3.CheckInPresenter_MembersInjector.injectAnalytics(presenter,
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return presenter;
    }

    private RankInfoPresenter injectRanksAboutPresenter(RankInfoPresenter presenter) {
      RankInfoPresenter_MembersInjector.injectAnalytics(presenter,
          (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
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

    private WriteMessageToWaiterPresenter injectWriteMessageToWaiterPresenter(
        WriteMessageToWaiterPresenter instance) {
      // A fresh get() happens on every inject call, so each presenter receives whatever the
      // provider yields at that moment.
      WriteMessageToWaiterPresenter_MembersInjector.injectWaiterInteractor(instance, provideCallWaiterUseCaseProvider.get());
      return instance;
    }

    /**
     * Every child builder gets the full ancestor chain plus this order scope. A child created here
     * can depend on order-scoped bindings such as the order repository.
     */
    @Override
    public DeepLinkComponent.Builder deepLinkBuilder() {
      return new DeepLinkComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl);
    }

    @Override
    public void inject(MainPresenter2 presenter) {
      injectMainPresenter(presenter);
    }

    @Override
    public PaymentResultComponent.Builder paymentResultBuilder() {
      return new PaymentResultComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl);
    }

    /**
     * The reservation builder is typed as ReservationComponent.Builder. ReservationComponentImpl
     * implements that interface.
     */
    @Override
    public ReservationComponent.Builder reservationBuilder() {
      return new ReservationComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl);
    }

    @Override
    public SplitOrderComponent.Builder splitOrderBuilder() {
      return new SplitOrderComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl);
    }

    @Override
    public OrderComponent2.Builder validateCodeBuilder() {
      return new ValidateCodeComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl);
    }

    @Override
    public WebOrderComponent.Builder webOrderBuilder() {
      return new WebOrderComponentBuilder(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl);
    }

    /**
     * The ancestor fields are final and assigned before initialize runs. Providers created in
     * initialize may then read them.
     */
    private OrderComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrganizationVisitModule organizationVisitModule, WaiterModule waiterModule,
        OrderModule orderModule, PreChequeModule preChequeModule, GooglePayModule googlePayModule,
        ResourceStorageModule resourceStorageModule, OrderTrackingModule orderTrackingModule,
        ChooseUserLocationModule chooseUserLocationModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      // This must stay after the three assignments above. Moving it earlier would let initialize
      // see null ancestor references.
      initialize(organizationVisitModule, waiterModule, orderModule, preChequeModule, googlePayModule, resourceStorageModule, orderTrackingModule, chooseUserLocationModule);
    }

    @Override
    public void inject(MainPresenter presenter) {
      injectMainPresenter2(presenter);
    }

    @Override
    public void inject(TalvoVioTabPresenter presenter) {
      injectMainPayPresenter(presenter);
    }

    @Override
    public void inject(InputTalvoVioPresenter presenter) {
      injectInputTalvoVioPresenter(presenter);
    }

    @Override
    public void inject(CheckInPresenter presenter) {
      injectCheckInPresenter(presenter);
    }

    @Override
    public void inject(CheckPresenter presenter) {
      injectCheckPresenter(presenter);
    }

    @Override
    public void inject(GooglePayPaymentPresenter presenter) {
      injectGooglePayPaymentPresenter(presenter);
    }

    @Override
    public void inject(TipsRangeDialog dialog) {
      injectTipsRangeDialog(dialog);
    }

    @Override
    public void inject(PromoAnalyticsPresenter presenter) {
      injectOrderAppliedCampaignsPresenter(presenter);
    }

    @Override
    public void inject(OrderWaitingPresenter presenter) {
      injectOrderWaitingPresenter(presenter);
    }

    @Override
    public void inject(OrderUpdatingPresenter presenter) {
      injectOrderUpdatingPresenter(presenter);
    }

    @Override
    public void inject(AddEmailPresenter presenter) {
      injectAddEmailDialogPresenter(presenter);
    }

    @Override
    public void inject(CheckInRpkPresenter2 presenter) {
      injectCheckInRpkPresenter(presenter);
    }

    @Override
    public void inject(CheckInRpkPresenter presenter) {
      injectCheckInRpkPresenter2(presenter);
    }

    @Override
    public void inject(CheckInTalvoVioPresenter presenter) {
      injectCheckInTalvoVioPresenter(presenter);
    }

    @Override
    public void inject(checkin3.CheckInPresenter presenter) {
      injectPopupCheckInPresenter(presenter);
    }

    @Override
    public void inject(CallWaiterPresenter presenter) {
      injectCallWaiterPresenter(presenter);
    }

    @Override
    public void inject(WriteMessageToWaiterPresenter presenter) {
      injectWriteMessageToWaiterPresenter(presenter);
    }

    @Override
    public void inject(checkin.CheckInPresenter presenter) {
      injectNearbyPlacesPresenter(presenter);
    }

    @Override
    public void inject(OrganizationInfoPresenter presenter) {
      injectOrganizationInfoPresenter(presenter);
    }

    @Override
    public void inject(SitePresenter presenter) {
      injectOrganizationAboutPresenter(presenter);
    }

    @Override
    public void inject(ImageViewerPresenter presenter) {
      injectImageViewerPresenter(presenter);
    }

    @Override
    public void inject(RanksPresenter presenter) {
      injectEvvaLinPresenter(presenter);
    }

    @Override
    public void inject(RankInfoPresenter presenter) {
      injectRanksAboutPresenter(presenter);
    }

    // No members to inject.
    @Override
    public void inject(app.checkin.presenter.OrganizationCheckInPresenter presenter) {
    }

    // No members to inject.
    @Override
    public void inject(ReviewFactorsPresenter presenter) {
    }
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

    private FeedMainPresenter injectFeedMainPresenter(FeedMainPresenter instance) {
      FeedMainPresenter_MembersInjector.injectPermissionsManager(instance, (PermissionProvider) appComponentImpl.permissionManagerProvider.get());
      FeedMainPresenter_MembersInjector.injectMainFeedUseCase(instance, userComponentImpl.provideFeedUseCaseProvider.get());
      FeedMainPresenter_MembersInjector.injectLocationUseCase(instance, (LocationUseCase) deviceComponentImpl.provideLocationUseCaseProvider.get());
      FeedMainPresenter_MembersInjector.injectAppConfigManager(instance, (FeatureFlags) appComponentImpl.appConfigManagerProvider.get());
      return instance;
    }

    private NearestOrganizationInfoPresenter injectNearestOrganisationInfoPresenter(
        NearestOrganizationInfoPresenter instance) {
      app.presenter.NearestOrganizationInfoPresenter_MembersInjector.injectAppConfigManager(instance, (FeatureFlags) appComponentImpl.appConfigManagerProvider.get());
      app.presenter.NearestOrganizationInfoPresenter_MembersInjector.injectLocationUseCase(instance, (LocationUseCase) deviceComponentImpl.provideLocationUseCaseProvider.get());
      app.presenter.NearestOrganizationInfoPresenter_MembersInjector.injectNearestOrganizationInfoUseCase(instance, (OrganizationLocator) userComponentImpl.provideNearestOrganizationInfoUseCaseProvider.get());
      app.presenter.NearestOrganizationInfoPresenter_MembersInjector.injectPermissionsManager(instance, (PermissionProvider) appComponentImpl.permissionManagerProvider.get());
      return instance;
    }
  }

  /**
   * This is a child of the order scope. It keeps no provider fields, so its repository and use
   * case are rebuilt on every injection.
   */
  private static final class PaymentResultComponentImpl implements PaymentResultComponent {
    private final PaymentResultComponentImpl paymentResultComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private final PaymentResultModule paymentResultModule;

    private PaymentResultPresenter injectPaymentResultPresenter(PaymentResultPresenter instance) {
      // The resource manager, use case and config are injected in this order. Each value is
      // fetched from its provider at call time.
      PaymentResultPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      // paymentResultUseCase() is called afresh here rather than read from a field. Two injected
      // presenters therefore each trigger their own factory call.
      PaymentResultPresenter_MembersInjector.injectPaymentResultUseCase(instance, paymentResultUseCase());
      PaymentResultPresenter_MembersInjector.injectAppConfigManager(instance, (FeatureFlags) appComponentImpl.appConfigManagerProvider.get());
      return instance;
    }

    private OrderCompletionApi paymentResultRepository() {
      // Creates the completion API from the module, the API holder and the auth holder. It is
      // called once per paymentResultUseCase() call.
      return PaymentResultModule_ProvideOrderCompletionApiFactory.create(paymentResultModule, (ApiHolder) appComponentImpl.provideApiProvider.get(), (UserSession) appComponentImpl.authHolderProvider.get());
    }

    private PaymentResultUseCase paymentResultUseCase() {
      // The arguments are positional. Their order must match PaymentResultModule_ProvidePaymentResultUseCaseFactory.create exactly, and
      // the casts only narrow the provider results to the expected types.
      return PaymentResultModule_ProvidePaymentResultUseCaseFactory.create(paymentResultModule, paymentResultRepository(), (RateApi) deviceComponentImpl.provideRateAppRepositoryProvider.get(), (InformationApi) appComponentImpl.provideInfoRepositoryProvider.get(), (FeatureFlags) appComponentImpl.appConfigManagerProvider.get(), (CurrencyRepository) appComponentImpl.provideCurrencyRepositoryProvider.get(), (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get(), (DurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get(), (ViewStateCallbacks) appComponentImpl.provideAlertManagerProvider.get(), (ResourceManager) appComponentImpl.resourceManagerProvider.get(), (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
    }

    @Override
    public void inject(PaymentResultPresenter presenter) {
      injectPaymentResultPresenter(presenter);
    }

    private PaymentResultComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, PaymentResultModule paymentResultModuleParam) {
      this.appComponentImpl = appComponentImpl;

      this.deviceComponentImpl = deviceComponentImpl;

      this.userComponentImpl = userComponentImpl;

      this.orderComponentImpl = orderComponentImpl;

      this.paymentResultModule = paymentResultModuleParam;
    }
  }

  /**
   * Split order scope. Both use cases are created on demand from the module passed to the
   * constructor.
   */
  private static final class SplitOrderComponentImpl implements SplitOrderComponent {
    private final SplitOrderComponentImpl splitOrderComponentImpl = this;

    private final OrderModule2 splitOrderModule;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    private CloseSplitOrderDialog injectCloseSplitOrderDialog(CloseSplitOrderDialog instance) {
      CloseSplitOrderDialog_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private SplitOrderBottomPanelLayout injectSplitOrderBottomPanelLayout(
        SplitOrderBottomPanelLayout instance) {
      SplitOrderBottomPanelLayout_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      return instance;
    }

    private SplitOrderPresenter injectSplitOrderPresenter(SplitOrderPresenter instance) {
      SplitOrderPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      // splitOrderUseCase() runs anew for each injected presenter.
      SplitOrderPresenter_MembersInjector.injectUseCase(instance, splitOrderUseCase());
      SplitOrderPresenter_MembersInjector.injectAppConfigManager(instance, (FeatureFlags) appComponentImpl.appConfigManagerProvider.get());
      SplitOrderPresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    private SubOrderWaitingPresenter injectSubOrderWaitingPresenter(
        SubOrderWaitingPresenter instance) {
      // The sub-order presenter gets a SplitOrderUseCase, which is a different type from the
      // SplitOrderUseCase2 given to SplitOrderPresenter.
      SubOrderWaitingPresenter_MembersInjector.injectSubOrderWaitingUseCase(instance, subOrderWaitingUseCase());
      SubOrderWaitingPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      return instance;
    }

    /**
     * Each use case below calls this method itself. The two use cases therefore never share the
     * result of a single repository call.
     */
    private SplitOrderApi splitOrderRepository() {
      return OrderModule2_ProvideSplitOrderApiFactory.provideSplitOrderApi(splitOrderModule, (ApiHolder) appComponentImpl.provideApiProvider.get(), (UserSession) appComponentImpl.authHolderProvider.get());
    }

    private SplitOrderUseCase2 splitOrderUseCase() {
      // The arguments are positional and must follow OrderModule2_ProvideSplitOrderUseCase2Factory.create. The order
      // repository comes from the parent order scope, and the profile repository from the user
      // scope.
      return OrderModule2_ProvideSplitOrderUseCase2Factory.provideSplitOrderUseCase2(splitOrderModule, splitOrderRepository(), (PaymentApi) orderComponentImpl.provideOrderRepositoryProvider.get(), (FeatureFlags) appComponentImpl.appConfigManagerProvider.get(), (UserProfileApi) userComponentImpl.provideProfileRepositoryProvider.get(), (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get(), (ResourceManager) appComponentImpl.resourceManagerProvider.get(), (DurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get(), (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
    }

    private SplitOrderUseCase subOrderWaitingUseCase() {
      // This is a narrower argument list than splitOrderUseCase(), with no config, profile or
      // analytics tracker.
      return OrderModule2_ProvideSplitOrderUseCaseFactory.provideSplitOrderUseCase(splitOrderModule, splitOrderRepository(), (PaymentApi) orderComponentImpl.provideOrderRepositoryProvider.get(), (ResourceManager) appComponentImpl.resourceManagerProvider.get(), (DurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get(), (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
    }

    @Override
    public void inject(SplitOrderPresenter presenter) {
      injectSplitOrderPresenter(presenter);
    }

    private SplitOrderComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, OrderModule2 splitOrderModuleParam) {
      this.appComponentImpl = appComponentImpl;

      this.deviceComponentImpl = deviceComponentImpl;

      this.userComponentImpl = userComponentImpl;

      this.orderComponentImpl = orderComponentImpl;

      this.splitOrderModule = splitOrderModuleParam;
    }

    @Override
    public void inject(SplitOrderBottomPanelLayout layout) {
      injectSplitOrderBottomPanelLayout(layout);
    }

    @Override
    public void inject(CloseSplitOrderDialog dialog) {
      injectCloseSplitOrderDialog(dialog);
    }

    @Override
    public void inject(SubOrderWaitingPresenter presenter) {
      injectSubOrderWaitingPresenter(presenter);
    }
  }

  /**
   * Web order scope. All provider fields are set once in initialize, and the presenter is later
   * served from provideWebOrderUseCaseProvider5.
   */
  private static final class WebOrderComponentImpl implements WebOrderComponent {
    private Provider<WebOrderRepository> provideOrderRepositoryProvider;

    private Provider<GoodsUrlsUseCase> provideGoodsUrlsUseCaseProvider;

    private Provider<WebOrderUseCase> provideWebOrderUseCaseProvider;

    private Provider<WebOrderUseCase> provideWebOrderUseCaseProvider2;

    private Provider<WebOrderUseCase> provideWebOrderUseCaseProvider3;

    private Provider<WebOrderUseCase> provideWebOrderUseCaseProvider4;

    private Provider<Map<WebOrderType, Provider<WebOrderUseCase>>> mapOfWebOrderTypeAndProviderOfWebOrderUseCaseProvider;

    private Provider<WebOrderUseCase> provideWebOrderUseCaseProvider5;

    private final WebOrderComponentImpl webOrderComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    /**
     * The order of statements here is required. Each provider is built from ones created on the
     * lines before it, so moving a line up would pass a null field.
     */
    private void initialize(WebOrderModule webOrderModule,
        WebOrderRepositoryModule webOrderRepositoryModule, GoodsUrlsModule goodsUrlsModule,
        PreorderModule preorderModule, VitrinaModule vitrinaModule, ru.evnovel.guestapp.di.module.device.user.weborder.domain.AbonementModule abonementModule,
        DeliveryModule deliveryModule) {
      // This single repository provider feeds the goods URLs use case, which in turn feeds all
      // four typed use cases.
      this.provideOrderRepositoryProvider = DoubleCheck.provider(WebOrderRepositoryModule_ProvideOrderRepositoryFactory.create(webOrderRepositoryModule, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider));
      // The same goods URLs provider is shared by the preorder, vitrina, abonement and delivery
      // use cases. Unlike the lines after it, it is passed on without the extra DoubleCheck.provider call.
      this.provideGoodsUrlsUseCaseProvider = GoodsUrlsModule_ProvideGoodsUrlsUseCaseFactory.create(goodsUrlsModule, provideOrderRepositoryProvider, appComponentImpl.resourceManagerProvider);
      // The preorder use case is the only one of the four that also takes the event duration
      // tracker.
      this.provideWebOrderUseCaseProvider = DoubleCheck.provider(PreorderModule_ProvideWebOrderUseCaseFactory.create(preorderModule, provideGoodsUrlsUseCaseProvider, orderComponentImpl.provideOrderRepositoryProvider, appComponentImpl.provideEventDurationTrackerProvider, appComponentImpl.provideAnalyticsProvider));
      this.provideWebOrderUseCaseProvider2 = DoubleCheck.provider(VitrinaModule_ProvideWebOrderUseCaseFactory.create(vitrinaModule, provideGoodsUrlsUseCaseProvider, orderComponentImpl.provideOrderRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
      this.provideWebOrderUseCaseProvider3 = DoubleCheck.provider(AbonementModule_ProvideWebOrderUseCaseFactory.create(abonementModule, provideGoodsUrlsUseCaseProvider, orderComponentImpl.provideOrderRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
      this.provideWebOrderUseCaseProvider4 = DoubleCheck.provider(DeliveryModule_ProvideWebOrderUseCaseFactory.create(deliveryModule, provideGoodsUrlsUseCaseProvider, orderComponentImpl.provideOrderRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
      // Maps each WebOrderType to its use case provider. The 4 passed first equals the number of
      // entries added. Adding a type means adding an entry and changing that number to match.
      this.mapOfWebOrderTypeAndProviderOfWebOrderUseCaseProvider = MapProviderFactory.<WebOrderType, WebOrderUseCase>builder(4).put(WebOrderType.PREORDER, provideWebOrderUseCaseProvider).put(WebOrderType.VITRINA, provideWebOrderUseCaseProvider2).put(WebOrderType.ABONEMENT, provideWebOrderUseCaseProvider3).put(WebOrderType.DELIVERY, provideWebOrderUseCaseProvider4).build();
      // The final use case is built from the map, not from a single type. It is the only one
      // handed to the presenter.
      this.provideWebOrderUseCaseProvider5 = DoubleCheck.provider(WebOrderModule_ProvideWebOrderUseCaseFactory.create(webOrderModule, mapOfWebOrderTypeAndProviderOfWebOrderUseCaseProvider));
    }

    private WebOrderPresenter injectWebOrderPresenter(WebOrderPresenter instance) {
      // The presenter gets the map-based use case, never one of the four typed ones directly.
      WebOrderPresenter_MembersInjector.injectWebOrderUseCase(instance, provideWebOrderUseCaseProvider5.get());
      WebOrderPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      WebOrderPresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    @Override
    public void inject(WebOrderPresenter presenter) {
      injectWebOrderPresenter(presenter);
    }

    /**
     * The seven modules are passed straight through to initialize. None of them is kept as a
     * field.
     */
    private WebOrderComponentImpl(AppComponentImpl appComponentImpl,
        DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl,
        OrderComponentImpl orderComponentImpl, WebOrderModule webOrderModule,
        WebOrderRepositoryModule webOrderRepositoryModule, GoodsUrlsModule goodsUrlsModule,
        PreorderModule preorderModule, VitrinaModule vitrinaModule, ru.evnovel.guestapp.di.module.device.user.weborder.domain.AbonementModule abonementModule,
        DeliveryModule deliveryModule) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      this.orderComponentImpl = orderComponentImpl;
      // This runs after the ancestor fields are set, because initialize reads appComponentImpl and
      // orderComponentImpl.
      initialize(webOrderModule, webOrderRepositoryModule, goodsUrlsModule, preorderModule, vitrinaModule, abonementModule, deliveryModule);
    }
  }

  /**
   * Reservation scope. It implements ReservationComponent and is created by reservationBuilder().
   *
   * Child component for the reservation presenters. It holds the app, device, user and order
   * parents so that bindings from any of those scopes can be reached when injecting.
   */
  private static final class ReservationComponentImpl implements ReservationComponent {
    private Provider<ReservationApi> provideReservationRepositoryProvider;

    private Provider<ReservationViewModel> provideReservationUseCaseProvider;

    private final ReservationComponentImpl reservationComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final OrderComponentImpl orderComponentImpl;

    /**
     * The repository provider is created first because the use case provider on the next line
     * takes it as input.
     */
    private void initialize(ReservationModule reservationModule) {
      this.provideReservationRepositoryProvider = DoubleCheck.provider(ReservationModule_ProvideReservationApiFactory.create(reservationModule, appComponentImpl.provideApiProvider));
      // This draws on the app scope (resources, persistent storage, analytics) and the user scope
      // (profile repository), alongside the repository created just above.
      this.provideReservationUseCaseProvider = DoubleCheck.provider(ReservationModule_ProvideReservationViewModelFactory.create(reservationModule, appComponentImpl.resourceManagerProvider, provideReservationRepositoryProvider, userComponentImpl.provideProfileRepositoryProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.provideAnalyticsProvider));
    }

    private ReservationFinishPresenter injectReservationFinishPresenter(
        ReservationFinishPresenter instance) {
      ReservationFinishPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      // The preference store slot receives the ReservationViewModel from
      // provideReservationUseCaseProvider.
      ReservationFinishPresenter_MembersInjector.injectReservationUseCase(instance, provideReservationUseCaseProvider.get());
      ReservationFinishPresenter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      ReservationFinishPresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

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
      ReservationStepPresenter_MembersInjector.injectReservationUseCase(instance, provideReservationUseCaseProvider.get());
      ReservationStepPresenter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private ReservationStartPresenter injectReservationStartPresenter(
        ReservationStartPresenter instance) {
      ReservationStartPresenter_MembersInjector.injectReservationUseCase(instance, provideReservationUseCaseProvider.get());
      ReservationStartPresenter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    private ReservationSuccessPresenter injectReservationSuccessPresenter(
        ReservationSuccessPresenter instance) {
      ReservationSuccessPresenter_MembersInjector.injectReservationUseCase(instance, provideReservationUseCaseProvider.get());
      ReservationSuccessPresenter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Child component for code validation. Its use case depends on the order parent's pre-cheque
   * provider, so it can only be built under an order component.
   */
  private static final class ValidateCodeComponentImpl implements OrderComponent2 {
    private final ValidateCodeComponentImpl validateCodeComponentImpl = this;

    private Provider<ValidateCodeApi> provideValidateCodeRepositoryProvider;

    private Provider<ValidateCodeUseCase> provideValidateCodeUseCaseProvider;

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
      this.provideValidateCodeRepositoryProvider = DoubleCheck.provider(app.di4.ValidateCodeModule_ProvideValidateCodeApiFactory.create(validateCodeModule, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider));
      this.provideValidateCodeUseCaseProvider = DoubleCheck.provider(ValidateCodeModule_ProvideValidateCodeUseCaseFactory.create(validateCodeModule, provideValidateCodeRepositoryProvider, orderComponentImpl.providePreChequeUseCaseProvider, appComponentImpl.provideAnalyticsProvider));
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
      ValidateCodePresenter_MembersInjector.injectUseCase(instance, provideValidateCodeUseCaseProvider.get());
      ValidateCodePresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      ValidateCodePresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }
  }

  /**
   * Deep-link scope. It owns the routers and the onboarding and deep-link use cases that the auth,
   * sign-agreements and other nested builders below reuse through this instance.
   */
  private static final class DeepLinkComponentImpl implements DeepLinkComponent {
    private final DeepLinkComponentImpl deepLinkComponentImpl = this;

    private Provider<DeepLinkRouterImpl> deepLinkRouterImplProvider;

    private Provider<DeepLinkRouter> deepLinkRouterProvider;

    private Provider<StartRouterImpl> startRouterImplProvider;

    private Provider<StartRouter> startRouterProvider;

    private Provider<OnboardingUseCase> provideOnboardingUseCaseProvider;

    private Provider<DeepLinkUseCase> provideDeepLinkUseCaseProvider;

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
      this.deepLinkRouterProvider = DoubleCheck.provider((Provider) deepLinkRouterImplProvider);
      // The start router depends on the deep-link router, so that provider must be set first.
      this.startRouterImplProvider = StartRouterImpl_Factory.create(appComponentImpl.provideRouterProvider, deepLinkRouterProvider);
      this.startRouterProvider = DoubleCheck.provider((Provider) startRouterImplProvider);
      // Later lines in this method reuse this provider. SignAgreementsComponentImpl also reuses it
      // through this component.
      this.provideOnboardingUseCaseProvider = DoubleCheck.provider(OnboardingStateModule_ProvideOnboardingUseCaseFactory.create(onboardingStateModule, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.appConfigManagerProvider));
      // The deep-link use case draws on all four parent scopes plus this component's onboarding
      // provider. It therefore cannot be initialized until the order, device and user parents are
      // fully wired.
      this.provideDeepLinkUseCaseProvider = DoubleCheck.provider(DeepLinkModule_ProvideDeepLinkUseCaseFactory.create(deepLinkModule, orderComponentImpl.provideOrderPaymentUseCaseProvider, deviceComponentImpl.providePushUseCaseProvider, provideOnboardingUseCaseProvider, userComponentImpl.providePromoRepositoryProvider, userComponentImpl.provideOrganisationRepositoryProvider, userComponentImpl.provideOrganisationsListRepositoryProvider, appComponentImpl.provideInfoRepositoryProvider, userComponentImpl.provideFavoritesPlaceRepositoryProvider, deviceComponentImpl.provideXLocationRepositoryProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideCrashReporterProvider));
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
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      return instance;
    }

    private EnterNameActivity injectEnterNameActivity(EnterNameActivity instance) {
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      return instance;
    }

    private AuthorizationCheckSmsActivity injectAuthorizationCheckSmsActivity(
        AuthorizationCheckSmsActivity instance) {
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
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

    private Provider<AuthRouterImpl> authRouterImplProvider;

    private Provider<AuthRouter> startRouterProvider;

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
      // CheckSmsPresenter instead take the StartRouter from the deep-link component.
      this.startRouterProvider = DoubleCheck.provider((Provider) authRouterImplProvider);
    }

    @Override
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
    public void inject(CheckSmsPresenter authorizationCheckSmsPresenter) {
      injectAuthorizationCheckSmsPresenter(authorizationCheckSmsPresenter);
    }

    @Override
    public void inject(CountryCodesPresenter authorizationCountryCodesPresenter) {
      injectAuthorizationCountryCodesPresenter(authorizationCountryCodesPresenter);
    }

    /**
     * The session object comes from authHolderProvider and is cast to UserSession. The same
     * provider also backs the auth holder used elsewhere, so both see one source.
     */
    private QuitPresenter injectQuitPresenter(QuitPresenter instance) {
      QuitPresenter_MembersInjector.injectAuthHolder(instance, (UserSession) appComponentImpl.authHolderProvider.get());
      QuitPresenter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * The router is not taken from a provider. It is built on every injection from the user
     * component's authModule, so each presenter gets the result of a fresh call.
     */
    private AuthorizationPresenter injectAuthorizationPresenter(AuthorizationPresenter instance) {
      AuthorizationPresenter_MembersInjector.injectCheckSmsUseCase(instance, (AuthUseCase) userComponentImpl.provideCheckSmsUseCaseProvider.get());
      AuthorizationPresenter_MembersInjector.injectInfoUseCase(instance, (InfoUseCase) deviceComponentImpl.provideInfoUseCaseProvider.get());
      AuthorizationPresenter_MembersInjector.injectCountryCodesUseCase(instance, (CountryCodePresenter) userComponentImpl.provideCountryCodesUseCaseProvider.get());
      AuthorizationPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      AuthorizationPresenter_MembersInjector.injectAuthValidationUseCase(instance, AppModule_ProvideAuthValidationUseCaseFactory.provideAuthValidationUseCase(userComponentImpl.authModule));
      AuthorizationPresenter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      AuthorizationPresenter_MembersInjector.injectEventDurationTracker(instance, (DurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get());
      AuthorizationPresenter_MembersInjector.injectAppConfigManager(instance, (FeatureFlags) appComponentImpl.appConfigManagerProvider.get());
      AuthorizationPresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    /**
     * The auth validation use case comes from a method on the user component rather than a
     * provider field. It is obtained once per injection.
     */
    private EnterPhonePresenter injectEnterPhonePresenter(EnterPhonePresenter instance) {
      EnterPhonePresenter_MembersInjector.injectCheckSmsUseCase(instance, (AuthUseCase) userComponentImpl.provideCheckSmsUseCaseProvider.get());
      EnterPhonePresenter_MembersInjector.injectCountryCodesUseCase(instance, (CountryCodePresenter) userComponentImpl.provideCountryCodesUseCaseProvider.get());
      EnterPhonePresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      EnterPhonePresenter_MembersInjector.injectAuthValidationUseCase(instance, userComponentImpl.authValidationUseCase());
      EnterPhonePresenter_MembersInjector.injectAnalytics(instance, (AnalyticsTracker) appComponentImpl.provideAnalyticsProvider.get());
      EnterPhonePresenter_MembersInjector.injectEventDurationTracker(instance, (DurationTracker) appComponentImpl.provideEventDurationTrackerProvider.get());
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

    private CheckSmsPresenter injectAuthorizationCheckSmsPresenter(
        CheckSmsPresenter instance) {
      CheckSmsPresenter_MembersInjector.injectCheckSmsUseCase(instance, (AuthUseCase) userComponentImpl.provideCheckSmsUseCaseProvider.get());
      CheckSmsPresenter_MembersInjector.injectResourceManager(instance, (ResourceManager) appComponentImpl.resourceManagerProvider.get());
      CheckSmsPresenter_MembersInjector.injectStartRouter(instance, (StartRouter) deepLinkComponentImpl.startRouterProvider.get());
      CheckSmsPresenter_MembersInjector.injectCrashReporter(instance, (CrashReporter) appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    /**
     * This presenter only needs the country codes, so it takes a single dependency.
     */
    private CountryCodesPresenter injectAuthorizationCountryCodesPresenter(
        CountryCodesPresenter instance) {
      CountryCodesPresenter_MembersInjector.injectCountryCodesUseCase(instance, (CountryCodePresenter) userComponentImpl.provideCountryCodesUseCaseProvider.get());
      return instance;
    }
  }

  /**
   * Sign-agreements child of the deep-link scope. It reuses that component's onboarding use case
   * and start router, so it shares their state with the other deep-link children.
   */
  private static final class SignAgreementsComponentImpl implements SignAgreementsComponent {
    private final SignAgreementsComponentImpl signAgreementsComponentImpl = this;

    private Provider<ExternalAction> provideExternalActionProvider;

    private Provider<SignAgreementsUseCase> provideSignAgreementUseCaseProvider;

    private Provider<SignAgreementsPresenter> signAgreementsPresenterProvider;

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
      this.provideExternalActionProvider = DoubleCheck.provider(SignAgreementsModule_ProvideExternalActionFactory.create(signAgreementsModule));
      // The onboarding provider is the same one the deep-link use case was built with, so both use
      // cases observe the same onboarding binding.
      this.provideSignAgreementUseCaseProvider = DoubleCheck.provider(SignAgreementsModule_ProvideSignAgreementUseCaseFactory.create(signAgreementsModule, deepLinkComponentImpl.provideOnboardingUseCaseProvider, appComponentImpl.provideInfoRepositoryProvider));
      this.signAgreementsPresenterProvider = DoubleCheck.provider(SignAgreementsPresenter_Factory.create(deepLinkComponentImpl.startRouterProvider, provideExternalActionProvider, provideSignAgreementUseCaseProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideCrashReporterProvider));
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
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      SignAgreementsActivity_MembersInjector.injectPresenter(instance, signAgreementsPresenterProvider.get());
      return instance;
    }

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

    private Provider<AutoLocationDetectPresenter> autoLocationDetectPresenterProvider;

    private Provider<UserLocationData> provideUserLocationDataProvider;

    private Provider<UserLocationRouterImpl> userLocationRouterImplProvider;

    private Provider<UserLocationRouter> startRouterProvider;

    private Provider<ChooseUserLocationPresenter> chooseUserLocationPresenterProvider;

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
      this.autoLocationDetectPresenterProvider = DoubleCheck.provider(AutoLocationDetectPresenter_Factory.create(provideUserLocationDataProvider = DoubleCheck.provider(UserLocationModule_ProvideUserLocationDataFactory.create(userLocationModuleParam)), appComponentImpl.authHolderProvider, orderComponentImpl.provideCitiesUseCaseProvider, deepLinkComponentImpl.startRouterProvider));
      // The router implementation is exposed under its interface type, hence the raw provider.
      this.startRouterProvider = DoubleCheck.provider((Provider) (userLocationRouterImplProvider = UserLocationRouterImpl_Factory.create(appComponentImpl.provideRouterProvider, deepLinkComponentImpl.startRouterProvider, deepLinkComponentImpl.deepLinkRouterProvider)));
      // This line has to run after the line above, because startRouterProvider is only assigned
      // there. Without that, a null provider would be passed to the presenter factory. The cast
      // matches the raw type used when the router was stored.
      this.chooseUserLocationPresenterProvider = DoubleCheck.provider(ChooseUserLocationPresenter_Factory.create(provideUserLocationDataProvider, (Provider) startRouterProvider));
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
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      AutoLocationDetectActivity_MembersInjector.injectPresenter(instance, autoLocationDetectPresenterProvider.get());
      return instance;
    }

    private ChooseUserLocationActivity injectChooseUserLocationActivity(
        ChooseUserLocationActivity instance) {
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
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

    private Provider<CitySelectionPresenter> citySelectionPresenterProvider;

    private Provider<CitySelectionData> provideCitySelectionDataProvider;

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
      this.citySelectionPresenterProvider = DoubleCheck.provider(CitySelectionPresenter_Factory.create(provideCitySelectionDataProvider = DoubleCheck.provider(CitySelectionModule_ProvideCitySelectionDataFactory.create(citySelectionModuleParam)), orderComponentImpl.provideCitiesUseCaseProvider, userLocationComponentImpl.startRouterProvider));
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

    private Provider<CountrySelectionPresenter> countrySelectionPresenterProvider;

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
      this.countrySelectionPresenterProvider = DoubleCheck.provider(CountrySelectionPresenter_Factory.create(userLocationComponentImpl.provideUserLocationDataProvider, orderComponentImpl.provideCitiesUseCaseProvider, userLocationComponentImpl.startRouterProvider));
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

    private Provider<ExternalAction> provideExternalActionProvider;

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
      this.provideExternalActionProvider = DoubleCheck.provider(PerformNavigationModule_ProvideExternalActionFactory.create(performNavigationModuleParam));
    }

    @Override
    public void inject(PerformNavigationActivity activity) {
      injectPerformNavigationActivity(activity);
    }

    private PerformNavigationActivity injectPerformNavigationActivity(
        PerformNavigationActivity instance) {
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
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
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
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

    private Provider<ExternalAction> provideExternalActionProvider;

    private Provider<StartUseCase> provideStartUseCaseProvider;

    private Provider<StartPresenter> startPresenterProvider;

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
      this.provideExternalActionProvider = DoubleCheck.provider(StartModule_ProvideExternalActionFactory.create(startModuleParam));
      // The start use case combines storage, info and crash reporting from the app component with
      // the auth repository from the user component. The user component therefore has to exist
      // before this component is built.
      this.provideStartUseCaseProvider = DoubleCheck.provider(StartModule_ProvideStartUseCaseFactory.create(startModuleParam, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.provideInfoRepositoryProvider, userComponentImpl.provideAuthRepositoryProvider, appComponentImpl.provideCrashReporterProvider));
      // The router is the deep link component's startRouterProvider, not a user location router.
      // The external action and the start use case must already be assigned, because line 384 and
      // line 385 fill those fields.
      this.startPresenterProvider = DoubleCheck.provider(StartPresenter_Factory.create(deepLinkComponentImpl.startRouterProvider, provideExternalActionProvider, deepLinkComponentImpl.provideDeepLinkUseCaseProvider, deviceComponentImpl.providePreFetchUseCaseProvider, deviceComponentImpl.provideLocationUseCaseProvider, provideStartUseCaseProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.permissionManagerProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.appConfigManagerProvider));
    }

    @Override
    public void inject(StartActivity activity) {
      injectStartActivity(activity);
    }

    private StartActivity injectStartActivity(StartActivity instance) {
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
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

    private Provider<ExternalAction> provideExternalActionProvider;

    private Provider<OnboardingPresenter> onboardingPresenterProvider;

    /**
     * Holds the whole parent chain: app, device, user, order and deep link. The module is passed
     * to initialize after the parent fields are set.
     */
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
      this.provideExternalActionProvider = DoubleCheck.provider(OnboardingModule_ProvideExternalActionFactory.create(onboardingModuleParam));
      // The onboarding use case and the start router both come from the deep link component.
      // Resources and analytics come from the app component.
      this.onboardingPresenterProvider = DoubleCheck.provider(OnboardingPresenter_Factory.create(deepLinkComponentImpl.startRouterProvider, provideExternalActionProvider, deepLinkComponentImpl.provideOnboardingUseCaseProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider));
    }

    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      BaseActivity_MembersInjector.injectNavigatorHolder(instance, appComponentImpl.provideNavigatorHolderProvider);
      // The presenter is taken from the provider that line 427 initialized in the constructor.
      OnboardingActivity_MembersInjector.injectPresenter(instance, onboardingPresenterProvider.get());
      return instance;
    }
  }

  private static final class NetworkComponentImpl implements NetworkComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    /**
     * Self-reference kept alongside the parent references; initialize and the injectors use the
     * fields directly.
     */
    private final NetworkComponentImpl networkComponentImpl = this;

    private Provider<OrganizationListApi> provideNetworkRepositoryProvider;

    private Provider<OrganizationListViewModel> provideNetworkPaginationUseCaseProvider;

    private Provider<NearbyOrganizationViewModel> provideNetworkPlacesUseCaseProvider;

    /**
     * Parents are assigned before initialize because initialize dereferences appComponentImpl and
     * deviceComponentImpl.
     */
    private NetworkComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl,
        UserComponentImpl userComponentImpl, NetworkModule networkModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(networkModuleParam);
    }

    /**
     * The pagination and places values are per-component singletons. The location and analytics
     * values come from parent components and follow their scoping.
     */
    private NetworkPlacesPresenter injectNetworkPlacesPresenter(NetworkPlacesPresenter instance) {
      NetworkPlacesPresenter_MembersInjector.injectNetworkPaginationUseCase(instance, provideNetworkPaginationUseCaseProvider.get());
      NetworkPlacesPresenter_MembersInjector.injectNetworkPlacesUseCase(instance, provideNetworkPlacesUseCaseProvider.get());
      NetworkPlacesPresenter_MembersInjector.injectLocationUseCase(instance, deviceComponentImpl.provideLocationUseCaseProvider.get());
      NetworkPlacesPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Reuses the cached places provider and the device location provider that
     * NetworkPlacesPresenter also receives, so both presenters from one component share those
     * instances.
     */
    private OrganizationCheckInPresenter injectOrganizationInfoPopupCheckInPresenter(OrganizationCheckInPresenter instance) {
      OrganizationCheckInPresenter_MembersInjector.injectAppConfigManager(instance, appComponentImpl.appConfigManagerProvider.get());
      OrganizationCheckInPresenter_MembersInjector.injectNetworkPlacesUseCase(instance, provideNetworkPlacesUseCaseProvider.get());
      OrganizationCheckInPresenter_MembersInjector.injectLocationUseCase(instance, deviceComponentImpl.provideLocationUseCaseProvider.get());
      OrganizationCheckInPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Provider order is a dependency order. The repository must be assigned first, because both
     * use-case factories take provideNetworkRepositoryProvider as an argument and keep the
     * reference they were given.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NetworkModule networkModuleParam) {
      // Memoized for this component: every presenter injected here gets the same repository, built
      // from the app-wide API, persistent storage and auth holder.
      this.provideNetworkRepositoryProvider = DoubleCheck.provider(NetworkModule_ProvideOrganizationListApiFactory.create(networkModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider));
      // Depends on the repository above and on the device-level location provider. Either being
      // null at this point breaks the first get().
      this.provideNetworkPaginationUseCaseProvider = DoubleCheck.provider(NetworkModule_ProvideOrganizationListViewModelFactory.create(networkModuleParam, provideNetworkRepositoryProvider, deviceComponentImpl.provideLocationUseCaseProvider));
      this.provideNetworkPlacesUseCaseProvider = DoubleCheck.provider(NetworkModule_ProvideNearbyOrganizationViewModelFactory.create(networkModuleParam, provideNetworkRepositoryProvider));
    }

    @Override
    public void inject(NetworkPlacesPresenter presenter) {
      injectNetworkPlacesPresenter(presenter);
    }

    @Override
    public void inject(OrganizationCheckInPresenter organizationCheckInPresenter) {
      injectOrganizationInfoPopupCheckInPresenter(organizationCheckInPresenter);
    }
  }

  /**
   * Scoped child of the app, device and user components for the history screens. The three history
   * providers are cached here, so every presenter injected through one instance of this component
   * shares one repository, one pager and one interactor.
   */
  private static final class HistoryComponentImpl implements OrderHistoryComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final HistoryComponentImpl historyComponentImpl = this;

    private Provider<HistoryApi> provideHistoryRepositoryProvider;

    private Provider<HistoryPager> provideHistoryPaginationUseCaseProvider;

    private Provider<HistoryOrderInteractor> provideHistoryOrderInfonUseCaseProvider;

    /**
     * Parent references are stored before initialize runs, because initialize reads providers from
     * appComponentImpl and deviceComponentImpl. Swapping these steps would throw a
     * NullPointerException.
     */
    private HistoryComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl,
        UserComponentImpl userComponentImpl, HistoryModule historyModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(historyModuleParam);
    }

    /**
     * Member injection into an existing presenter, which the caller constructs. Each get()
     * resolves the dependency at injection time, so calling this before the parents are ready
     * fails here rather than later.
     */
    private HistoryListPresenter injectHistoryListPresenter(HistoryListPresenter instance) {
      HistoryListPresenter_MembersInjector.injectHistoryPaginationUseCase(instance, provideHistoryPaginationUseCaseProvider.get());
      HistoryListPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      HistoryListPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Same history pager as the plain history list, plus a crash reporter. Both list presenters
     * injected from one component instance see one pager object.
     */
    private OrderHistoryListPresenter injectOrderHistoryListPresenter(OrderHistoryListPresenter instance) {
      OrderHistoryListPresenter_MembersInjector.injectHistoryPaginationUseCase(instance, provideHistoryPaginationUseCaseProvider.get());
      OrderHistoryListPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      OrderHistoryListPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      OrderHistoryListPresenter_MembersInjector.injectCrashReporter(instance, appComponentImpl.provideCrashReporterProvider.get());
      return instance;
    }

    private HistoryDetailPresenter injectHistoryDetailPresenter(HistoryDetailPresenter instance) {
      app.history2.HistoryDetailPresenter_MembersInjector.injectUseCase(instance, provideHistoryOrderInfonUseCaseProvider.get());
      app.history2.HistoryDetailPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      app.history2.HistoryDetailPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * Order matters: the pager and interactor factories capture provideHistoryRepositoryProvider
     * by value when created. Moving the repository line below them would hand them a null provider
     * and fail on the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HistoryModule historyModuleParam) {
      // DoubleCheck.provider makes each binding lazy and memoized. The factory runs once, on the
      // first get(), and later calls from any thread return that same instance for the life of
      // this component.
      this.provideHistoryRepositoryProvider = DoubleCheck.provider(HistoryModule_ProvideHistoryApiFactory.create(historyModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider));
      // Shares the cached history repository above, so paging and order lookups read from one
      // repository instance.
      this.provideHistoryPaginationUseCaseProvider = DoubleCheck.provider(HistoryModule_ProvideHistoryPagerFactory.create(historyModuleParam, provideHistoryRepositoryProvider));
      // The currency repository comes from the app component, so its lifetime is governed there,
      // not by this component.
      this.provideHistoryOrderInfonUseCaseProvider = DoubleCheck.provider(HistoryModule_ProvideHistoryOrderInteractorFactory.create(historyModuleParam, provideHistoryRepositoryProvider, appComponentImpl.provideCurrencyRepositoryProvider));
    }

    @Override
    public void inject(HistoryListPresenter presenter) {
      injectHistoryListPresenter(presenter);
    }

    @Override
    public void inject(OrderHistoryListPresenter orderHistoryListPresenter) {
      injectOrderHistoryListPresenter(orderHistoryListPresenter);
    }

    @Override
    public void inject(HistoryDetailPresenter historyDetailPresenter) {
      injectHistoryDetailPresenter(historyDetailPresenter);
    }
  }

  private static final class CampaignsComponentImpl implements CampaignComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final CampaignsComponentImpl campaignsComponentImpl = this;

    private Provider<OrganizationSearchApi> provideCampaignsRepositoryProvider;

    private Provider<CampaignsPaginationUseCase> provideCampaignsPaginationUseCaseProvider;

    /**
     * Parents are stored first; initialize reads deviceComponentImpl and appComponentImpl.
     */
    private CampaignsComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl,
        UserComponentImpl userComponentImpl, CampaignModule campaignModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(campaignModuleParam);
    }

    /**
     * Fills the three members from this component's pagination provider, the device location
     * provider and app analytics, each resolved at injection time.
     */
    private OrganizationsWithSameCampaignsPresenter injectOrganizationsWithSameCampaignsPresenter(
        OrganizationsWithSameCampaignsPresenter instance) {
      OrganizationsWithSameCampaignsPresenter_MembersInjector.injectCampaignsPaginationUseCase(instance, provideCampaignsPaginationUseCaseProvider.get());
      OrganizationsWithSameCampaignsPresenter_MembersInjector.injectLocationUseCase(instance, deviceComponentImpl.provideLocationUseCaseProvider.get());
      OrganizationsWithSameCampaignsPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      return instance;
    }

    /**
     * The repository must be assigned before the pagination provider, which captures it when
     * created.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CampaignModule campaignModuleParam) {
      // Lazy, single instance per CampaignsComponentImpl, built from app-wide API, storage and
      // auth providers.
      this.provideCampaignsRepositoryProvider = DoubleCheck.provider(CampaignModule_ProvideOrganizationSearchApiFactory.create(campaignModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.providePersistentStorageRepositoryProvider, appComponentImpl.authHolderProvider));
      this.provideCampaignsPaginationUseCaseProvider = DoubleCheck.provider(CampaignModule_ProvideCampaignsPaginationUseCaseFactory.create(campaignModuleParam, provideCampaignsRepositoryProvider, deviceComponentImpl.provideLocationUseCaseProvider));
    }

    @Override
    public void inject(OrganizationsWithSameCampaignsPresenter organizationsWithSameCampaignsPresenter) {
      injectOrganizationsWithSameCampaignsPresenter(organizationsWithSameCampaignsPresenter);
    }
  }

  private static final class MapComponentImpl implements MapComponent {
    private final AppComponentImpl appComponentImpl;

    private final DeviceComponentImpl deviceComponentImpl;

    private final UserComponentImpl userComponentImpl;

    private final MapComponentImpl mapComponentImpl = this;

    private Provider<IconGenerator> provideIconGeneratorProvider;

    private Provider<MarkerCache> provideMarkerCacheProvider;

    private Provider<NetworkCampaignPlacesRepository> providePlaceRepositoryProvider;

    private Provider<PlacesUseCase> providePlacesUseCaseProvider;

    private Provider<PlaceTagRepository> providePlaceTagRepositoryProvider;

    private Provider<SearchRepository> provideMainSearchRepositoryProvider;

    private Provider<SearchUseCase> provideSearchTagsUseCaseProvider;

    private Provider<FavoritesPlaceUseCase> provideFavoritesPlaceUseCaseProvider;

    private Provider<FavoritesToggleUseCase> provideFavoriteToggleUseCaseProvider;

    private Provider<FavoritesScreenUseCase> provideFavoritesUseCaseProvider;

    /**
     * Three module instances are passed straight to initialize. The parent fields must be set
     * first because initialize reads them.
     */
    private MapComponentImpl(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl,
        UserComponentImpl userComponentImpl, MapModule mapModuleParam, MainSearchModule mainSearchModuleParam,
        FavoritesScreenModule favoritesScreenModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.deviceComponentImpl = deviceComponentImpl;
      this.userComponentImpl = userComponentImpl;
      initialize(mapModuleParam, mainSearchModuleParam, favoritesScreenModuleParam);
    }

    /**
     * Base-map members are injected before the subclass member, in the same sequence for every map
     * presenter. All map presenters from one component share one marker cache.
     */
    private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
      BaseMapPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      BaseMapPresenter_MembersInjector.injectEventDurationTracker(instance, appComponentImpl.provideEventDurationTrackerProvider.get());
      BaseMapPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      BaseMapPresenter_MembersInjector.injectMapUseCase(instance, deviceComponentImpl.provideMapUseCaseProvider.get());
      // The cached marker cache is shared by search, favorites and places-list presenters injected
      // from the same component.
      BaseMapPresenter_MembersInjector.injectMarkerCache(instance, provideMarkerCacheProvider.get());
      BaseMapPresenter_MembersInjector.injectCrashReporter(instance, appComponentImpl.provideCrashReporterProvider.get());
      // The same search use case instance is given to TagGroupsPresenter, so tag selection and
      // search results act on one object.
      SearchPresenter_MembersInjector.injectSearchUseCase(instance, provideSearchTagsUseCaseProvider.get());
      return instance;
    }

    /**
     * Same base-map members as the other map presenters; only the final use case differs.
     */
    private FavoritesPresenter injectFavoritesPresenter(FavoritesPresenter instance) {
      BaseMapPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      BaseMapPresenter_MembersInjector.injectEventDurationTracker(instance, appComponentImpl.provideEventDurationTrackerProvider.get());
      BaseMapPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      BaseMapPresenter_MembersInjector.injectMapUseCase(instance, deviceComponentImpl.provideMapUseCaseProvider.get());
      BaseMapPresenter_MembersInjector.injectMarkerCache(instance, provideMarkerCacheProvider.get());
      BaseMapPresenter_MembersInjector.injectCrashReporter(instance, appComponentImpl.provideCrashReporterProvider.get());
      FavoritesPresenter_MembersInjector.injectUseCase(instance, provideFavoritesUseCaseProvider.get());
      return instance;
    }

    /**
     * Same base-map members as the other map presenters; gets the cached places use case.
     */
    private PlacesListMapPresenter injectPlacesListMapPresenter(PlacesListMapPresenter instance) {
      BaseMapPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      BaseMapPresenter_MembersInjector.injectEventDurationTracker(instance, appComponentImpl.provideEventDurationTrackerProvider.get());
      BaseMapPresenter_MembersInjector.injectResourceManager(instance, appComponentImpl.resourceManagerProvider.get());
      BaseMapPresenter_MembersInjector.injectMapUseCase(instance, deviceComponentImpl.provideMapUseCaseProvider.get());
      BaseMapPresenter_MembersInjector.injectMarkerCache(instance, provideMarkerCacheProvider.get());
      BaseMapPresenter_MembersInjector.injectCrashReporter(instance, appComponentImpl.provideCrashReporterProvider.get());
      PlacesListMapPresenter_MembersInjector.injectUseCase(instance, providePlacesUseCaseProvider.get());
      return instance;
    }

    /**
     * Not a base-map presenter, so it receives only the search use case, analytics and the
     * permission manager.
     */
    private TagGroupsPresenter injectTagGroupsPresenter(TagGroupsPresenter instance) {
      TagGroupsPresenter_MembersInjector.injectSearchUseCase(instance, provideSearchTagsUseCaseProvider.get());
      TagGroupsPresenter_MembersInjector.injectAnalytics(instance, appComponentImpl.provideAnalyticsProvider.get());
      TagGroupsPresenter_MembersInjector.injectPermissionsManager(instance, appComponentImpl.permissionManagerProvider.get());
      return instance;
    }

    /**
     * Assignment order follows the dependency graph. Icon generator comes before marker cache,
     * place repository before places use case, both tag and search repositories before the search
     * use case, and place and toggle use cases before the favorites use case. Each factory keeps
     * the provider reference passed in, so a later assignment would leave it holding null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MapModule mapModuleParam, final MainSearchModule mainSearchModuleParam,
        final FavoritesScreenModule favoritesScreenModuleParam) {
      this.provideIconGeneratorProvider = DoubleCheck.provider(MapModule_ProvideIconGeneratorFactory.create(mapModuleParam, appComponentImpl.contextProvider));
      // The marker cache takes the memoized icon generator, so all markers built through this
      // component share one generator.
      this.provideMarkerCacheProvider = DoubleCheck.provider(MapModule_ProvideMarkerCacheFactory.create(mapModuleParam, appComponentImpl.contextProvider, appComponentImpl.resourceManagerProvider, provideIconGeneratorProvider));
      this.providePlaceRepositoryProvider = DoubleCheck.provider(MapModule_ProvidePlaceRepositoryFactory.create(mapModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.provideCouponApiProvider, appComponentImpl.provideAbonementApiProvider, appComponentImpl.provideGiftApiProvider, appComponentImpl.authHolderProvider));
      // Combines device location, the cached place repository and the user-level favorites
      // repository. The favorites repository is owned by the user component, so it is the same
      // object across map, search and favorites use cases built here.
      this.providePlacesUseCaseProvider = DoubleCheck.provider(MapModule_ProvidePlacesUseCaseFactory.create(mapModuleParam, deviceComponentImpl.provideXLocationRepositoryProvider, providePlaceRepositoryProvider, userComponentImpl.provideFavoritesPlaceRepositoryProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideCrashReporterProvider));
      this.providePlaceTagRepositoryProvider = DoubleCheck.provider(MainSearchModule_ProvidePlaceTagRepositoryFactory.create(mainSearchModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.providePersistentStorageRepositoryProvider));
      this.provideMainSearchRepositoryProvider = DoubleCheck.provider(MainSearchModule_ProvideMainSearchRepositoryFactory.create(mainSearchModuleParam, appComponentImpl.provideApiProvider, appComponentImpl.authHolderProvider));
      // Eight inputs. The two repositories must already be assigned above; the rest come from
      // parent components.
      this.provideSearchTagsUseCaseProvider = DoubleCheck.provider(MainSearchModule_ProvideSearchTagsUseCaseFactory.create(mainSearchModuleParam, providePlaceTagRepositoryProvider, provideMainSearchRepositoryProvider, userComponentImpl.provideFavoritesPlaceRepositoryProvider, deviceComponentImpl.provideXLocationRepositoryProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideCrashReporterProvider));
      this.provideFavoritesPlaceUseCaseProvider = DoubleCheck.provider(FavoritesScreenModule_ProvideFavoritesPlaceUseCaseFactory.create(favoritesScreenModuleParam, deviceComponentImpl.provideXLocationRepositoryProvider, deviceComponentImpl.provideCountriesWithCitiesRepositoryProvider, userComponentImpl.provideFavoritesPlaceRepositoryProvider));
      this.provideFavoriteToggleUseCaseProvider = DoubleCheck.provider(FavoritesScreenModule_ProvideFavoriteToggleUseCaseFactory.create(favoritesScreenModuleParam, userComponentImpl.provideFavoritesPlaceRepositoryProvider, deviceComponentImpl.provideCountriesWithCitiesRepositoryProvider));
      // Composes the two favorites use cases above, so the screen use case and the objects it
      // wraps share the same cached instances.
      this.provideFavoritesUseCaseProvider = DoubleCheck.provider(FavoritesScreenModule_ProvideFavoritesUseCaseFactory.create(favoritesScreenModuleParam, provideFavoritesPlaceUseCaseProvider, provideFavoriteToggleUseCaseProvider, deviceComponentImpl.provideXLocationRepositoryProvider, appComponentImpl.resourceManagerProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.provideCrashReporterProvider));
    }

    @Override
    public void inject(SearchPresenter searchPresenter) {
      injectSearchPresenter(searchPresenter);
    }

    @Override
    public void inject(FavoritesPresenter presenter) {
      injectFavoritesPresenter(presenter);
    }

    @Override
    public void inject(PlacesListMapPresenter placesListMapPresenter) {
      injectPlacesListMapPresenter(placesListMapPresenter);
    }

    @Override
    public void inject(TagGroupsPresenter tagGroupsPresenter) {
      injectTagGroupsPresenter(tagGroupsPresenter);
    }
  }

    private static final class SplitInviteComponentBuilder implements SplitInviteComponent.Builder {
        private SplitInviteModule splitInviteModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;

        private SplitInviteComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
        }

        @Override
        public SplitInviteComponent build() {
            if (splitInviteModule == null) {
                splitInviteModule = new SplitInviteModule();
            }
            return new SplitInviteComponentImpl(appComponentImpl, deviceComponentImpl, splitInviteModule);
        }

        @Override
        public SplitInviteComponentBuilder splitInviteModule(SplitInviteModule module) {
            this.splitInviteModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class ProfileComponentBuilder implements MainComponent.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private ProfileComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public MainComponent build() {
            return new ProfileComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }
    }

    private static final class RpkComponentBuilder implements MiscComponent.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private RpkComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public MiscComponent build() {
            return new RpkComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }
    }

    private static final class SearchComponentBuilder implements SearchComponent.Builder {
        private SearchModule searchModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private SearchComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public SearchComponent build() {
            if (searchModule == null) {
                searchModule = new SearchModule();
            }
            return new SearchComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, searchModule);
        }

        @Override
        public SearchComponentBuilder searchModule(SearchModule module) {
            this.searchModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class ActiveSearchComponentBuilder implements ActiveSearchComponent.Builder {
        private ActiveSearchModule activeSearchModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private ActiveSearchComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public ActiveSearchComponent build() {
            if (activeSearchModule == null) {
                activeSearchModule = new ActiveSearchModule();
            }
            return new ActiveSearchComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, activeSearchModule);
        }

        @Override
        public ActiveSearchComponentBuilder activeSearchModule(ActiveSearchModule module) {
            this.activeSearchModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class CampaignsListComponentBuilder implements CampaignsListComponent.Builder {
        private CampaignsListModule campaignsListModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private CampaignsListComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public CampaignsListComponent build() {
            if (campaignsListModule == null) {
                campaignsListModule = new CampaignsListModule();
            }
            return new CampaignsListComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, campaignsListModule);
        }

        @Override
        public CampaignsListComponentBuilder campaignsListModule(CampaignsListModule module) {
            this.campaignsListModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class CompilationsListComponentBuilder implements CompilationsListComponent.Builder {
        private CompilationsListModule compilationsListModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private CompilationsListComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public CompilationsListComponent build() {
            if (compilationsListModule == null) {
                compilationsListModule = new CompilationsListModule();
            }
            return new CompilationsListComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, compilationsListModule);
        }

        @Override
        public CompilationsListComponentBuilder compilationsListModule(CompilationsListModule module) {
            this.compilationsListModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class CompilationComponentBuilder implements CompilationComponent.Builder {
        private CompilationModule compilationModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private CompilationComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public CompilationComponent build() {
            if (compilationModule == null) {
                compilationModule = new CompilationModule();
            }
            return new CompilationComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, compilationModule);
        }

        @Override
        public CompilationComponentBuilder compilationModule(CompilationModule module) {
            this.compilationModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * ListingComponent.Builder has no module setter, so build() makes the NfcTagModule itself, a
     * new one for each component.
     */
    private static final class SendPosNfcTagComponentBuilder implements ListingComponent.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private SendPosNfcTagComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public ListingComponent build() {
            return new SendPosNfcTagComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, new NfcTagModule());
        }
    }

    private static final class WebReservationComponentBuilder implements WebReservationComponent.Builder {
        private WebReservationModule webReservationModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private WebReservationComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public WebReservationComponent build() {
            if (webReservationModule == null) {
                webReservationModule = new WebReservationModule();
            }
            return new WebReservationComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, webReservationModule);
        }

        @Override
        public WebReservationComponentBuilder webReservationModule(WebReservationModule module) {
            this.webReservationModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class EnterPromocodeComponentBuilder implements EnterPromocodeComponent.Builder {
        private EnterPromocodeModule enterPromocodeModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private EnterPromocodeComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public EnterPromocodeComponent build() {
            if (enterPromocodeModule == null) {
                enterPromocodeModule = new EnterPromocodeModule();
            }
            return new EnterPromocodeComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, enterPromocodeModule);
        }

        @Override
        public EnterPromocodeComponentBuilder enterPromocodeModule(EnterPromocodeModule module) {
            this.enterPromocodeModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class MapInfoComponentBuilder implements PlacesComponent.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private MapInfoComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public PlacesComponent build() {
            return new MapInfoComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }
    }

    private static final class GalleryComponentBuilder implements GalleryComponent.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private GalleryComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public GalleryComponent build() {
            return new GalleryComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }
    }

    private static final class PlaceComponentBuilder implements PlaceComponent.Builder {
        private PlaceModule placeModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private PlaceComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public PlaceComponent build() {
            Preconditions.checkBuilderRequirement(placeModule, PlaceModule.class);
            return new PlaceComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, placeModule);
        }

        @Override
        public PlaceComponentBuilder placeModule(PlaceModule module) {
            this.placeModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class PlaceAboutComponentBuilder implements PlaceAboutComponent.Builder {
        private PlaceAboutModule placeAboutModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private PlaceAboutComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public PlaceAboutComponent build() {
            Preconditions.checkBuilderRequirement(placeAboutModule, PlaceAboutModule.class);
            return new PlaceAboutComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, placeAboutModule);
        }

        @Override
        public PlaceAboutComponentBuilder placeAboutModule(PlaceAboutModule module) {
            this.placeAboutModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class ReservationsHistoryComponentBuilder implements ReservationsHistoryComponent.Builder {
        private ReservationsHistoryModule reservationsHistoryModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private ReservationsHistoryComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public ReservationsHistoryComponent build() {
            if (reservationsHistoryModule == null) {
                reservationsHistoryModule = new ReservationsHistoryModule();
            }
            return new ReservationsHistoryComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, reservationsHistoryModule);
        }

        @Override
        public ReservationsHistoryComponentBuilder reservationsHistoryModule(ReservationsHistoryModule module) {
            this.reservationsHistoryModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * MarketingCampaignComponent.Builder has no module setters, so build() makes the
     * ReferralModule, ReferrerModule and EnterPromocodeModule itself, new ones for each component.
     */
    private static final class ReferralCampaignComponentBuilder implements MarketingCampaignComponent.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private ReferralCampaignComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public MarketingCampaignComponent build() {
            return new ReferralCampaignComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, new ReferralModule(), new ReferrerModule(), new EnterPromocodeModule());
        }
    }

    private static final class AbonementComponentBuilder implements AbonementComponent.Builder {
        private AbonementModule abonementModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private AbonementComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public AbonementComponent build() {
            Preconditions.checkBuilderRequirement(abonementModule, AbonementModule.class);
            return new AbonementComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, abonementModule);
        }

        @Override
        public AbonementComponentBuilder abonementModule(AbonementModule module) {
            this.abonementModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class CouponComponentBuilder implements CouponComponent.Builder {
        private CouponModule couponModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private CouponComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public CouponComponent build() {
            Preconditions.checkBuilderRequirement(couponModule, CouponModule.class);
            return new CouponComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, couponModule);
        }

        @Override
        public CouponComponentBuilder couponModule(CouponModule module) {
            this.couponModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class GiftGroupComponentBuilder implements GiftGroupComponent.Builder {
        private GiftGroupModule giftGroupModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private GiftGroupComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public GiftGroupComponent build() {
            Preconditions.checkBuilderRequirement(giftGroupModule, GiftGroupModule.class);
            return new GiftGroupComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, giftGroupModule);
        }

        @Override
        public GiftGroupComponentBuilder giftGroupModule(GiftGroupModule module) {
            this.giftGroupModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class FeedListComponentBuilder implements FeedListComponent.Builder {
        private FeedListModule feedListModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private FeedListComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public FeedListComponent build() {
            if (feedListModule == null) {
                feedListModule = new FeedListModule();
            }
            return new FeedListComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, feedListModule);
        }

        @Override
        public FeedListComponentBuilder feedListModule(FeedListModule module) {
            this.feedListModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class OnboardingComponentBuilder implements OnboardingComponent.Builder {
        private OnboardingModule onboardingModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;

        private OnboardingComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
        }

        @Override
        public OnboardingComponent build() {
            // build() fails if onBoardingModule was never called; the setter already rejects null,
            // so this check only catches the case where the setter was skipped.
            Preconditions.checkBuilderRequirement(onboardingModule, OnboardingModule.class);
            return new OnboardingComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, onboardingModule);
        }

        @Override
        public OnboardingComponentBuilder onBoardingModule(OnboardingModule module) {
            // Rejects null immediately, so a module that has been set is never null by the time
            // build() runs. Calling the setter again replaces the earlier module.
            this.onboardingModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class StartComponentBuilder implements StartComponent.Builder {
        private StartModule startModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;

        private StartComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
        }

        @Override
        public StartComponent build() {
            // StartModule has no default here, so build() throws unless startModule was called
            // first.
            Preconditions.checkBuilderRequirement(startModule, StartModule.class);
            return new StartComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, startModule);
        }

        @Override
        public StartComponentBuilder startModule(StartModule startModule) {
            this.startModule = Preconditions.checkNotNull(startModule);
            return this;
        }
    }

    private static final class EnterPhoneComponentBuilder implements EnterPhoneComponent.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;

        private EnterPhoneComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
        }

        @Override
        public EnterPhoneComponent build() {
            // Needs no module, so build() can be called as soon as the builder exists and succeeds
            // as long as the parent chain was supplied.
            return new EnterPhoneComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl);
        }
    }

    private static final class PerformNavigationComponentBuilder implements PerformNavigationComponent.Builder {
        private PerformNavigationModule performNavigationModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;

        private PerformNavigationComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
        }

        @Override
        public PerformNavigationComponent build() {
            // PerformNavigationModule has no default here, so build() throws unless
            // performNavigationModule was called first.
            Preconditions.checkBuilderRequirement(performNavigationModule, PerformNavigationModule.class);
            return new PerformNavigationComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, performNavigationModule);
        }

        @Override
        public PerformNavigationComponentBuilder performNavigationModule(PerformNavigationModule module) {
            this.performNavigationModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Built under UserLocationComponentImpl, so this component shares its user location parent
     * with the component that created the builder, on top of the deep link chain.
     */
    private static final class CountrySelectionComponentBuilder implements CountrySelectionComponent.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;
        private final UserLocationComponentImpl userLocationComponentImpl;

        private CountrySelectionComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl, UserLocationComponentImpl userLocationComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
            this.userLocationComponentImpl = userLocationComponentImpl;
        }

        @Override
        public CountrySelectionComponent build() {
            // Needs no module; the six parents captured at creation are its only inputs.
            return new CountrySelectionComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, userLocationComponentImpl);
        }
    }

    /**
     * Built under UserLocationComponentImpl, like the country selection builder, and in addition
     * requires its own CitySelectionModule.
     */
    private static final class CitySelectionComponentBuilder implements CitySelectionComponent.Builder {
        private CitySelectionModule citySelectionModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;
        private final UserLocationComponentImpl userLocationComponentImpl;

        private CitySelectionComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl, UserLocationComponentImpl userLocationComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
            this.userLocationComponentImpl = userLocationComponentImpl;
        }

        @Override
        public CitySelectionComponent build() {
            // build() throws unless citySelectionModule was called first.
            Preconditions.checkBuilderRequirement(citySelectionModule, CitySelectionModule.class);
            return new CitySelectionComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, userLocationComponentImpl, citySelectionModule);
        }

        @Override
        public CitySelectionComponentBuilder citySelectionModule(CitySelectionModule citySelectionModule) {
            this.citySelectionModule = Preconditions.checkNotNull(citySelectionModule);
            return this;
        }
    }

    private static final class UserLocationComponentBuilder implements UserLocationComponent.Builder {
        private UserLocationModule userLocationModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;

        private UserLocationComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
        }

        @Override
        public UserLocationComponent build() {
            // UserLocationModule has no default here, so build() throws unless userLocationModule
            // was called first. The component it builds is then passed on as the parent for the
            // city and country selection builders.
            Preconditions.checkBuilderRequirement(userLocationModule, UserLocationModule.class);
            return new UserLocationComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, userLocationModule);
        }

        @Override
        public UserLocationComponentBuilder userLocationModule(UserLocationModule module) {
            this.userLocationModule = Preconditions.checkNotNull(module);
            return this;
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

        private DeepLinkComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
        }

        @Override
        public DeepLinkComponent build() {
            // Runs when startModule was not called, and then that DeepLinkComponent gets a new
            // default module. The null check keeps a second build() on the same builder reusing
            // the module created by the first.
            if (deepLinkModule == null) {
                deepLinkModule = new DeepLinkModule();
            }
            // OnboardingStateModule is created fresh for each build and cannot be supplied from
            // outside, so no caller can swap it for a different instance.
            return new DeepLinkComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkModule, new OnboardingStateModule());
        }

        @Override
        public DeepLinkComponentBuilder startModule(DeepLinkModule deepLinkModule) {
            this.deepLinkModule = ProviderUtils.requireNonNullObject(deepLinkModule);
            return this;
        }
    }

    private static final class SignAgreementsComponentBuilder implements SignAgreementsComponent.Builder {
        private SignAgreementsModule signAgreementsModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;

        private SignAgreementsComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
        }

        @Override
        public SignAgreementsComponent build() {
            // SignAgreementsModule has no default here, so build() throws unless
            // signAgreementsModule was called first.
            Preconditions.checkBuilderRequirement(signAgreementsModule, SignAgreementsModule.class);
            return new SignAgreementsComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl, signAgreementsModule);
        }

        @Override
        public SignAgreementsComponentBuilder signAgreementsModule(SignAgreementsModule signAgreementsModule) {
            this.signAgreementsModule = Preconditions.checkNotNull(signAgreementsModule);
            return this;
        }
    }

    /**
     * Although it is named for auth, this builder implements AppComponent2.Builder and builds an
     * AuthComponentImpl from the five-level parent chain, with no module of its own.
     */
    private static final class AuthComponentBuilder implements AppComponent2.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;
        private final DeepLinkComponentImpl deepLinkComponentImpl;

        private AuthComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl, DeepLinkComponentImpl deepLinkComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
            this.deepLinkComponentImpl = deepLinkComponentImpl;
        }

        @Override
        public AppComponent2 build() {
            return new AuthComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, deepLinkComponentImpl);
        }
    }

    /**
     * Sits under the order component directly, so the deep link level is not part of its parent
     * chain.
     */
    private static final class ValidateCodeComponentBuilder implements OrderComponent2.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;

        private ValidateCodeComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
        }

        @Override
        public OrderComponent2 build() {
            // ValidateCodeModule is always created here and the builder offers no way to pass one
            // in, so every component gets its own new module.
            return new ValidateCodeComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, new ValidateCodeModule());
        }
    }

    private static final class ReservationComponentBuilder implements ReservationComponent.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;

        private ReservationComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
        }

        @Override
        public ReservationComponent build() {
            // ReservationModule is always created here and the builder offers no way to pass one
            // in, so every component gets its own new module.
            return new ReservationComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, new ReservationModule());
        }
    }

    private static final class WebOrderComponentBuilder implements WebOrderComponent.Builder {
        private WebOrderModule webOrderModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;

        private WebOrderComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
        }

        @Override
        public WebOrderComponent build() {
            // WebOrderModule has no default here, so build() throws unless webOrderModule was
            // called first.
            Preconditions.checkBuilderRequirement(webOrderModule, WebOrderModule.class);
            // Only WebOrderModule is required from the caller; the repository, goods URLs,
            // preorder, vitrina, abonement and delivery modules are always created fresh here for
            // each component. AbonementModule is written fully qualified because only its
            // weborder.domain variant is meant here.
            return new WebOrderComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl, orderComponentImpl, webOrderModule, new WebOrderRepositoryModule(), new GoodsUrlsModule(), new PreorderModule(), new VitrinaModule(), new ru.evnovel.guestapp.di.module.device.user.weborder.domain.AbonementModule(), new DeliveryModule());
        }

        @Override
        public WebOrderComponentBuilder webOrderModule(WebOrderModule module) {
            this.webOrderModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private static final class SplitOrderComponentBuilder implements SplitOrderComponent.Builder {
        private OrderModule2 splitOrderModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;

        @Override
        public SplitOrderComponent build() {
            // Unlike the builders that require their module, this one falls back to a default
            // OrderModule2 when none was set, so build() never fails for a missing module. A
            // module passed in through splitOrderModule or setSplitOrderModule takes precedence
            // over the default.
            if (splitOrderModule == null) {
                splitOrderModule = new OrderModule2();
            }
            return new SplitOrderComponentImpl(
                    appComponentImpl,
                    deviceComponentImpl,
                    userComponentImpl,
                    orderComponentImpl,
                    splitOrderModule);
        }

        /**
         * Delegates to setSplitOrderModule so both entry points share the same null check and
         * store into the same field. Whichever is called last wins, because each call overwrites
         * the module.
         */
        public SplitOrderComponent.Builder splitOrderModule(OrderModule2 module) {
            return setSplitOrderModule(module);
        }

        private SplitOrderComponentBuilder(
                AppComponentImpl appComponentImpl,
                DeviceComponentImpl deviceComponentImpl,
                UserComponentImpl userComponentImpl,
                OrderComponentImpl orderComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
        }

        /**
         * Rejects null right here rather than deferring, so a null module shows up at the call
         * site instead of silently falling back to the default in build().
         */
        public SplitOrderComponentBuilder setSplitOrderModule(OrderModule2 splitOrderModule) {
            this.splitOrderModule = Preconditions.checkNotNull(splitOrderModule);
            return this;
        }
    }

    private static final class PaymentResultComponentBuilder implements PaymentResultComponent.Builder {
        private PaymentResultModule paymentResultModule;
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;
        private final OrderComponentImpl orderComponentImpl;

        private PaymentResultComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl, OrderComponentImpl orderComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
            this.orderComponentImpl = orderComponentImpl;
        }

        @Override
        public PaymentResultComponent build() {
            // PaymentResultModule has no default here, so build() throws unless
            // paymentResultModule was called first.
            Preconditions.checkBuilderRequirement(paymentResultModule, PaymentResultModule.class);
            return new PaymentResultComponentImpl(
                    appComponentImpl,
                    deviceComponentImpl,
                    userComponentImpl,
                    orderComponentImpl,
                    paymentResultModule);
        }

        @Override
        public PaymentResultComponentBuilder paymentResultModule(PaymentResultModule module) {
            this.paymentResultModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Implements PaginationComponent.Builder but builds an OrganizationComponentImpl. It is the
     * shallowest builder in this file, taking only the app, device and user levels with no order
     * component.
     */
    private static final class OrganizationComponentBuilder implements PaginationComponent.Builder {
        private final AppComponentImpl appComponentImpl;
        private final DeviceComponentImpl deviceComponentImpl;
        private final UserComponentImpl userComponentImpl;

        private OrganizationComponentBuilder(AppComponentImpl appComponentImpl, DeviceComponentImpl deviceComponentImpl, UserComponentImpl userComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.deviceComponentImpl = deviceComponentImpl;
            this.userComponentImpl = userComponentImpl;
        }

        @Override
        public PaginationComponent build() {
            return new OrganizationComponentImpl(appComponentImpl, deviceComponentImpl, userComponentImpl);
        }
    }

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
      this.coachModule = ProviderUtils.requireNonNullObject(coachModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder countriesWithCitiesModule(
        CountriesWithCitiesModule countriesWithCitiesModule) {
      this.countriesWithCitiesModule = ProviderUtils.requireNonNullObject(countriesWithCitiesModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder infoModule(InfoModule infoModule) {
      this.infoModule = ProviderUtils.requireNonNullObject(infoModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder locationModule(LocationModule locationModule) {
      this.locationModule = ProviderUtils.requireNonNullObject(locationModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder mapInfoModule(MapInfoModule mapInfoModule) {
      this.mapInfoModule = ProviderUtils.requireNonNullObject(mapInfoModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder pushModule(PushModule pushModule) {
      this.pushModule = ProviderUtils.requireNonNullObject(pushModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder rateAppModule(RateAppModule rateAppModule) {
      this.rateAppModule = ProviderUtils.requireNonNullObject(rateAppModule);
      return this;
    }

    @Override
    public DeviceComponentBuilder uiKitModule(UiKitModule uiKitModule) {
      this.uiKitModule = ProviderUtils.requireNonNullObject(uiKitModule);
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
    private app.di4.AppModule authModule;

    private CacheModule cacheModule;

    private SessionModule sessionModule;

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
    public UserComponentBuilder authModule(app.di4.AppModule authModule) {
      this.authModule = ProviderUtils.requireNonNullObject(authModule);
      return this;
    }

    @Override
    public UserComponentBuilder cacheModule(CacheModule cacheModule) {
      this.cacheModule = ProviderUtils.requireNonNullObject(cacheModule);
      return this;
    }

    @Override
    public UserComponentBuilder sessionModule(SessionModule sessionModule) {
      this.sessionModule = ProviderUtils.requireNonNullObject(sessionModule);
      return this;
    }

    @Override
    public UserComponentBuilder favoritesModule(UserFavoritesModule favoritesModule) {
      this.userFavoritesModule = ProviderUtils.requireNonNullObject(favoritesModule);
      return this;
    }

    @Override
    public UserComponentBuilder organizationModule(PlaceModule2 organizationModule) {
      this.organizationModule = ProviderUtils.requireNonNullObject(organizationModule);
      return this;
    }

    @Override
    public UserComponentBuilder profileModule(PaymentProfileModule profileModule) {
      this.profileModule = ProviderUtils.requireNonNullObject(profileModule);
      return this;
    }

    @Override
    public UserComponentBuilder rpkModule(RpkModule rpkModule) {
      this.rpkModule = ProviderUtils.requireNonNullObject(rpkModule);
      return this;
    }

    @Override
    public UserComponent build() {
      // Both required modules are checked before any default is created, so a failed build leaves
      // the optional fields untouched.
      ProviderUtils.checkSet(authModule, app.di4.AppModule.class);
      ProviderUtils.checkSet(organizationModule, PlaceModule2.class);
      if (profileModule == null) {
        this.profileModule = new PaymentProfileModule();
      }
      if (rpkModule == null) {
        this.rpkModule = new RpkModule();
      }
      if (sessionModule == null) {
        this.sessionModule = new SessionModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (userFavoritesModule == null) {
        this.userFavoritesModule = new UserFavoritesModule();
      }
      // The order of arguments differs from the setter order, for example rpkModule comes before
      // profileModule; keep it aligned with the UserComponentImpl constructor.
      return new UserComponentImpl(appComponentImpl, deviceComponentImpl, authModule, organizationModule, rpkModule, profileModule, sessionModule, cacheModule, userFavoritesModule);
    }
  }

  /**
   * Nested below a user component, so an order component can only be built from an existing device
   * and user component pair.
   */
  private static final class OrderComponentBuilder implements OrderComponent.Builder {
    private OrganizationVisitModule milaLiaModule;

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
    public OrderComponentBuilder milaLiaModule(OrganizationVisitModule milaLiaModule) {
      this.milaLiaModule = ProviderUtils.requireNonNullObject(milaLiaModule);
      return this;
    }

    @Override
    public OrderComponentBuilder chooseUserLocationModule(
        ChooseUserLocationModule chooseUserLocationModule) {
      this.chooseUserLocationModule = ProviderUtils.requireNonNullObject(chooseUserLocationModule);
      return this;
    }

    @Override
    public OrderComponentBuilder hintsModule(ResourceStorageModule hintsModule) {
      this.hintsModule = ProviderUtils.requireNonNullObject(hintsModule);
      return this;
    }

    @Override
    public OrderComponentBuilder inputTalvoVioModule(
        OrderTrackingModule inputTalvoVioModule) {
      this.inputTalvoVioModule = ProviderUtils.requireNonNullObject(inputTalvoVioModule);
      return this;
    }

    @Override
    public OrderComponentBuilder orderModule(OrderModule orderModule) {
      this.orderModule = ProviderUtils.requireNonNullObject(orderModule);
      return this;
    }

    @Override
    public OrderComponentBuilder waiterModule(WaiterModule waiterModule) {
      this.waiterModule = ProviderUtils.requireNonNullObject(waiterModule);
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
        this.milaLiaModule = new OrganizationVisitModule();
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
      this.networkModule = ProviderUtils.requireNonNullObject(networkModule);
      return this;
    }

    @Override
    public NetworkComponent build() {
      // Fails with an exception naming NetworkModule when the module was never set.
      ProviderUtils.checkSet(networkModule, NetworkModule.class);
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
      this.historyModule = ProviderUtils.requireNonNullObject(historyModule);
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
      this.campaignModule = ProviderUtils.requireNonNullObject(campaignModule);
      return this;
    }

    @Override
    public CampaignComponent build() {
      ProviderUtils.checkSet(campaignModule, CampaignModule.class);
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
      this.modelModule = ProviderUtils.requireNonNullObject(modelModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = ProviderUtils.requireNonNullObject(navigationModule);
      return this;
    }

    /**
     * modelModule is required, and navigationModule defaults to a new instance when it is not set.
     */
    public AppComponent build() {
      // Refers to the imported appmodules.AppModule, not to modules.AppModule, which the user
      // component uses.
      ProviderUtils.checkSet(modelModule, AppModule.class);
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      // Unlike the nested builders, this root has no parent component, so only its two modules are
      // passed on.
      return new AppComponentImpl(modelModule, navigationModule);
    }
  }
}
