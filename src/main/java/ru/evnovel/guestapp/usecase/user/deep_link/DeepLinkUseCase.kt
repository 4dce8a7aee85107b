/*
 * Turns an incoming external action (a deep link, an NFC tag or a push) into an Observable of
 * DeepLinkAction, which tells the screen layer where to navigate at startup or on retry. The
 * public performStartNavigation first checks the session, onboarding, information and stored-city
 * state, then hands the action to processExternalAction. processExternalAction dispatches to
 * processDeepLink, processNfcTag or processPush. Some branches load organization, campaign or
 * order data on the IO scheduler and move the result back to the main thread. Their errors are
 * turned into fallback actions: the main screen, or a retryable connection error. On authorized
 * starts it also refreshes the push token and favorites in the background, and these calls are not
 * tied to the returned stream.
 */
package ru.evnovel.guestapp.usecase.user.deep_link

import account.UserSession
import app.analytics.AnalyticsTracker
import app.checkout.OrderElementsLoader
import app.checkout2.CheckParams
import app.data2.FullOrganizationApi
import app.data2.InformationApi
import app.data2.MarketingCampaignApi
import app.data2.OrganizationWalletApi
import app.resources2.ResourceManager
import app.rx2.completableIoToMain
import app.rx2.mapSingleWithErrorReturn
import app.rx2.mapWithErrorHandlers
import app.rx2.singleIoToMain
import app.rx2.subscribeCompletable
import app.rx2.toObservable
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import com.redmadrobot.evnovel.model.app.CampaignDeepLink
import com.redmadrobot.evnovel.model.app.CampaignsFeedDeepLink
import com.redmadrobot.evnovel.model.app.TalvoVioDeepLink
import com.redmadrobot.evnovel.model.app.CompilationDeepLink
import com.redmadrobot.evnovel.model.app.DeepLink
import com.redmadrobot.evnovel.model.app.DeepLinkPush
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.FeedDeepLink
import com.redmadrobot.evnovel.model.app.FeedbackAndTipsPush
import com.redmadrobot.evnovel.model.app.FeedbackPush
import com.redmadrobot.evnovel.model.app.InfoPush
import com.redmadrobot.evnovel.model.app.MapDeepLink
import com.redmadrobot.evnovel.model.app.MapWithTagsDeeplink
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.NfcTag
import com.redmadrobot.evnovel.model.app.OrganizationDeepLink
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationRoutingDeepLink
import com.redmadrobot.evnovel.model.app.PosNfcTag
import com.redmadrobot.evnovel.model.app.ProfileDeepLink
import com.redmadrobot.evnovel.model.app.Push
import com.redmadrobot.evnovel.model.app.RankChangedPush
import com.redmadrobot.evnovel.model.app.ReferralCampaignDeepLink
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.evnovel.model.app.TableDeepLink
import com.redmadrobot.evnovel.model.app.TableNfcTag
import com.redmadrobot.evnovel.model.app.toCheckInPlaceInfo
import com.redmadrobot.evnovel.model.app.type
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.Table
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import logging.Logger
import app.push2.RefreshPushUseCase
import ru.platius.mobile.R
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.processError

/**
 * Holds no mutable state of its own, so each call builds a fresh stream from the injected
 * repositories and the session. The same instance can serve both the first start and later
 * retries.
 */
class DeepLinkUseCase(
    private val orderPaymentUseCase: OrderElementsLoader,
    private val refreshPushUseCase: RefreshPushUseCase,
    private val onboardingUseCase: OnboardingUseCase,
    private val campaignsRepository: MarketingCampaignApi,
    private val organizationRepository: FullOrganizationApi,
    private val organizationLintRepository: OrganizationWalletApi,
    private val infoRepository: InformationApi,
    private val favoritePlacesRepository: FavoritePlacesRepository,
    private val locationRepository: LocationRepository,
    private val persistentStorage: PersistentStorage,
    private val authHolder: UserSession,
    private val resourceManager: ResourceManager,
    private val analytics: AnalyticsTracker,
    private val crashReporter: CrashReporter
) {

    /**
     * TAG is the logger tag used for every log and crash-report message from this class.
     */
    companion object {

        private const val TAG = "DeepLinkUseCase"
    }

    // ---------------------------------------------------------------------------------------------------------------------

    private val organizationInternalErrorMapper: (Throwable) -> DeepLinkAction = {
        it.processError(
            onServerBusinessError = { NavigationAction.SwitchToMainScreenAction },
            onNetworkConnectionError = { ErrorWithRetryAction(resourceManager.getString(R.string.connectionError)) },
            onAppBusinessError = { NavigationAction.SwitchToMainScreenAction },
            onAnyError = { Logger.tag(TAG).stack(it) },
        )
    }

    // ---------------------------------------------------------------------------------------------------------------------

    private fun getMarketingCampaignWithOrganization(campaignId: String): Observable<DeepLinkAction> {
        // The organization is fetched by passing the campaign id to getOrganizationsByName, and
        // the campaign is fetched by the same id. Both requests are zipped together, so the screen
        // only opens when both have arrived.
        val organizationSingle: Single<OrganizationInfo> =
            organizationLintRepository
                .getOrganizationsByName(campaignId)
                .map {
                    // first() throws NoSuchElementException on an empty list, which fails this
                    // Single and therefore the zip. That failure then goes through the error
                    // handlers below instead of yielding a campaign action.
                    it.first()
                }

        val campaignSingle: Single<MarketingCampaign> =
            campaignsRepository.getCampaign(campaignId)

        // Single.zip subscribes to both sources and emits one combined value. If either source
        // fails, the zip fails with that error and the other result is discarded. Business errors
        // lead to the main screen, network errors lead to a retryable error with the
        // connection-error text, and the stack trace is logged through onAnyError.
        return Single
            .zip(
                organizationSingle,
                campaignSingle,
                BiFunction { organizationInfo: OrganizationInfo, marketingCampaign: MarketingCampaign ->
                    MarketingCampaignWithOrganizationSafe(
                        marketingCampaign = marketingCampaign,
                        organization = organizationInfo,
                    )
                }
            )
            .singleIoToMain()
            .mapWithErrorHandlers(
                onSuccess = {
                    NavigationAction.SwitchToCampaignScreenAction(
                        it.marketingCampaign,
                        it.organization,
                    )
                },
                onServerBusinessError = { NavigationAction.SwitchToMainScreenAction },
                onNetworkConnectionError = { ErrorWithRetryAction(resourceManager.getString(R.string.connectionError)) },
                onAppBusinessError = { NavigationAction.SwitchToMainScreenAction },
                onAnyError = { Logger.tag(TAG).stack(it) }
            )
            .toObservable()
    }

    // ---------------------------------------------------------------------------------------------------------------------

    private fun getOrganizationCheckInInfo(
        organizationId: String,
    ): Single<OrganizationCheckInInfo> =
        organizationRepository
            .getOrganizationInfo(
                organizationId = organizationId,
            )
            .map {
                // Converts the full organization info into the smaller check-in form that the
                // check-in screens take. Callers supply the final navigation action through
                // getOrganizationInternal.
                it.toCheckInPlaceInfo()
            }

    // ---------------------------------------------------------------------------------------------------------------------

    private fun getOrganizationInternal(
        organizationId: String,
        action: (OrganizationCheckInInfo) -> DeepLinkAction,
    ): Observable<out DeepLinkAction> =
        getOrganizationCheckInInfo(
            organizationId = organizationId,
        )
            .singleIoToMain()
            .mapSingleWithErrorReturn(
                onSuccess = action,
                onError = organizationInternalErrorMapper,
            )
            .toObservable()

    // ---------------------------------------------------------------------------------------------------------------------

    private fun loadUserFavorites() {
        // Favorites are loaded for the city currently held by the location repository, whatever
        // that value is at call time.
        val cityId = locationRepository.cityId
        // The subscription is fire-and-forget: it runs independently of the navigation stream and
        // only logs on completion, with no error callback passed here.
        favoritePlacesRepository
            .loadFavorites(cityId = cityId)
            .completableIoToMain()
            .subscribeCompletable(
                onCompleted = {
                    Logger.tag(TAG).debug("Favorites loaded")
                }
            )
    }

    // ---------------------------------------------------------------------------------------------------------------------

    private fun performStartNavigationOld(
        action: ExternalAction?
    ): Observable<out DeepLinkAction> =
        if (authHolder.isAuthorized()) {
            // Background refresh of the push token and favorites starts before the action is
            // processed and does not delay or affect the returned stream.
            updateData()

            // A null action means a plain launch and goes to the main screen. A non-null action is
            // routed by its concrete type.
            action
                ?.let {
                    processExternalAction(it)
                }
                ?: NavigationAction.SwitchToMainScreenAction.toObservable()
        } else {
            // Only a split deep link is processed without a session. Every other action is kept
            // inside the login action so it can be replayed after login.
            if (action is SplitDeepLink) {
                processExternalAction(action)
            } else {
                // This older path has no onboarding, information or city checks, unlike the
                // one-parameter performStartNavigation below.
                NavigationAction.SwitchToLoginAction(
                    externalAction = action,
                ).toObservable()
            }
        }

    // ---------------------------------------------------------------------------------------------------------------------

    private fun processDeepLink(link: DeepLink) : Observable<out DeepLinkAction> =
        when(link) {
            is OrganizationDeepLink ->
                NavigationAction
                    .SwitchToPlaceScreenAction(
                        placeId = link.placeId,
                    )
                    .toObservable<DeepLinkAction>()
            is OrganizationRoutingDeepLink ->
                getOrganizationInternal(
                    organizationId = link.organizationId,
                    action = {
                        NavigationAction
                            .SwitchToCheckInScreenWithPlaceAction(
                                organizationInfo = it,
                            )
                    }
                )

            is TableDeepLink ->
                getOrganizationInternal(
                    organizationId = link.organizationId,
                    action = {
                        NavigationAction
                            .SwitchToCheckInScreenAction(
                                organizationInfo = it,
                                tableNumber = TableNumber(
                                    tableNumber = link.tableId,
                                    tableNumberSource = link.source
                                )
                            )
                    }
                )
            is CampaignDeepLink ->
                getMarketingCampaignWithOrganization(link.campaignId)
            is ReferralCampaignDeepLink ->
                NavigationAction
                    .SwitchToReferralCampaignActivityAction(
                        campaignId = link.campaignId,
                        linkId = link.linkId,
                    )
                    .toObservable()
            is ProfileDeepLink ->
                NavigationAction
                    .SwitchToProfileScreenAction
                    .toObservable()
            is FeedDeepLink ->
                NavigationAction
                    .SwitchToFeedScreenAction
                    .toObservable()

            is MapDeepLink ->
                NavigationAction
                    .SwitchToMainScreenAction
                    .toObservable()

            is SplitDeepLink ->
                NavigationAction
                    .SwitchToSplitInviteScreenAction(link)
                    .toObservable()

            is CompilationDeepLink ->
                NavigationAction
                    .SwitchToCompilationScreenAction(link)
                    .toObservable()

            is TalvoVioDeepLink ->
                NavigationAction
                    .SwitchToMainPayScreenAction
                    .toObservable()

            is MapWithTagsDeeplink ->
                NavigationAction
                    .SwitchToMapScreenWithTagsAction(link)
                    .toObservable()

            is CampaignsFeedDeepLink -> NavigationAction
                .SwitchToCampaignsFeedScreenAction
                .toObservable()
        }

    // ---------------------------------------------------------------------------------------------------------------------

    private fun processExternalAction(
        action: ExternalAction,
    ): Observable<out DeepLinkAction> =
        when (action) {
            is DeepLink -> processDeepLink(action)
            is NfcTag -> processNfcTag(action)
            is Push -> processPush(action)
        }

    // ---------------------------------------------------------------------------------------------------------------------

    private fun processNfcTag(tag: NfcTag): Observable<out DeepLinkAction> =
        when (tag) {
            is PosNfcTag -> NavigationAction
                .SwitchToSendPosNfcTagScreenAction(tag)
                .toObservable()
            is TableNfcTag -> getOrganizationInternal(
                organizationId = tag.organizationGuid,
                action = {
                    NavigationAction.SwitchToCheckInScreenAction(
                        organizationInfo = it,
                        tableNumber = TableNumber(
                            tableNumber = tag.tableId,
                            tableNumberSource = TableNumberSource.NFC,
                        )
                    )
                }
            )
        }

    // ---------------------------------------------------------------------------------------------------------------------

    private fun processPush(push: Push): Observable<out DeepLinkAction> {
        // The when covers every Push subtype, so adding a new subtype forces a new branch here.
        // FeedbackAndTipsPush and FeedbackPush both open the payment check for their order, and
        // DeepLinkPush reuses the deep-link routing.
        val result = when (push) {
            is RankChangedPush ->
                PlaceId.Evnovel(push.organizationId)
                    .let { NavigationAction.SwitchToPlaceScreenAction(it) }
                    .toObservable()
            is BonusChangedPush ->
                NavigationAction
                    .SwitchToHistoryScreenAction(push)
                    .toObservable()
            is FeedbackAndTipsPush -> runPayment(push.orderId)
            is FeedbackPush -> runPayment(push.orderId)
            is InfoPush -> NavigationAction
                .SwitchToMainScreenAction
                .toObservable()

            is DeepLinkPush -> processDeepLink(push.deepLink)
        }
        // The opened-push analytics event is sent when processPush is called, after the result
        // stream is built and before anyone subscribes to it. It is sent for every push type,
        // whatever the later outcome of the stream.
        sendOpenPushEvent(push)
        return result
    }

    /**
     * Loads the order's elements and, on success, opens the check screen with fixed parameters: a
     * regular order, a table check-in, coming from check-in, and returning to the main screen
     * afterwards.
     */
    private fun runPayment(orderId: String): Observable<DeepLinkAction> {
        // The order id is wrapped as a Table, and the same object is used both to load the
        // elements and as checkInData in CheckParams.
        val table = Table(orderId)

        // The organization id for CheckParams comes from the loaded payment data, not from the
        // push.
        return orderPaymentUseCase.loadOrderElements(table)
                .singleIoToMain()
                .mapWithErrorHandlers(
                    onSuccess = {
                        CheckParams(
                            isFromCheckIn = true,
                            shouldOpenMainAfter = true,
                            orderType = OrderType.REGULAR,
                            checkInType = CheckInType.TABLE,
                            organizationId = it.paymentData.organization.id,
                            checkInData = table,
                            orderElements = it,
                        ).let { NavigationAction.SwitchToCheckScreenAction(it) }
                    },
                    onServerBusinessError = {
                        // An invalid order state is also reported to the crash reporter
                        if (it is XException.OrderException.InvalidOrderStateException) {
                            // For an invalid order state, the message is built, logged at debug
                            // level and recorded as an IllegalStateException so it shows in crash
                            // reports.
                            val errorMessage = it.getErrorMessage(resourceManager, crashReporter, TAG)
                            Logger.tag(TAG).debug(errorMessage)
                            // Wrapping the message in a new IllegalStateException records it with
                            // this call site's stack rather than the original server error.
                            crashReporter.recordException(IllegalStateException(errorMessage))
                        }
                        val message = it
                                .getErrorMessage(resourceManager, crashReporter, TAG)
                        NavigationAction
                                .SwitchToMainWithErrorScreenAction(
                                        error = message
                                )
                    },
                    onNetworkConnectionError = {
                        ErrorWithRetryAction(resourceManager.getString(R.string.connectionError))
                    },
                    onAppBusinessError = { NavigationAction.SwitchToMainScreenAction },
                    onAnyError = {
                        Logger
                                .tag(TAG)
                                .stack(it)
                    }
                )
                .toObservable()
    }

    // ---------------------------------------------------------------------------------------------------------------------

    private fun sendOpenPushEvent(push: Push) {
        // Events.pushOpened is keyed by the push's type, so each push subtype is reported under
        // its own type value.
        analytics.logEvent2(
            event = Events.pushOpened(push.type),
        )
    }

    // ---------------------------------------------------------------------------------------------------------------------

    private fun updateData() {
        // Both refreshes are independent fire-and-forget subscriptions. Their order here does not
        // matter, and neither one blocks navigation.
        updatePushToken()
        loadUserFavorites()
    }

    // ---------------------------------------------------------------------------------------------------------------------

    private fun updatePushToken() {
        // The token update runs on IO and logs only on completion; the caller does not learn its
        // result.
        refreshPushUseCase
            .updateToken()
            .completableIoToMain()
            .subscribeCompletable(
                onCompleted = {
                    Logger.tag(TAG).debug("Push token updated")
                }
            )
    }

    // ---------------------------------------------------------------------------------------------------------------------

    fun performStartNavigation(
        useNewNavigation: Boolean = true,
        action: ExternalAction?,
    ): Observable<out DeepLinkAction> =
        if (useNewNavigation) {
            // This call resolves to the private one-parameter overload, because a single
            // positional ExternalAction argument cannot match the Boolean first parameter. It does
            // not recurse into this function.
            performStartNavigation(action)
        } else {
            performStartNavigationOld(action)
        }

    // ---------------------------------------------------------------------------------------------------------------------

    fun retryStartNavigation(
        externalAction: ExternalAction,
    ): Observable<out DeepLinkAction> =
        processExternalAction(externalAction)

    // ---------------------------------------------------------------------------------------------------------------------

    private fun performStartNavigation(
        action: ExternalAction?,
    ): Observable<out DeepLinkAction> =
        if (authHolder.isAuthorized()) {
            // As in the old path, the background refresh starts on every authorized start, before
            // any of the checks below.
            updateData()
            // The checks are ordered: information state first, then whether a current city is
            // stored, and only then the action itself. An earlier check that matches stops the
            // later ones.
            if (
                infoRepository.isInformationLoaded()
            ) {
                // The action, which may be null, is passed through so the agreements screen can
                // continue with it afterwards.
                action
                    .let {
                        NavigationAction.SwitchToAcceptAgreementsScreenAction(
                            externalAction = action,
                        ).toObservable()
                    }
            } else if (
                persistentStorage.storage().getCurrentCity() == null
            ) {
                // With no stored current city, the user goes to location auto-detection, and the
                // action, possibly null, is handed on for later.
                action
                    .let {
                        NavigationAction.SwitchToAutoDetectLocationScreenAction(
                            externalAction = action,
                        ).toObservable()
                    }
            } else {
                // A null action falls back to the main screen. Otherwise it is routed by its
                // concrete type exactly as on a retry.
                action
                    ?.let {
                        processExternalAction(it)
                    }
                    ?: NavigationAction.SwitchToMainScreenAction.toObservable()
            }
        } else {
            // Onboarding takes priority over everything for an unauthorized user, even a split
            // deep link, and the action is kept for after onboarding.
            if (onboardingUseCase.isNeedToShowOnboarding()) {
                NavigationAction
                    .SwitchToOnboardingScreenAction(
                        externalAction = action,
                    )
                    .toObservable()
            } else if (
                action is SplitDeepLink
            ) {
                // A split deep link opens its invite screen without a session, as in the old path.
                processExternalAction(action)
            } else {
                // Any other action, or none, goes to login with the action attached, so it can be
                // resumed once the user is signed in.
                NavigationAction.SwitchToLoginAction(
                    externalAction = action,
                ).toObservable()
            }
        }
}
