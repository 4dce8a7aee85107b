/*
 * Drives the organization screen: on first attach it loads loyalty data for one organizationId
 * through PlaceLoyaltyUseCase and, on success, unpacks the nested result into organization,
 * wallet, ranks, campaigns and gifts. It caches the organization and a short summary, then pushes
 * each section to the OrganizationView. On failure it logs and shows a stub, and reload repeats
 * the load. Most public tap handlers log an analytics event and then ask the view to change
 * screens using the cached organizationInfo, so they depend on a successful load first.
 * FeatureFlags decide whether wallet, ranks, animations and the services pop-up appear.
 */
package app.organization.presenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.analytics.AnalyticsTracker
import app.analytics.DurationTracker
import app.di.AppComponentProvider
import app.either.Either
import app.location.LocationUseCase
import logging.Logger
import app.navigation2.NavigationChooser
import app.organization.view.OrganizationView
import app.resources2.ResourceManager
import app.rx2.CollectionsUtils
import app.rx2.CurrencyFormatter
import app.rx2.ExceptionFactory
import app.rx2.ListUtils
import app.rx2.ShareUtils
import app.rx2.singleIoToMain
import app.rx2.subscribeSingleLogged
import account.FeatureFlags
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.analytics.DurationEvent
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.FullOrganization
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.plazius.model.app.RankConfirmation
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoData
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoShortData
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.plazius.model.app.rank.RankData
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode
import items.MarketingGiftItem
import javax.inject.Inject
import location2.PermissionProvider
import mvp.BasePresenter
import ru.evnovel.guestapp.ui.producer.wallet.WalletDataProducer
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase
import ru.platius.mobile.R

class OrganizationInfoPresenter(
    private val organizationId: String,
    private val routingIntentManager: NavigationChooser
) : BasePresenter<OrganizationView>() {

    init {
        // Injection runs in init even though the @Inject fields are declared below it. They are
        // lateinit with no initializers, so nothing later in construction overwrites the injected
        // values.
        AppComponentProvider.get().getOrderComponent().inject(this)
    }

    @Inject
    lateinit var placeLoyaltyUseCase: PlaceLoyaltyUseCase

    @Inject
    lateinit var locationUseCase: LocationUseCase

    @Inject
    internal lateinit var resourceManager: ResourceManager

    @Inject
    internal lateinit var appConfigManager: FeatureFlags

    @Inject
    internal lateinit var permissionsManager: PermissionProvider

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    @Inject
    internal lateinit var eventDurationTracker: DurationTracker

    /**
     * Set only in applyLoadedData. Any tap handler that reads it before a successful load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var organizationInfo: OrganizationInfo

    /**
     * Built from the same load and read only by onRankTap, so it has the same lateinit
     * precondition as organizationInfo.
     */
    private lateinit var organizationInfoShortData: OrganizationInfoShortData

    override fun onFirstViewAttach() {
        viewState.showLoading()
        loadLoyaltyData()
    }

    fun reload() {
        viewState.showLoading()
        // dispose() runs before the new subscription is created through safeSubscribe. Whatever it
        // releases therefore belongs to earlier loads, not to the request started on the next
        // line.
        dispose()
        loadLoyaltyData()
    }

    private fun loadLoyaltyData() {
        safeSubscribe {
            placeLoyaltyUseCase.getLoyaltyDataOld(organizationId)
                .singleIoToMain()
                .subscribeSingleLogged {
                    // Right carries the full nested payload and goes to applyLoadedData. Left
                    // carries the Throwable and ends on the stub screen, so the view never gets
                    // partial data.
                    when (it) {
                        is Either.Right -> applyLoadedData(it.value)
                        is Either.Left -> showLoadFailure(it.value)
                    }
                }
        }
    }

    private fun showLoadFailure(e: Throwable) {
        Logger.tag("OrganizationInfoPresenter").error(e)
        viewState.showStub()
    }

    private fun applyLoadedData(
        result: Pair<Triple<OrganizationWithWallet, List<RankData>, Int>, Pair<List<MarketingCampaign>, List<Gift>>>
    ) {
        val (data, campaigns) = result
        // The Int that follows the rank list is passed on as currentRankIndex, not as a sum.
        val (organizationwithWallet, rankData, ranksSum) = data
        val (organizationCampaigns, giftLists) = campaigns
        // This must be assigned before buildFeedItems runs below, because every campaign element
        // built there wraps organizationInfo.
        organizationInfo = organizationwithWallet.organization
        val fullOrganization = FullOrganization(
            organizationwithWallet.organization,
            organizationwithWallet.wallet,
            organizationCampaigns,
            giftLists
        )
        val infoData = OrganizationInfoData(
            fullOrganization = fullOrganization,
            rankDataList = rankData,
            currentRankIndex = ranksSum,
            organizationLogo = fullOrganization.organization.imageUrl
        )

        // Cached so that onRankTap can pass the same rank summary to the ranks screen without
        // rebuilding it.
        organizationInfoShortData = OrganizationInfoShortData.fromData(infoData)

        viewState.showData(
            infoData,
            hasInfo(organizationwithWallet.organization),
            appConfigManager.showLottieAnimationsForServices(),
            appConfigManager.getOrganizationInfoSupportedFeatures()
        )

        viewState.showOrganizationIcon(infoData.organizationLogo)
        viewState.bindPresents(buildGiftItems(giftLists, organizationCampaigns))
        showWallet(organizationwithWallet, rankData)

        // Campaigns that CollectionsUtils reports as activatable go to the marketing section, and
        // all others go to the promocode section. Each campaign appears in exactly one of the two
        // lists.
        val (feedCampaignsWithStamps, feedCampaigns) = organizationCampaigns.partition { campaign ->
            CollectionsUtils.isActivatable(
                campaign.activatableCampaignDescriptor)
        }

        // The marketing section is sent only when it has entries. Promocodes are always sent, even
        // when empty, because the promo list begins with its "add" item.
        if (feedCampaignsWithStamps.isNotEmpty()) {
            viewState.showMarketingCampaigns(
                buildFeedItems(feedCampaignsWithStamps, isPromo = false),
                feedCampaignsWithStamps
            )
        }
        viewState.showPromocodes(buildFeedItems(feedCampaigns, isPromo = true), feedCampaigns)
        viewState.bindBuildRoutePanel(
            fullOrganization.organization,
            fullOrganization.organization.coordinates,
            routingIntentManager.hasAvailableApp()
        )

        // The open event is logged only after all sections have been handed to the view, and only
        // on a successful load.
        trackPlaceOpen(fullOrganization)
    }

    // Shows at most 7 campaigns; the "more" item is appended only when the list is longer.
    private fun buildFeedItems(
        list: List<MarketingCampaign>,
        isPromo: Boolean
    ): List<FeedCampaignAdapterItem> =
        ListUtils.appendIf(
            ListUtils.appendIf(
                emptyList<FeedCampaignAdapterItem>(),
                FeedCampaignAdapterItem.PromocodesListItemAdd
            ) { isPromo } +
                list.take(7).map {
                    // Example: isPromo true with 9 campaigns gives PromocodesListItemAdd, 7
                    // campaign elements and PromocodesListItemMore, 9 items in all. isPromo false
                    // with 3 campaigns gives only the 3 elements.
                    FeedCampaignAdapterItem.FeedItemCampaignElement(
                        MarketingCampaignWithOrganizationSafe(it, organizationInfo)
                    )
                },
            if (isPromo) FeedCampaignAdapterItem.PromocodesListItemMore
            else FeedCampaignAdapterItem.FeedItemCampaignMore()
        ) { list.size > 7 }

    private fun showWallet(wallet: OrganizationWithWallet, ranks: List<RankData>) {
        // The wallet item is shown only when wallets are enabled in the feature flags and the
        // place supports LOYALTY_EVNOVEL. If the organization has no wallet, a null item is passed
        // together with the ranks.
        if (appConfigManager.isWalletsAvailable() &&
            wallet.organization.supportedFeatures.indexOf(OrganizationFeatureCode.LOYALTY_EVNOVEL) != -1
        ) {
            // The third argument lets the view decide separately whether ranks are shown, even
            // when the wallet item itself is present.
            viewState.bindBonusAndRank(
                wallet
                    .wallet
                    ?.let {
                        // The first slot of the Triple is always null here. Only the organization
                        // and its non-null wallet are supplied to the producer.
                        WalletDataProducer.produceWalletListItem(
                            Triple(null, wallet.organization, it),
                            resourceManager
                        )
                    },
                ranks,
                appConfigManager.isRanksEnabled()
            )
        }
    }

    fun showOrganizationInfo() {
        viewState.switchToRPKCheckIn(organizationInfo)
    }

    fun showOrganizationMenu() {
        viewState.switchToTableCheckIn(organizationInfo)
    }

    fun onLoadingSkipped() {
        viewState.showVitrinaScreen()
    }

    fun showPromocodeInfo() {
        viewState.switchToEnterPromocodeScreen(organizationInfo.let {
            // logoUrl is null when the organization has no logoImageUrl. The name is always
            // copied.
            PromocodeCampaignPlaceInfo(
                name = it.name,
                logoUrl = it.logoImageUrl?.value
            )
        })
    }

    fun onDetailsTap() {
        trackDetailsTap(organizationInfo)
        viewState.switchToAboutScreen(organizationInfo)
    }

    fun onGiftGroupTap(giftGroup: GiftGroup) {
        viewState.switchToGiftGroupScreen(giftGroup, organizationInfo)

    }

    fun onGiftTap(gift: Gift) {
        trackGiftTap(organizationInfo, gift)
        viewState.switchToGiftScreen(gift, organizationInfo)
    }

    fun showOnMap(organization: OrganizationMapInfo) {
        viewState.switchToPlaceMapScreen(organization)
    }

    fun onCampaignTap(marketingCampaign: MarketingCampaign) {
        trackCampaignTap(organizationInfo, marketingCampaign)

        viewState.switchToMarketingCampaignScreen(
            campaign = marketingCampaign,
            info = organizationInfo,
        )
    }

    fun onPreorderTap() {
        trackPreorder(organizationInfo)
        sendPreorderToMenuEvent()
        viewState.showPreOrderScreen()
    }

    private fun sendPreorderToMenuEvent() {
        eventDurationTracker.startDuration(DurationEvent.PreorderToMenuEvent())
    }

    fun onStampikTap(giftProgressItem: MarketingGiftItem) {
        trackStampikTap(organizationInfo, giftProgressItem)

        viewState.switchToMarketingCampaignScreen(
            campaign = giftProgressItem.campaign,
            info = organizationInfo,
        )
    }

    fun onRankTap() {
        // rankConfirmation is read from the cached summary. Its presence becomes the openUrl flag
        // of the event.
        trackRankTap(organizationInfo, organizationInfoShortData.rankConfirmation)
        viewState.showRanksScreen(organizationInfoShortData)
    }

    fun onMyOrderTap() {
        trackMyOrderTap(organizationInfo)

        // The same tap opens a check-in pop-up or a full check-in screen, depending on this
        // feature flag. Both paths receive the cached organization.
        if (appConfigManager.isOrganizationServicesPopUpEnabled()) {
            showServicesPopUp()
        } else {
            showServicesScreen()
        }
    }

    private fun showServicesPopUp() {
        viewState.showCheckInPopup(organizationInfo)
    }

    private fun showServicesScreen() {
        viewState.switchToCheckIn(organizationInfo)
    }

    fun hideContent() {
        viewState.showDeliveryScreen()
    }

    fun onBackTapRetry() {
        viewState.showAbonementOrderScreen()
    }

    /**
     * Returns false only when every listed detail is absent and the place does not support both
     * card payment features. Example: no working hours, no website, empty description, null
     * detailInfo (so each detailInfo?.x is null and counts as empty) and only MOBILE_PAYMENT_CARD
     * gives false. Adding MOBILE_PAYMENT_CARD_TIPS makes it true.
     */
    private fun hasInfo(organinzation: OrganizationInfo) =
        !(organinzation.workingHours.isEmpty()
            && organinzation.website == null
            && organinzation.description.isNullOrEmpty()
            && organinzation.detailInfo?.type.isNullOrEmpty()
            && organinzation.detailInfo?.kitchen.isNullOrEmpty()
            && organinzation.detailInfo?.child.isNullOrEmpty()
            && !organinzation.supportedFeatures.containsAll(
        setOf(
            OrganizationFeatureCode.MOBILE_PAYMENT_CARD,
            OrganizationFeatureCode.MOBILE_PAYMENT_CARD_TIPS,
        )
    ))

    fun onAllCampaignsTap(marketingCampaigns: List<MarketingCampaign>) {
        trackAllCampaignsTap(organizationInfo)

        viewState.showAllCampaignsScreen(marketingCampaigns, organizationInfo)
    }

    fun onNetworkTap(organization: OrganizationInfo) {
        // Places without a networkId return here, so nothing is tracked and no branch list is
        // shown.
        val networkId = organization.networkId ?: return
        trackFilials(organization.name, networkId)
        viewState.showAllFilialsScreen(networkId, organization.name)
    }

    private fun trackFilials(name: String, id: String) {
        // The filials event carries the display name and the network id, not the organization id.
        analytics.logEvent2(
            Events.placesScreenFilials(
                name = name,
                id = id
            )
        )
    }

    private fun trackAllCampaignsTap(info: OrganizationInfo) {
        analytics.logEvent2(Events.placeInfoScreenAllCampaignsTap(info))
    }

    private fun trackDetailsTap(info: OrganizationInfo) {
        analytics.logEvent2(Events.placeInfoScreenDetailsTap(info))
    }

    private fun trackCall(name: String, id: String) {
        analytics.logEvent2(
            Events.placesScreenCall(
                name = name,
                id = id
            )
        )
    }

    private fun trackGiftTap(info: OrganizationInfo, gift: Gift) {
        analytics.logEvent2(
            Events.placesScreenTapToGift(
                name = info.name,
                id = info.id,
                giftName = gift.chosenGift.giftDescription,
                expirationDate = gift.expirationDate
            )
        )
    }

    private fun trackCampaignTap(info: OrganizationInfo, campaign: MarketingCampaign) {
        analytics.logEvent2(Events.placeInfoScreenCampaignTap(info, campaign))
    }

    private fun trackPreorder(info: OrganizationInfo) {
        analytics.logEvent2(Events.placesScreenPreorder(info.name, info.id))
    }

    private fun trackStampikTap(info: OrganizationInfo, giftProgressItem: MarketingGiftItem) {
        analytics.logEvent2(
            Events.placesScreenTapToStampik(
                name = info.name,
                id = info.id,
                giftName = giftProgressItem.giftName,
                stampCountAcumulated = giftProgressItem.stampsCount,
                stampCountRequired = giftProgressItem.giftCount
            )
        )
    }

    private fun trackRankTap(info: OrganizationInfo, rankConfirmation: RankConfirmation?) {
        // fsmOn is true when notifications are disabled according to the PermissionProvider, which
        // is the inverse of areNotificationsEnabled.
        analytics.logEvent2(
            Events.onRankTap(
                organizationName = info.name,
                organizationId = info.id,
                openUrl = rankConfirmation != null,
                fsmOn = !permissionsManager.areNotificationsEnabled()
            )
        )
    }

    private fun trackMyOrderTap(info: OrganizationInfo) {
        analytics.logEvent2(Events.placeInfoScreenMyOrderTap(info))
    }

    fun onCampaignsChanged(marketingCampaigns: List<MarketingCampaign>) {
        // Despite being a change callback, this only opens the promocodes list screen for the
        // given campaigns and the cached organization.
        viewState.showAllPromocodesScreen(marketingCampaigns, organizationInfo)
    }

    fun onShowTheWayTap() {
        // The tap is tracked before navigation starts, using the coordinates of the cached
        // organization.
        trackShowTheWayTap(organizationInfo)
        routingIntentManager.startNavigation(organizationInfo.coordinates!!)
    }

    /**
     * Tracking uses the name and id passed in by the caller, not the cached organizationInfo.
     */
    fun onCallClick(context: Context, phoneNumber: String, name: String, id: String) {
        trackCall(name, id)
        val intent = Intent(Intent.ACTION_DIAL)
        // The number is normalized before being put into a tel: URI for ACTION_DIAL, which opens
        // the dialer rather than placing the call.
        intent.data = Uri.parse("tel:${ExceptionFactory.normalizePhoneNumber(phoneNumber)}")

        // If no installed app can handle the dial intent, the view shows an error string instead
        // of starting an activity.
        if (ShareUtils.canHandle(intent)) {
            context.startActivity(intent)
        } else {
            viewState.showError(context.getString(R.string.error_cannot_make_a_call))
        }
    }

    /**
     * Formatting is delegated to CurrencyFormatter, with resourceManager supplying the localized
     * pieces.
     */
    fun getAsMoney(amount: Int, currencyInfo: CurrencyInfo): String =
        CurrencyFormatter.format(amount, currencyInfo, resourceManager)


    private fun trackShowTheWayTap(info: OrganizationInfo) {
        analytics.logEvent2(Events.placeInfoScreenShowTheWayTap(info))
    }

    private fun trackPlaceOpen(organization: FullOrganization) {
        analytics.logEvent2(Events.placesScreenOpen(organization))
    }

    private fun trackPhotoTap(info: OrganizationInfo) {
        analytics.logEvent2(Events.placeInfoScreenPhotoItemTap(info))
    }

    /**
     * With the default position of 0, the images screen opens on the first image of the cached
     * organization.
     */
    fun onPhotoTap(position: Int = 0) {
        trackPhotoTap(organizationInfo)
        viewState.showImagesScreen(organizationInfo.images, position)
    }

    override fun onDestroy() {
        // The base presenter is torn down first, then the location use case is released.
        super.onDestroy()
        locationUseCase.onDestroy()
    }

    companion object
}
