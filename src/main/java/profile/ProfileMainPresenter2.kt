/*
 * Drives a profile screen by reacting to view events and pushing state to ProfileMainView2 through
 * viewState. On first attach it zips the user and payment info stream with the activated campaigns
 * stream. If wallets are enabled, it also subscribes to nearby wallets paired with their
 * organization coupons, and every tab show records a tracking event and reloads both sources. The
 * user-info subscription is kept in its own field so a reload can replace it and onDestroy can
 * dispose it, while the other streams go through safeSubscribe. paymentMethods is cached by
 * loadPaymentVariants and read later by onPaymentTypeDataSelected, so that handler sees an empty
 * list until variants have loaded once.
 */
package profile

import info.InfoUseCase
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import app.di.AppComponentProvider
import app.profile.viewmodel.PaymentMethodsUseCase
import app.profile.viewmodel.ProfileViewModel
import app.rx2.addIf as appendIf
import app.rx2.consume
import app.rx2.isNotNullOrEmpty
import app.rx2.observableIoToMain
import app.rx2.singleIoToMain
import app.rx2.subscribeSingle
import app.screen.ProfileMainView2
import app.wallet.WalletsPaginationUseCase
import account.FeatureFlags
import app.resources2.ResourceManager
import information.InformationUrlItem
import information.isOffer
import information.toInformationItem
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import java.net.UnknownHostException
import javax.inject.Inject
import logging.Logger
import mvp.BasePresenter
import ru.evnovel.guestapp.ui.producer.wallet.WalletDataProducer
import ru.evnovel.guestapp.usecase.feed.toFakeOrganizationInfo
import ru.evnovel.guestapp.usecase.feed.toMarketingCampaign
import ru.evnovel.guestapp.usecase.place.PlaceCouponUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.platius.mobile.R
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.plazius.model.app.WalletListItem
import com.redmadrobot.plazius.model.app.WalletShowAllListItem
import com.redmadrobot.plazius.model.app.profile.UserAndPaymentInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.plazius.model.ui_data.profile.SupportListData
import com.redmadrobot.plazius.model.ui_data.profile.SupportTypeData

class ProfileMainPresenter2 : BasePresenter<ProfileMainView2>() {

    @Inject internal lateinit var resourceManager: ResourceManager
    @Inject internal lateinit var profileInfoUseCase: ProfileViewModel
    @Inject internal lateinit var walletsPaginationUseCase: WalletsPaginationUseCase
    @Inject internal lateinit var placeCouponUseCase: PlaceCouponUseCase
    @Inject internal lateinit var infoUseCase: InfoUseCase
    @Inject internal lateinit var paymentMethodProfileListUseCase: PaymentMethodsUseCase
    @Inject internal lateinit var appConfigManager: FeatureFlags
    @Inject internal lateinit var crashReporter: CrashReporter

    /**
     * Starts empty and is replaced on each successful loadPaymentVariants call; the payment
     * selection logic depends on its selected flags.
     */
    private var paymentMethods: PaymentMethodsData = PaymentMethodsData(listOf())
    /**
     * Starts as an already disposed Disposable, so the first dispose call in subscribeToUserInfo
     * does nothing.
     */
    private var subscription = Disposables.disposed()

    init {
        // Injection runs in init so every lateinit field is set before any lifecycle callback;
        // reading one earlier would throw UninitializedPropertyAccessException.
        AppComponentProvider.get().getProfileComponent().inject(this)
    }

    // Shows at most WALLETS_SHOW_LIMIT wallets followed by a "show all" item with the remaining count
    private fun getWalletsRange(wallets: List<WalletListItem>): List<DisplayableItem> {
        // For example, 6 wallets give the first 4 plus a show-all item carrying 2, while exactly 4
        // wallets are returned unchanged.
        return if (wallets.size > WALLETS_SHOW_LIMIT) {
            wallets.take(WALLETS_SHOW_LIMIT) +
                    WalletShowAllListItem(
                        wallets.size - WALLETS_SHOW_LIMIT
                    )
        } else wallets
    }

    private fun loadUrls2(): Single<List<InformationUrlItem>> {
        // Entries whose conversion returns null are dropped, and only named offer items are kept,
        // ordered by ascending order.
        return infoUseCase.loadUrls()
            .map { urls ->
                urls
                    .mapNotNull { it.toInformationItem() }
                    .filter { it.hasName && it.isOffer }
                    .sortedBy { it.order }
            }
    }

    /**
     * A missing host maps to the no-connection text; any other failure gets the generic agreements
     * error.
     */
    private fun processAgreementErrors(error: Throwable) {
        val errorMessage: String = resourceManager.getString(
            if (error is UnknownHostException) R.string.error_server_no_connection_text
            else R.string.authorization_error_open_agreements
        )
        viewState.showError(errorMessage)
    }

    /**
     * Both calls only trigger reloads; their results reach the screen through the streams
     * subscribed in subscribeToUserInfo and subscribeWallets.
     */
    private fun refreshData() {
        profileInfoUseCase.refreshUserInfo()
        walletsPaginationUseCase.reload()
    }

    private fun subscribeToUserInfo() {
        // The feed items are built inside the zip function, so they are recomputed once for each
        // emitted pair.
        fun combineProfileData(
            userAndPaymentInfo: UserAndPaymentInfo,
            activatedCampaigns: List<MarketingCampaignWithOrganizationSafe>
        ) =
            Triple(userAndPaymentInfo, activatedCampaigns, buildFeedCampaigns(activatedCampaigns))

        // Disposing first keeps a repeated call from reloadUserInfo from leaving two subscriptions
        // that both call showContent.
        subscription.dispose()
        val userInfoStream = profileInfoUseCase.observeUserAndPaymentInfo()

        // Each activated promocode is rewrapped as a campaign paired with an organization built
        // from its place.
        val promocodesStream = profileInfoUseCase.observeActivatedCampaigns()
            .map {
                it.map { promocode ->
                    MarketingCampaignWithOrganizationSafe(
                        promocode.marketingCampaign.toMarketingCampaign(),
                        promocode.place.toFakeOrganizationInfo()
                    )
                }
            }
            .toObservable()

        // zip pairs emissions by position, so the nth user info is shown with the nth campaign
        // list, and the combined stream ends when either source ends.
        val combined = Observable.zip(
            userInfoStream,
            promocodesStream,
            BiFunction(::combineProfileData)
        )

        // Feature flags are read again on every emission. Any error ends the subscription and
        // shows the stub, so only reloadUserInfo starts it again.
        subscription = combined
            .observableIoToMain()
            .subscribe({ (info, promocodes, feedCampaigns) ->
                viewState.showContent(
                    info.userInfo,
                    info.userPaymentAccountsInfo.paymentCard,
                    promocodes to feedCampaigns,
                    appConfigManager.isUserPermittedPayByCard(),
                    appConfigManager.findMyBonusesEnabled(),
                    appConfigManager.showPublicOfferDocuments(),
                    appConfigManager.isSupportInMessengersEnabled()
                )
            }) { viewState.showStub() }
    }

    private fun subscribeWallets() {
        safeSubscribe {
            // Each pagination state is expanded wallet by wallet into coupon lookups. toList emits
            // only after every coupon observable completes, and items arrive in the order those
            // lookups produce them.
            walletsPaginationUseCase.subscribeToNearbyWallets().flatMapSingle { paginationState ->
                Observable.fromIterable(paginationState.dataList)
                    // Pairs every wallet with the coupons of its organization
                    .flatMap(
                        { (_, organizationInfo, _) ->
                            placeCouponUseCase.getCouponsObservable(organizationInfo.id)
                        },
                        { walletWithPlace, coupons ->
                            WalletDataProducer.produceWalletListItemWithPromoBonus(
                                walletWithPlace,
                                coupons,
                                resourceManager
                            )
                        }
                    )
                    .toList()
            }
                .observableIoToMain()
                .subscribe({
                    // The full enriched list is trimmed by getWalletsRange before display.
                    viewState.showWallets(getWalletsRange(it))
                }, { error ->
                    viewState.showWalletsPagerZero()
                    // On failure the wallets area is set to its zero state and the error is only
                    // logged.
                    Logger.tag("ProfileMainPresenter").d(error)
                })
        }
    }

    /**
     * updateCard is true when an existing card is being replaced, from onCardChangeConfirmed, and
     * false for a first binding.
     */
    private fun switchToBindCardScreen(updateCard: Boolean) {
        profileInfoUseCase.trackTryToBindCard(updateCard)
        viewState.switchToBindCardScreen()
    }

    private fun buildFeedCampaigns(campaigns: List<MarketingCampaignWithOrganizationSafe>): List<FeedCampaignAdapterItem> {
        // The add item always comes first. For example, 9 campaigns give add, 7 campaign elements
        // and a more item, 9 items in all; 3 campaigns give add plus 3 elements.
        return emptyList<FeedCampaignAdapterItem>()
            .plus(FeedCampaignAdapterItem.PromocodesListItemAdd)
            .plus(
                campaigns.take(PROMOCODES_SHOW_LIMIT)
                    .map {
                        // Each element gets a new wrapper holding the same campaign and
                        // organization.
                        FeedCampaignAdapterItem.FeedItemCampaignElement(
                            MarketingCampaignWithOrganizationSafe(it.marketingCampaign, it.organization)
                        )
                    }
            )
            .appendIf(FeedCampaignAdapterItem.PromocodesListItemMore) {
                campaigns.size > PROMOCODES_SHOW_LIMIT
            }
    }

    fun loadPaymentVariants() {
        safeSubscribe {
            paymentMethodProfileListUseCase.getPaymentMethods()
                .singleIoToMain()
                .subscribe(
                    { data ->
                        paymentMethods = data

                        // When the first method offered is a new bank card, the methods screen is
                        // skipped and card binding opens instead. The emptiness check keeps
                        // first() from throwing NoSuchElementException.
                        if (paymentMethods.list.isNotNullOrEmpty() &&
                            paymentMethods.list.first().paymentMethod == PaymentMethod.NEW_BANK_CARD
                        ) {
                            switchToBindCardScreen(false)
                        } else {
                            viewState.openPaymentMethodsScreen(data)
                        }
                    },
                    { error ->
                        viewState.showError(
                            error.getErrorMessage(resourceManager, crashReporter, TAG)
                        )
                    }
                )
        }
    }

    fun showMarketingCampaigns(marketingCampaigns: List<MarketingCampaignWithOrganizationSafe>) {
        viewState.showAllPromocodesScreen(marketingCampaigns)
    }

    fun onAboutItemClicked() {
        profileInfoUseCase.trackAboutAppTap()
        viewState.showAboutScreen()
    }

    /**
     * Passing true marks this as replacing an already bound card.
     */
    fun onCardChangeConfirmed() = switchToBindCardScreen(true)

    override fun onDestroy() {
        super.onDestroy()
        subscription.dispose()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeToUserInfo()
        // The flag is read once at first attach; a later change has no effect until the presenter
        // is recreated.
        if (appConfigManager.isWalletsAvailable()) {
            subscribeWallets()
        } else {
            viewState.hideWallets()
        }
        // Called after the subscriptions are set up, so this first refresh takes place while they
        // are already active.
        onProfileTabShown()
    }

    fun onHistoryItemClicked() {
        profileInfoUseCase.trackHistoryTap()
        viewState.showHistoryScreen()
    }

    fun onLogoutItemClicked() {
        profileInfoUseCase.trackExit()
        viewState.showQuitAskDialog()
    }

    fun onPaymentTypeDataSelected(paymentTypeData: PaymentTypeData) {
        // Choosing the method that is already selected only closes the picker.
        if (paymentTypeData.selected) {
            viewState.dismissPaymentMethodView()
        } else {
            // Uses the list cached by loadPaymentVariants; if it never loaded, no method counts as
            // selected.
            val currentPaymentMethod = paymentMethods.list.firstOrNull { it.selected }
            // A new card with an existing selection asks for confirmation first, and a new card
            // with none goes straight to binding. Any other unselected method does nothing.
            if (paymentTypeData.paymentMethod == PaymentMethod.NEW_BANK_CARD &&
                currentPaymentMethod != null
            ) {
                viewState.showChangeCardConfirmationDialog(currentPaymentMethod, paymentTypeData)
            } else if (paymentTypeData.paymentMethod == PaymentMethod.NEW_BANK_CARD) {
                switchToBindCardScreen(false)
            }
        }
    }

    fun onPaymentVariantsItemClicked() {
        profileInfoUseCase.trackPaymentVariantsOpen()
        viewState.showPaymentVariantsScreen()
    }

    fun onProfileTabShown() {
        profileInfoUseCase.trackProfileScreenOpen()
        refreshData()
    }

    fun onQuestionsItemClicked() {
        profileInfoUseCase.trackFaqButtonClick()
        viewState.showQuestionsScreen()
    }

    fun onRuleClicked(urlType: InformationUrlItem) {
        // Compared by exact string equality, so only a url ending in something like terms.pdf
        // takes the PDF branch; other urls open the rule screen by type.
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(urlType.url)
        if (fileExtension == FILE_PDF_EXTENSION) {
            val uri = Uri.parse(urlType.url)
            viewState.openPdfUriViewActivity(
                uri,
                R.string.information_error_cannot_open_pdf
            )
        } else {
            viewState.showRuleInformationScreen(urlType.type)
        }
    }

    fun onSupportTypeSelected(type: SupportTypeData) {
        // DefaultSupportData opens the built-in feedback screen, and ExternalAppData opens its url
        // through an ACTION_VIEW intent.
        when (type) {
            is SupportTypeData.DefaultSupportData -> viewState.showFeedbackScreen()
            is SupportTypeData.ExternalAppData ->
                viewState.openSupportChat(
                    Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(type.url) }
                )
        }.consume()
    }

    fun onWalletItemClicked(walletListItem: WalletListItem) {
        profileInfoUseCase.trackWalletTap(walletListItem.wallet, walletListItem.nearbyOrganization)
        viewState.openBonusesInfoScreen(walletListItem.nearbyOrganization.id)
    }

    fun onWalletsContainerClicked() {
        profileInfoUseCase.trackAllWalletsTap()
        viewState.openWalletsScreen()
    }

    fun onEditProfileClicked() {
        viewState.showEditProfileScreen()
    }

    fun onQuitConfirmed() {
        viewState.exitApp()
    }

    fun onSupportClicked(context: Context) {
        profileInfoUseCase.trackFeedbackScreenOpen()
        // With messenger support enabled, the channel list is fetched; a failed fetch is replaced
        // by a list holding only the default support entry, so the chooser still opens.
        if (appConfigManager.isSupportInMessengersEnabled()) {
            safeSubscribe {
                val getSupportChannels = profileInfoUseCase.getSupportList(context)
                    .onErrorReturn {
                        listOf(
                            SupportTypeData.getDefaultSupportData(
                                resourceManager
                            )
                        )
                    }

                getSupportChannels.subscribeSingle {
                    viewState.showSupportChooserScreen(SupportListData(it))
                }
            }
        } else {
            // With the flag off, the chooser is skipped entirely.
            viewState.showFeedbackScreen()
        }
    }

    /**
     * Only hides the indicator; data is reloaded through onProfileTabShown or reloadUserInfo, not
     * here.
     */
    fun onRefreshRequested() = viewState.hideRefreshing()

    fun onPromocodeClicked(campaign: MarketingCampaignWithOrganizationSafe) =
        viewState.switchToMarketingPromocodeCampaignScreen(campaign.marketingCampaign, campaign.organization)

    fun onPublicOfferDocumentsClicked() {
        safeSubscribe {
            // The uploading state is set when the request starts, and doFinally restores content
            // after success, error or disposal.
            loadUrls2()
                .singleIoToMain()
                .doOnSubscribe { viewState.showUploading() }
                .doFinally { viewState.showUploadingContent() }
                .subscribe(
                    { agreements ->
                        if (agreements.isNotEmpty()) {
                            // A non-empty list opens the picker, and an empty one shows the
                            // no-agreements message instead.
                            viewState.showRulesPicker(agreements)
                        } else {
                            val errorMessage = resourceManager.getString(
                                R.string.profile_error_no_agreements
                            )
                            viewState.showError(errorMessage)
                        }
                    }, this::processAgreementErrors
                )
        }
    }

    fun reloadUserInfo() {
        // The loading state is shown before the stream is replaced, and refreshData then triggers
        // new data.
        viewState.showLoading()
        subscribeToUserInfo()
        refreshData()
    }

    companion object {
        private const val TAG = "ProfileMainPresenter"
        /**
         * Caps the campaign elements built in buildFeedCampaigns; more campaigns than this add the
         * more item.
         */
        private const val PROMOCODES_SHOW_LIMIT = 7
        /**
         * Caps the wallets shown before the show-all item in getWalletsRange.
         */
        private const val WALLETS_SHOW_LIMIT = 4
        private const val FILE_PDF_EXTENSION = "pdf"
    }
}
