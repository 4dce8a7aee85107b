/*
 * Maps classes to the objects Moxy needs for them, using only class names and reflection: a list
 * of binders for a view that holds presenters, and a view state for a presenter. Both lookups go
 * through find, which tries the explicit name table first and then the conventional generated
 * name. find relies on newInstance, which turns a missing class into null and an uninstantiable
 * one into an exception. Binder lists are cached per class behind the synchronized
 * getPresenterBinders, while view states are not cached here. When no provider or table entry
 * exists, getViewState uses viewOf to read the view interface from the presenter's generic
 * superclass.
 */
package com.arellomobile.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moxy's registry of presenter binders and view state providers, written by hand in the shape that moxy-compiler 1.x
 * generates (the build runs no annotation processor; moxy-x's MvpProcessor, MvpPresenter and ViewCommands call this
 * class by name). It is filled from the tree's binders and view state providers by class name, so that one not in the
 * build yet is skipped. A class not in the tables is looked up under the generated names
 * (X$$PresentersBinder, X$$ViewStateProvider) in its own package.
 */
public final class MoxyReflector {
    /** Pairs: the class with @InjectPresenter fields, its binder. */
    private static final String[] PRESENTER_BINDERS = {
            "app.card.ReservationFinishFragment", "app.card.CardScreenPresenterBinder",
            "app.card.ReservationStartFragment", "app.card.CardDetailsPresenterBinder",
            "app.card.ReservationSuccessFragment", "app.card.CardSettingsPresenterBinder",
            "app.map3.BaseMapFragment2", "app.map3.LocalMapPresenterFields",
            "app.profile.OrganizationProfileScreen", "app.profile.OrganizationProfilePresenterFields",
            "app.profile.ProfileMainFragment", "app.profile.ProfilePresenterFields",
            "com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity", "app.ui.campaigns.CampaignInfoPresenterFields",
            "com.redmadrobot.plazius.ui.activity.campaigns.CampaignsListActivity", "app.ui.campaigns.CampaignsListPresenterFields",
            "com.redmadrobot.evnovel.ui.activity.campaigns.OrganizationsWithSameCampaignsActivity", "app.ui.campaigns.OrganizationsWithSameCampaignsPresenterFields",
            "com.redmadrobot.evnovel.ui.activity.campaigns.referral.ReferralActivity", "com.redmadrobot.evnovel.ui.activity.campaigns.referral.ReferralActivityPresenterBinder",
            "com.redmadrobot.evnovel.ui.activity.check.LinkCardHintActivity", "app.check.LinkCardHintPresenterBinder",
            "com.redmadrobot.evnovel.ui.activity.check.LinkCardSecurityHintActivity", "app.check.LinkCardSecurityHintPresenterBinder",
            "com.redmadrobot.evnovel.ui.activity.check.OrderAppliedCampaignsActivity", "app.check.OrderAppliedCampaignsPresenterBinder",
            "com.redmadrobot.evnovel.ui.activity.check.SpasiboHintActivity", "app.check.SpasiboHintPresenterBinder",
            "com.redmadrobot.evnovel.ui.activity.check.ValidateCodeActivity", "app.check.ValidateCodePresenterBinder",
            "com.redmadrobot.evnovel.ui.activity.notifications.EnableNotificationsActivity", "app.notifications.presenter.EnableNotificationsPresenterBinder",
            "com.redmadrobot.evnovel.ui.activity.payment_method.BindCardActivity", "app.bindcard2.BindCardPresenterFields",
            "com.redmadrobot.evnovel.ui.activity.places.network.NetworkPlacesActivity", "app.ui.places2.NetworkPlacesPresenterBinder",
            "com.redmadrobot.evnovel.ui.activity.reservation.ReservationActivity", "app.callbacks.ReservationPresenterBinder",
            "com.redmadrobot.plazius.ui.activity.stamps.GiftGroupActivity", "app.binders.GiftGroupPresenterBinder",
            "com.redmadrobot.plazius.ui.activity.stamps.GiftInfoActivity", "app.binders.GiftInfoPresenterBinder",
            "com.redmadrobot.plazius.ui.activity.stamps.StampsCampaignInfoCardActivity", "app.binders.StampsCampaignPresenterBinder",
            "com.redmadrobot.evnovel.ui.activity.checkin_popup.PopupCheckInActivity", "app.popup.binding.PopupCheckInPresenterBinder",
            "mainfeed.MainFeedFragment", "mainfeed.MainFeedPresenterBinder",
            "ru.evnovel.guestapp.ui.activity.active_search.ActiveSearchActivity", "ru.evnovel.guestapp.ui.activity.active_search.ActiveSearchActivityPresentersBinder",
            "ru.evnovel.guestapp.ui.activity.auth.ChooseCountryCodeActivity", "ru.evnovel.guestapp.ui.activity.auth.ChooseCountryCodeActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.auth.EnterCodeActivity", "ru.evnovel.guestapp.ui.activity.auth.EnterCodeActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity", "ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.campaigns.ReferralActivity", "ru.evnovel.guestapp.ui.activity.campaigns.ReferralActivityPresentersBinder",
            "ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity", "ru.evnovel.guestapp.ui.activity.compilation.CompilationActivityPresentersBinder",
            "ru.evnovel.guestapp.ui.activity.history.HistoryDetailActivity", "ru.evnovel.guestapp.ui.activity.history.HistoryDetailActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.information.InformationActivity", "ru.evnovel.guestapp.ui.activity.information.InformationActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.main.MainActivity", "ru.evnovel.guestapp.ui.activity.main.MainActivityPresentersBinder",
            "ru.evnovel.guestapp.ui.activity.main_search.TagGroupsActivity", "ru.evnovel.guestapp.ui.activity.main_search.TagGroupsActivityPresentersBinder",
            "ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity", "ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivityPresentersBinder",
            "ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity", "ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.order.OrderWaitingActivity", "ru.evnovel.guestapp.ui.activity.order.OrderWaitingActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.pay.CheckInByCodeActivity", "ru.evnovel.guestapp.ui.activity.pay.CheckInByCodeActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.payment.GooglePayPaymentActivity", "ru.evnovel.guestapp.ui.activity.payment.GooglePayPaymentActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.payment.ValidateCodeActivity", "ru.evnovel.guestapp.ui.activity.payment.ValidateCodeActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.places.gallery.GalleryActivity", "ru.evnovel.guestapp.ui.activity.places.gallery.GalleryActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.places.ranks.EvvaLinActivity", "ru.evnovel.guestapp.ui.activity.places.ranks.EvvaLinActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.places.ranks.RanksAboutActivity", "ru.evnovel.guestapp.ui.activity.places.ranks.RanksAboutActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.places.wallet.BonusesInfoActivity", "ru.evnovel.guestapp.ui.activity.places.wallet.BonusesInfoActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity", "ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.profile.wallets.ProfileWalletsActivity", "ru.evnovel.guestapp.ui.activity.profile.wallets.ProfileWalletsActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.profile.webreservation.WebReservationActivity", "ru.evnovel.guestapp.ui.activity.profile.webreservation.WebReservationActivityPresentersBinder",
            "ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity", "ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.promocode.PromocodeCampaignsActivity", "ru.evnovel.guestapp.ui.activity.promocode.PromocodeCampaignsActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.split_order.SplitInviteActivity", "ru.evnovel.guestapp.ui.activity.split_order.SplitInviteActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.stamps.GiftActivity", "ru.evnovel.guestapp.ui.activity.stamps.GiftActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.start.AppDeprecatedActivity", "ru.evnovel.guestapp.ui.activity.start.AppDeprecatedActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity", "ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.dialog.order.LinkCardBottomSheetDialogFragment", "ru.evnovel.guestapp.ui.dialog.order.LinkCardBottomSheetDialogFragment$$PresentersBinder",
            "ru.evnovel.guestapp.ui.dialog.order.LinkCardSecurityDialogFragment", "ru.evnovel.guestapp.ui.dialog.order.LinkCardSecurityDialogFragment$$PresentersBinder",
            "ru.evnovel.guestapp.ui.features.abonement.AbonementActivity", "ru.evnovel.guestapp.ui.features.abonement.AbonementActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity", "ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity", "ru.evnovel.guestapp.ui.features.city_select.ChooseUserLocationActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment", "ru.evnovel.guestapp.ui.features.city_select.CountrySelectionFragment$$PresentersBinder",
            "ru.evnovel.guestapp.ui.features.coupon.CouponActivity", "ru.evnovel.guestapp.ui.features.coupon.CouponActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity", "ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity$$PresentersBinder",
            "ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity", "ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivityPresentersBinder",
            "ru.evnovel.guestapp.ui.fragment.checkin.CheckInRpkFragment", "ru.evnovel.guestapp.ui.fragment.checkin.CheckInRpkFragment$$PresentersBinder",
            "ru.evnovel.guestapp.ui.fragment.checkin.CheckInTableFragment", "ru.evnovel.guestapp.ui.fragment.checkin.CheckInTableFragmentPresentersBinder",
            "ru.evnovel.guestapp.ui.fragment.feed.PersonalFeedFragment", "ru.evnovel.guestapp.ui.fragment.feed.PersonalFeedFragment$$PresentersBinder",
            "ru.evnovel.guestapp.ui.fragment.history.OrderHistoryListFragment", "ru.evnovel.guestapp.ui.fragment.history.OrderHistoryListFragment$$PresentersBinder",
            "ru.evnovel.guestapp.ui.fragment.order.CheckFragment", "ru.evnovel.guestapp.ui.fragment.order.CheckFragmentPresentersBinder",
            "ru.evnovel.guestapp.ui.fragment.pay.InputTalvoVioFragment", "ru.evnovel.guestapp.ui.fragment.pay.InputTalvoVioFragment$$PresentersBinder",
            "ru.evnovel.guestapp.ui.fragment.pay.MainPayFragment", "ru.evnovel.guestapp.ui.fragment.pay.MainPayFragment$$PresentersBinder",
            "ru.evnovel.guestapp.ui.fragment.search.SearchFragment", "ru.evnovel.guestapp.ui.fragment.search.SearchFragmentPresentersBinder",
            "com.redmadrobot.plazius.ui.activity.campaigns.referral.ReferrerActivity", "com.redmadrobot.evnovel.ui.activity.campaigns.referral.ReferrerActivityPresenterBinder",
            "ru.evnovel.guestapp.ui.activity.payment.PaymentResultActivity", "com.redmadrobot.evnovel.ui.activity.PaymentResultPresenterBinder",
    };

    /** Pairs: the presenter, its view state provider (or the view state itself). */
    private static final String[] VIEW_STATE_PROVIDERS = {
            "app.organization.presenters.SplitInvitePresenter", "app.deeplink2.MainPresenter2",
            "app.screen.injection.CheckInView", "app.screen.injection.CheckInViewStateProvider",
            "app.screen.injection.CheckInScreen2", "app.screen.injection.MapPresenter",
            "app.ui.screens.RanksPresenter", "app.ui.screens.ScreenViewStateProvider",
            "app.ui.screens.RankInfoPresenter", "app.ui.screens.ContentViewStateProvider",
            "app.organization.presenter.OrganizationInfoPresenter", "app.organization.presenter.ContentPresenterBase",
            "app.referral2.ReferralCampaignPresenter", "app.referral2.MainViewStateProvider",
            "app.referral2.CampaignListPresenter", "app.referral2.SecondViewStateProvider",
            "app.referral2.OrganizationsWithSameCampaignsPresenter", "app.referral2.ThirdViewStateProvider",
            "app.organization.presenters.SubOrderWaitingPresenter", "app.organization.presenters.AboutPresenter",
            "app.history2.HistoryDetailPresenter", "app.history2.ViewStateActivity",
            "app.screen.presenter.FeedMainPresenter", "app.screen.presenter.CarouselPresenter",
            "app.dashboard.PlaceSearchPresenter", "app.dashboard.DashboardViewStateSupplier",
            "app.organization.presenter.ImageViewerPresenter", "app.organization.presenter.MainPresenterBase",
            "di.PlacesMapPresenter", "di.AppPresenter",
            "ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter", "ru.evnovel.guestapp.presentation.presenter.active_search.ActiveSearchPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter", "ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter", "ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenterViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter", "ru.evnovel.guestapp.presentation.presenter.checkin.CheckInRpkPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter", "ru.evnovel.guestapp.presentation.presenter.checkin.CheckInTablePresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter", "ru.evnovel.guestapp.presentation.presenter.city_select.AutoLocationDetectPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter", "ru.evnovel.guestapp.presentation.presenter.city_select.ChooseUserLocationPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter", "ru.evnovel.guestapp.presentation.presenter.feed.CompilationsListPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter", "ru.evnovel.guestapp.presentation.presenter.history.ReservationsHistoryListPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.main.MainPresenter", "ru.evnovel.guestapp.presentation.presenter.main.MainPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter", "ru.evnovel.guestapp.presentation.presenter.map.PlacesListMapPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter", "ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.marketing_campaign.PlaceMarketingCampaignsListPresenter", "ru.evnovel.guestapp.presentation.presenter.marketing_campaign.PlaceMarketingCampaignsListPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter", "ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter", "ru.evnovel.guestapp.presentation.presenter.payment.GooglePayPaymentPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.places.gallery.GalleryPresenter", "ru.evnovel.guestapp.presentation.presenter.places.gallery.GalleryPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter", "ru.evnovel.guestapp.presentation.presenter.places.gallery.PhotoPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter", "ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter", "ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter", "ru.evnovel.guestapp.presentation.presenter.profile.webreservation.WebReservationPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter", "ru.evnovel.guestapp.presentation.presenter.promocode.EnterPromocodePresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenter", "ru.evnovel.guestapp.presentation.presenter.promocode.PromocodeCampaignsPresenterViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter", "ru.evnovel.guestapp.presentation.presenter.search.TagGroupsPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter", "ru.evnovel.guestapp.presentation.presenter.stamps.GiftInfoPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.start.AppDeprecatedPresenter", "ru.evnovel.guestapp.presentation.presenter.start.AppDeprecatedPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.tagselection.SelectTagPresenter", "ru.evnovel.guestapp.presentation.presenter.tagselection.SelectTagPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.presentation.presenter.user_activities.UserActivitiesPresenter", "ru.evnovel.guestapp.presentation.presenter.user_activities.UserActivitiesPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.ui.features.abonement.AbonementPresenter", "ru.evnovel.guestapp.ui.features.abonement.AbonementPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.ui.features.coupon.CouponPresenter", "ru.evnovel.guestapp.ui.features.coupon.CouponPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.ui.features.favorites.FavoritesPresenter", "ru.evnovel.guestapp.ui.features.favorites.FavoritesPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationPresenter", "ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.ui.features.place_about.PlaceAboutPresenter", "ru.evnovel.guestapp.ui.features.place_about.PlaceAboutPresenter$$ViewStateProvider",
            "ru.evnovel.guestapp.ui.features.start.StartPresenter", "ru.evnovel.guestapp.ui.features.start.StartPresenter$$ViewStateProvider",
            // Check-in, order, pay tab and NFC presenters, whose providers stand under other names
            "app.checkin.presenter.OrganizationCheckInPresenter", "app.checkin.presenter.ViewStateHost",
            "app.checkin2.CallWaiterPresenter", "app.checkin2.PrimaryViewStateHost",
            "app.checkin2.CheckInPresenter", "app.checkin2.TertiaryViewStateHost",
            "app.checkin2.CheckInRpkPresenter2", "app.checkin2.QuaternaryViewStateHost",
            "app.checkin2.CheckInTablePresenter2", "app.checkin2.SeptenaryViewStateHost",
            "app.checkin2.CheckInTalvoVioPresenter", "app.checkin2.SecondaryViewStateHost",
            "app.checkin2.OrderUpdatingPresenter", "app.checkin2.OctonaryViewStateHost",
            "app.checkin2.OrderWaitingPresenter", "app.checkin2.QuinaryViewStateHost",
            "app.checkin2.WriteMessageToWaiterPresenter", "app.checkin2.SenaryViewStateHost",
            "app.checkin3.OrganizationCheckInPresenter", "app.checkin3.MainScreen2",
            "app.galnerix.AddEmailPresenter", "app.galnerix.MainPresenter2",
            "checkin.CheckInPresenter", "checkin.ViewStatePresenter",
            "presenter.PosNfcTagPresenter", "presenter.CheckInPresenter",
            "presenter.TableNfcTagPresenter", "presenter.MainPresenter2",
            // The check, payment result, cards, split bill and notifications presenters, whose providers stand
            // under other names
            "app.galnerix.AboutSecurityPresenter", "app.galnerix.HomePresenter",
            "app.galnerix.BindCardOfferPresenter", "app.galnerix.CardPresenter",
            "app.galnerix.CheckPresenter", "app.galnerix.ProfilePresenter",
            "app.galnerix.PaymentResultPresenter", "app.galnerix.ListPresenter",
            "app.galnerix.PromoAnalyticsPresenter", "app.galnerix.DetailPresenter",
            "app.galnerix.ReviewFactorsPresenter", "app.galnerix.MapPresenter",
            "app.galnerix.SpasiboPromoPresenter", "app.galnerix.OffersPresenter",
            "app.galnerix.ValidateCodePresenter", "app.galnerix.SearchPresenter2",
            "app.notifications.ui.EnableNotificationsPresenter", "app.notifications.ui.RootPresenter",
            "app.organization.presenters.SplitOrderPresenter", "app.organization.presenters.FilialsPresenter",
            "app.organization.presenters.SubOrderWaitingPresenter", "app.organization.presenters.AboutPresenter",
            // the sign-in, start, main shell, profile and booking presenters, whose view states stand under other names
            "app.auth4.AuthorizationPresenter", "app.auth2.AuthViewState",
            "app.auth4.CheckSmsPresenter", "app.auth2.SmsCheckViewState",
            "app.auth4.CountryCodesPresenter", "app.auth2.CountrySearchViewState",
            "app.startup.StartupPresenter", "app.deeplink.DeepLinkViewState",
            "app.main.MainPresenter2", "app.checkin.view2.NavigationViewState",
            "app.main2.ActivityHolder", "app.ui.places.PlacesViewState",
            "profile.AvatarPresenter", "app.screen.PhotoSourceViewState",
            "profile.ProfileInitPresenter", "app.screen.InitViewState",
            "profile.ProfileMainPresenter2", "app.screen.WalletsViewState",
            "app.reservation2.ReservationStepPresenter", "app.reservation2.OrganizationListScreen",
            "app.reservation2.ReservationStartPresenter", "app.schedule.view.OrganizationDetailsViewState",
            "app.reservation2.ReservationFinishPresenter", "app.schedule.view.OrganizationViewState",
            "app.reservation2.ReservationSuccessPresenter", "app.schedule.view.WalletViewState",
    };

    /**
     * Maps the binary name of a delegated view to the name of its binder class. It is built once
     * when this class initializes and is consulted before the X$$PresentersBinder name.
     */
    private static final Map<String, String> sBinderNames = pairs(PRESENTER_BINDERS);
    /**
     * Maps a presenter's binary name to the class to instantiate for its view state. If a
     * presenter is listed twice, the later pair is the one kept.
     */
    private static final Map<String, String> sProviderNames = pairs(VIEW_STATE_PROVIDERS);
    /**
     * Caches binder lists per delegated class, with null stored for classes that have none. It is
     * read and written only inside the synchronized getPresenterBinders. Entries are never
     * removed, so it grows by one for each distinct class asked about.
     */
    private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();

    /**
     * Turns a flat array of alternating keys and values into a map: entries 0 and 1 form the first
     * pair, 2 and 3 the next, and so on.
     */
    private static Map<String, String> pairs(String[] table) {
        Map<String, String> map = new HashMap<>();
        // The table must have an even length. With an odd one, table[i + 1] throws
        // ArrayIndexOutOfBoundsException for the last key and this class fails to initialize.
        for (int i = 0; i < table.length; i += 2) {
            // HashMap.put replaces an earlier value, so for a repeated key the later pair wins.
            map.put(table[i], table[i + 1]);
        }
        return map;
    }

    /**
     * Loads a class by its binary name and instantiates it through its no-argument constructor. It
     * returns a new object on every call.
     */
    private static Object newInstance(String className) {
        if (className == null) {
            // A null name means the table had no entry, and callers treat it exactly like a class
            // that is absent.
            return null;
        }
        try {
            // Class.forName also initializes the class, so its static initializers run the first
            // time it is found here.
            return Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            // A class that is not on the classpath is skipped without error. This is what lets the
            // tables and the generated names refer to classes that are absent from a build.
            return null;
        } catch (InstantiationException | IllegalAccessException e) {
            // A class that exists but cannot be instantiated, such as an interface, an abstract
            // class or one without an accessible no-argument constructor, stops the caller with an
            // IllegalStateException instead of being skipped.
            throw new IllegalStateException("Can't create " + className, e);
        }
    }

    /**
     * Runs the two-step lookup shared by binders and view states: first the name the table gives
     * for owner, then owner's own binary name plus suffix.
     */
    private static Object find(Map<String, String> names, Class<?> owner, String suffix) {
        // Keys are Class.getName() values, so a nested class has to be listed in its $ form, for
        // example a.Outer$Inner.
        Object found = newInstance(names.get(owner.getName()));
        // The generated name is tried both when the table has no entry and when its entry names an
        // absent class. For example, an unlisted x.Foo with suffix $$PresentersBinder loads
        // x.Foo$$PresentersBinder.
        return found != null ? found : newInstance(owner.getName() + suffix);
    }

    /**
     * A new view state of the presenter's class: its provider's (or the one that the table names), else the view's
     * X$$State (the name moxy-compiler gives the view state of view X), or null if it has none.
     */
    public static Object getViewState(Class<?> presenterClass) {
        // An unlisted a.FooPresenter first tries a.FooPresenter$$ViewStateProvider, while a listed
        // one loads whatever class the table names, which may be a provider or a view state.
        Object found = find(sProviderNames, presenterClass, "$$ViewStateProvider");
        // A provider is unwrapped here, so callers get the view state and never the provider
        // object itself.
        if (found instanceof ViewStateProvider) {
            return ((ViewStateProvider) found).getViewState();
        }
        // Any other object that was found is taken to be the view state already. Table entries
        // that name a view state class directly work this way.
        if (found != null) {
            return found;
        }
        // This is reached only when neither the table nor the provider name produced an object.
        Class<?> view = viewOf(presenterClass);
        // For a view a.FooView this loads a.FooView$$State. A presenter whose view interface
        // cannot be found, or whose $$State class is absent, gets null.
        return view == null ? null : newInstance(view.getName() + "$$State");
    }

    /** The view interface that the presenter's class hands its superclass as the first type argument. */
    private static Class<?> viewOf(Class<?> presenterClass) {
        // Walks from the presenter class up through its superclasses until some level declares a
        // view type. Object itself is not examined.
        for (Class<?> c = presenterClass; c != null && c != Object.class; c = c.getSuperclass()) {
            // getGenericSuperclass keeps the type arguments written in the extends clause, which
            // getSuperclass drops.
            Type type = c.getGenericSuperclass();
            // A raw or non-generic superclass comes back as a plain Class, not a
            // ParameterizedType, so that level is skipped and the walk moves up.
            if (type instanceof ParameterizedType) {
                // Only the first type argument is read, so a view passed in any other position is
                // not found.
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A type variable such as V, a parameterized view such as FooView<T>, or a class
                // that is not an interface is passed over. For example, P extends
                // BasePresenter<FooView> yields FooView at once, and Q extends P yields it one
                // level up.
                if (argument instanceof Class && ((Class<?>) argument).isInterface()) {
                    return (Class<?>) argument;
                }
            }
        }
        // No level named an interface as its first type argument, so getViewState ends with null.
        return null;
    }

    /** The binders of the class and of its superclasses, or null if none of them has one. */
    public static synchronized List<Object> getPresenterBinders(Class<?> delegated) {
        // containsKey decides whether to compute, not a null result from get. A class with no
        // binders is stored as null and must not be searched again.
        if (!sPresenterBinders.containsKey(delegated)) {
            // Binders are collected starting with the delegated class and then for each
            // superclass, so a subclass's binder comes before its parents' binders.
            List<Object> binders = new ArrayList<>();
            for (Class<?> c = delegated; c != null && c != Object.class; c = c.getSuperclass()) {
                // Each level is looked up on its own, so a superclass with its own presenter
                // fields gets its binder even when the subclass also has one.
                Object binder = find(sBinderNames, c, "$$PresentersBinder");
                // A level without a binder adds nothing, and the walk still continues to the
                // levels above it.
                if (binder != null) {
                    binders.add(binder);
                }
            }
            // An empty result is stored as null, which callers get as the sign that the class has
            // no binders at all.
            sPresenterBinders.put(delegated, binders.isEmpty() ? null : binders);
        }
        // Every call for the same class returns the same cached list and the same binder objects,
        // which were created only once.
        return sPresenterBinders.get(delegated);
    }

    /** No shared strategies: ViewCommands then makes one of the strategy class itself. */
    public static Object getStrategy(Class<?> strategyClass) {
        // The argument is not read, so every strategy class gets null.
        return null;
    }
}
