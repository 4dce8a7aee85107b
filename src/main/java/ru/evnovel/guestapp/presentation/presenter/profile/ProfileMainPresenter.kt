/*
 * Drives the guest profile screen: on first attach it starts subscriptions for user and payment
 * info, nearby wallets, activated campaigns and the current city, logs the screen open, triggers a
 * data refresh and pushes two feature flags to the view. Data comes from the injected use cases
 * and repositories, is mapped where needed, and reaches the view through viewState commands, while
 * click handlers mostly log an analytics event and then ask the view to navigate. The
 * payment-method list fetched by loadPaymentVariants is kept in paymentMethodData so that
 * onPaymentTypeDataSelected can later check which method is currently selected. The user-info
 * subscription is held in its own disposable so reloadUserInfo can replace it and onDestroy can
 * release it, while the other subscriptions are passed to safeSubscribe.
 */
package ru.evnovel.guestapp.presentation.presenter.profile

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.pagination.PaginationState
import app.profile.viewmodel.PaymentMethodsUseCase
import app.profile.viewmodel.ProfileViewModel
import app.resources2.ResourceManager
import app.rx2.ListUtils
import app.rx2.RxUtils
import app.rx2.exhaustive
import app.wallet.WalletsPaginationUseCase
import account.FeatureFlags
import account.UserSession
import mvp.BasePresenter
import logging.Logger
import io.reactivex.disposables.Disposables

import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.Network
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.plazius.model.app.WalletListItem
import com.redmadrobot.plazius.model.app.WalletShowAllListItem
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.plazius.model.ui_data.profile.SupportListData
import com.redmadrobot.plazius.model.ui_data.profile.SupportTypeData

import ru.evnovel.guestapp.presentation.view.profile.ProfileMainView
import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.ui.producer.wallet.WalletDataProducer
import ru.evnovel.guestapp.utils.getErrorMessage

import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProfileMainPresenter : BasePresenter<ProfileMainView>() {
    @Inject
    internal lateinit var locationRepository: LocationRepository

    @Inject
    internal lateinit var countiesWithCitiesRepository: CountriesWithCitiesRepository

    @Inject
    internal lateinit var walletsPaginationUseCase: WalletsPaginationUseCase

    @Inject
    internal lateinit var authHolder: UserSession

    @Inject
    internal lateinit var appConfigManager: FeatureFlags

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var paymentMethodProfileListUseCase: PaymentMethodsUseCase

    @Inject
    internal lateinit var profileInfoUseCase: ProfileViewModel

    /**
     * Last payment-method list loaded by loadPaymentVariants; it starts empty, so
     * onPaymentTypeDataSelected finds no selected type and shows no dialog before the first load.
     */
    var paymentMethodData: PaymentMethodsData = PaymentMethodsData(emptyList())

    /**
     * Starts as an already-disposed handle so the first subscribeToUserInfo can call dispose on it
     * unconditionally.
     */
    private var infoDisposable = Disposables.disposed()
    /**
     * Card from the latest user-and-payment emission, passed to showContent together with the user
     * info; it stays null until the first emission or when the emission carries none.
     */
    private var paymentCard: PaymentCard? = null

    /**
     * Injection runs in the constructor, so every lateinit field above is set before any lifecycle
     * callback or click handler can use it.
     */
    init {
        AppComponentProvider.get().getProfileComponent().inject(this)
    }

    /**
     * Forwards two feature flags to the view: whether the user may pay by card and whether
     * reservations are enabled.
     */
    private fun applyAppConfig() {
        viewState.applyConfig(
            appConfigManager.isUserPermittedPayByCard(),
            appConfigManager.isReservationEnabled()
        )
    }

    /**
     * Caps the wallet pager at WALLET_PAGER_LIMIT items and appends a "show all" item carrying the
     * hidden count; for example, 6 wallets become the first 4 plus WalletShowAllListItem(2), while
     * 4 or fewer, including an empty list, pass through unchanged.
     */
    internal fun getWalletsRange(list: List<WalletListItem>): List<DisplayableItem> {
        return if (list.size > WALLET_PAGER_LIMIT) {
            list.take(WALLET_PAGER_LIMIT).plus(WalletShowAllListItem(list.size - WALLET_PAGER_LIMIT))
        } else {
            list
        }
    }

    /**
     * The user-info, wallet and campaign subscriptions are set up before onProfileTabShown calls
     * refreshData, so the results that refresh triggers arrive through subscriptions that already
     * exist.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToUserInfo()
        subscribeWallets()
        subscribeCampaigns()
        onProfileTabShown()
        subscribeToCities()
        showVersionName()
        applyAppConfig()
    }

    private fun onProfileTabShown() {
        profileInfoUseCase.trackProfileScreenOpen()
        refreshData()
    }

    /**
     * Refreshes profile info and payment accounts (ProfileViewModel.logout loads both) and reloads
     * wallets; results arrive through the subscriptions set up earlier.
     */
    private fun refreshData() {
        profileInfoUseCase.logout()
        walletsPaginationUseCase.reload()
    }

    private fun showVersionName() {
        viewState.showVersionName("6.7.0 (592)")
    }

    /**
     * Shows a loading state on subscribe, then content, empty or error depending on the result;
     * the 500 ms delay holds the result back before it reaches the view.
     */
    private fun subscribeCampaigns() {
        safeSubscribe {
            RxUtils.singleIoToMain(
                profileInfoUseCase.observeActivatedCampaigns().delay(500, TimeUnit.MILLISECONDS)
            )
                .doOnSubscribe { viewState.updateCampaignsViews(SavedCampaignsAction.ShowLoading) }
                .subscribe(
                    { list ->
                        if (list.isNotEmpty()) {
                            viewState.updateCampaignsViews(SavedCampaignsAction.ShowContent(list))
                        } else {
                            viewState.updateCampaignsViews(SavedCampaignsAction.ShowEmpty)
                        }
                    },
                    {
                        viewState.updateCampaignsViews(SavedCampaignsAction.ShowError)
                    }
                )
        }
    }

    /**
     * Shows the name of the city whose id matches locationRepository.cityId; if no city matches,
     * nothing is shown, and repeated matching ids would call showCurrentCity once per match.
     */
    private fun subscribeToCities() {
        safeSubscribe {
            RxUtils.subscribeSingleLogged(
                RxUtils.singleIoToMain(countiesWithCitiesRepository.allCities)
            ) { cityList ->
                cityList.forEach {
                    if (it.id == locationRepository.cityId) {
                        viewState.showCurrentCity(it.name)
                    }
                }
            }
        }
    }

    private fun subscribeToUserInfo() {
        // Disposing the previous subscription first keeps at most one user-info stream alive when
        // reloadUserInfo calls this again.
        infoDisposable.dispose()

        @Suppress("CheckResult")
        infoDisposable = profileInfoUseCase.observeUserAndPaymentInfo()
            .subscribe(
                {
                    paymentCard = it.userPaymentAccountsInfo.paymentCard
                    viewState.showContent(it.userInfo, paymentCard)
                },
                {
                    // On error the view shows a stub in place of the content, with a message that
                    // getErrorMessage builds from the throwable.
                    viewState.showStub(it.getErrorMessage(resourceManager, crashReporter, TAG))
                }
            )
    }

    private fun subscribeWallets() {
        safeSubscribe {
            // throttleLast passes on only the latest pagination state in each 500 ms window, so
            // bursts of updates reach the mapper and the view at most once per window.
            RxUtils.observableIoToMain(
                walletsPaginationUseCase.subscribeToNearbyWallets()
                    .throttleLast(500, TimeUnit.MILLISECONDS)
                    .map(walletMapper)
            )
                .subscribe(
                    {
                        // There are three cases: no items and no error shows the empty-state
                        // pager, items with no error show the capped list, and any state carrying
                        // an error is ignored here, which leaves the previous view untouched.
                        if (it.dataList.isEmpty() && it.error == null) {
                            viewState.showWalletsPagerZero()
                        } else if (it.error == null) {
                            viewState.showWallets(getWalletsRange(it.dataList))
                        }
                    },
                    {
                        // Stream failures are only logged at debug level and the view is not
                        // updated.
                        Logger.tag("ProfileMainPresenter").d(it)
                    }
                )
        }
    }

    // Builds a fresh state with the mapped items; only the error is carried over from the source state.
    private val walletMapper: (PaginationState<Triple<Network, OrganizationInfo, Wallet>, Location>)
    -> PaginationState<WalletListItem, Location> = { paginationState ->
        PaginationState(
            dataList = paginationState.dataList.map { WalletDataProducer.produceWalletListItem(it, resourceManager) },
            error = paginationState.error
        )
    }

    /**
     * Stores the fetched methods, then goes straight to card binding with isCardAlreadyBound false
     * when ListUtils.hasSingleItem holds and that first entry is NEW_BANK_CARD; otherwise it opens
     * the method chooser with the full data, and load errors go to showError.
     */
    @Suppress("CheckResult")
    fun loadPaymentVariants() {
        safeSubscribe {
            RxUtils.singleIoToMain(paymentMethodProfileListUseCase.getPaymentMethods())
                .subscribe(
                    {
                        paymentMethodData = it
                        if (ListUtils.hasSingleItem(paymentMethodData.list) &&
                            paymentMethodData.list.first().paymentMethod == PaymentMethod.NEW_BANK_CARD
                        ) {
                            switchToBindCardScreen(false)
                        } else {
                            viewState.openPaymentMethodsScreen(it)
                        }
                    },
                    {
                        viewState.showError(it.getErrorMessage(resourceManager, crashReporter, TAG))
                    }
                )
        }
    }

    fun onReservationItemClicked() {
        viewState.showReservationsScreen()
    }

    fun onPayButtonClicked() {
        viewState.openCheckInByCodeScreen()
    }

    fun onQuestionsItemClicked() {
        profileInfoUseCase.trackFaqButtonClick()
        viewState.showQuestionsScreen()
    }

    fun onAboutItemClicked() {
        profileInfoUseCase.trackAboutAppTap()
        viewState.showAboutScreen()
    }

    fun onEditPersonalDataButtonClicked() {
        viewState.showEditProfileScreen()
    }

    fun onHistoryItemClicked() {
        profileInfoUseCase.trackHistoryTap()
        viewState.showHistoryScreen()
    }

    fun onLogoutItemClicked() {
        profileInfoUseCase.trackExit()
        viewState.showQuitAskDialog()
    }

    fun onSelectCityItemClicked() {
        viewState.showSelectCityScreen()
    }

    /**
     * Logs the bind attempt with whether a card was already bound, then navigates;
     * loadPaymentVariants passes false and onCardChangeConfirmed passes true.
     */
    internal fun switchToBindCardScreen(isCardAlreadyBound: Boolean) {
        profileInfoUseCase.trackTryToBindCard(isCardAlreadyBound)
        viewState.switchToBindCardScreen()
    }

    fun onLogoutCancelled() {
        analytics.logEvent(Events.EXIT_CANCEL)
    }

    /**
     * Logs EXIT_SUBMIT, then ends the session through UserSession.logout before telling the view
     * to log out.
     */
    fun onLogoutConfirmed() {
        analytics.logEvent(Events.EXIT_SUBMIT)
        authHolder.logout()
        viewState.logout()
    }

    /**
     * When messenger support is enabled, this loads the support channels and shows a chooser, and
     * a failed load falls back to a one-item list holding the default support entry; otherwise the
     * feedback screen opens directly.
     */
    fun onSupportItemClicked(context: Context) {
        profileInfoUseCase.trackFeedbackScreenOpen()
        if (appConfigManager.isSupportInMessengersEnabled()) {
            safeSubscribe {
                val supportTypeDataSingle = profileInfoUseCase.getSupportList(context)
                RxUtils.subscribeSingle(
                    supportTypeDataSingle.onErrorReturn {
                        listOf(SupportTypeData.getDefaultSupportData(resourceManager))
                    }
                ) { types ->
                    viewState.showSupportChooserScreen(SupportListData(types))
                }
            }
        } else {
            viewState.showFeedbackScreen()
        }
    }

    /**
     * Logs the channel title; the default entry then opens in-app feedback, while an external one
     * fires an ACTION_VIEW intent built from its url.
     */
    fun onSupportTypeSelected(type: SupportTypeData) {
        profileInfoUseCase.trackSupportChannelSelect(type.title)
        when (type) {
            is SupportTypeData.DefaultSupportData ->
                viewState.showFeedbackScreen()
            is SupportTypeData.ExternalAppData -> viewState.openSupportChat(
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(type.url)
                }
            )
        }.exhaustive
    }

    /**
     * Logs the tap with both the wallet and its nearby organization, then opens the place screen
     * for that organization's id.
     */
    fun onWalletItemClicked(walletListItem: WalletListItem) {
        profileInfoUseCase.trackWalletTap(walletListItem.wallet, walletListItem.nearbyOrganization)
        viewState.openPlaceScreen(walletListItem.nearbyOrganization.id)
    }

    fun onWalletsContainerClicked() {
        profileInfoUseCase.trackAllWalletsTap()
        viewState.openWalletsScreen()
    }

    fun onPaymentVariantsItemClicked() {
        viewState.showPaymentVariantsScreen()
    }

    fun onCardChangeConfirmed() {
        switchToBindCardScreen(isCardAlreadyBound = true)
    }

    /**
     * Tapping the already selected type does nothing, and a confirmation dialog appears only when
     * NEW_BANK_CARD is chosen while another method in the stored list is marked selected; every
     * other choice does nothing here.
     */
    fun onPaymentTypeDataSelected(paymentTypeData: PaymentTypeData) {
        if (paymentTypeData.selected) {
            return
        } else {
            val selectedType = paymentMethodData.list.firstOrNull { it.selected }
            if (paymentTypeData.paymentMethod == PaymentMethod.NEW_BANK_CARD &&
                selectedType != null
            ) {
                viewState.showChangeCardConfirmationDialog(selectedType, paymentTypeData)
            }
        }
    }

    /**
     * Replaces the user-info subscription with a fresh one, then refreshes, so the new
     * subscription receives the reloaded data.
     */
    fun reloadUserInfo() {
        subscribeToUserInfo()
        refreshData()
    }

    fun onPromocodeCampaignClicked(campaignId: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The user-info subscription is held outside safeSubscribe, so it is released here
        // explicitly.
        infoDisposable.dispose()
    }

    companion object {
        private const val WALLET_PAGER_LIMIT = 4
        private const val TAG = "ProfileMainPresenter"
    }
}
