/*
 * Shows one organization's details screen as the view half of a Moxy MVP pair, taking the
 * organization id from its launch intent. The presenter drives the screen by calling the view
 * methods, which fill the inflated layout and attach click listeners that call back into the
 * presenter. Navigation goes the same way: the presenter asks the view to open other screens.
 * Three of those are opened for a result, and onActivityResult turns their results into presenter
 * calls such as reload. onCreate must inflate the layout before the toolbar and list are set up,
 * because those steps use the synthetic view references.
 */
package com.redmadrobot.plazius.ui.activity.places.info

import app.checkin3.CheckInAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.campaign.CampaignListParams
import app.checkin5.createIntent as createCheckInIntent
import app.ui.clicks.throttleTouchEvent
import com.arellomobile.mvp.presenter.InjectPresenter
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.plazius.model.app.WalletListItem
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoData
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoShortData
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.plazius.model.app.rank.RankData
import com.redmadrobot.evnovel.model.app.toCheckInPlaceInfo
import com.redmadrobot.evnovel.model.app.toMapPlaceInfo
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.network.deserializer.TimeDeserializer
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.campaigns.CampaignsListActivity
import com.redmadrobot.evnovel.ui.activity.checkin_popup_orginfo.OrganizationInfoPopupCheckInActivity
import app.rx2.showErrorSnackbar
import com.redmadrobot.evnovel.ui.activity.image_viewer.ImageViewerActivity
import com.redmadrobot.evnovel.ui.activity.places.about.OrganizationAboutActivity
import com.redmadrobot.evnovel.ui.activity.places.network.NetworkPlacesActivity
import com.redmadrobot.plazius.ui.activity.places.network_map.NetworkPlacesMapActivity
import com.redmadrobot.plazius.ui.activity.places.ranks.EvvaLinActivity
import com.redmadrobot.plazius.ui.activity.stamps.GiftGroupActivity
import com.redmadrobot.plazius.ui.view.organization_info.SupportedFeaturesLayout
import ui.decoration3.SpacingItemDecoration
import app.organization.adapter.GiftAdapterDelegate
import app.organization.adapter.GiftGroupAdapterDelegate
import app.organization.adapter.GiftProgressAdapterDelegate
import app.feed.campaigns.FeedCampaignsAdapter
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.activity_organization_info.*
import kotlinx.android.synthetic.main.view_toolbar.view.view_toolbar_left_icon
import app.navigation2.NavigationChooser
import app.organization.presenter.OrganizationInfoPresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.places.weborder.WebOrderActivity
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity
import app.rx2.LogoImageTarget
import app.rx2.buildRankResetWarning as formatDuration
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.setVisibleIf
import app.rx2.showIfNotNull
import app.rx2.weekdayIndex as todayIndex
import app.organization.view.OrganizationView

class OrganizationInfoActivity : BaseActivity(), OrganizationView {

    companion object {
        /**
         * Key under which createIntent stores the organization id. Every method that needs the id
         * reads it back from the launch intent under this key.
         */
        private const val bundle_organization_id = "OrganizationInfoActivity.bundle_organization_id"

        /**
         * Request codes let onActivityResult tell the three screens opened for a result apart.
         * Each value must differ from the other two.
         */
        private const val REQUEST_CODE_CHECK_IN = 27
        private const val REQUEST_CODE_ENTER_PROMOCODE = 123
        private const val REQUEST_CODE_CAMPAIGN = 124

        /**
         * Extra keys that the check-in popup's result intent must use. EXTRA_KEY_ACTION holds a
         * CheckInAction and EXTRA_KEY_PARAM holds the id used by SWITCH_PLACE.
         */
        private const val EXTRA_KEY_ACTION = "key_action"
        private const val EXTRA_KEY_PARAM = "key_param"

        /**
         * Only entry point that sets the organization id. A launch without this extra leaves the
         * id-reading methods below with nothing to cast.
         */
        fun createIntent(context: Context, organizationId: String) = Intent(context, OrganizationInfoActivity::class.java).apply {
            putExtra(bundle_organization_id, organizationId)
        }
    }

    @InjectPresenter
    lateinit var presenter: OrganizationInfoPresenter

    /**
     * One adapter instance lives as long as the activity. initViews registers its delegates once,
     * and bindPresents only swaps its items.
     */
    private val adapter = DelegationAdapter<DisplayableItem>()

    fun createPresenter(): OrganizationInfoPresenter {
        val orgId = intent.extras!![bundle_organization_id] as String
        return OrganizationInfoPresenter(orgId, NavigationChooser(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_organization_info)

        initToolbar()
        initViews()
    }

    /**
     * Forwards every resume to the features block, including a return from any screen opened from
     * this one.
     */
    override fun onResume() {
        super.onResume()
        organization_info_layout_content_supported_features_layout.onActivityResume()
    }

    /**
     * Results are checked in two passes. A promocode or campaign request reloads the presenter
     * whatever the result code, so even a cancelled screen triggers a reload. A check-in request
     * is acted on only when it comes back RESULT_OK with data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_ENTER_PROMOCODE, REQUEST_CODE_CAMPAIGN -> presenter.reload()
        }

        if (requestCode == REQUEST_CODE_CHECK_IN) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // the check-in popup reports which action the user picked
                val action = data.getSerializableExtra(EXTRA_KEY_ACTION)
                // A missing extra or a value of another type is ignored, so a result without a
                // CheckInAction does nothing.
                if (action != null && action is CheckInAction) {
                    when (action) {
                        CheckInAction.CHECKIN_TABLE -> {
                            presenter.showOrganizationMenu()
                        }
                        CheckInAction.CHECKIN_RPK -> {
                            presenter.showOrganizationInfo()
                        }
                        CheckInAction.PREORDER -> {
                            presenter.onPreorderTap()
                        }
                        CheckInAction.DELIVERY -> {
                            presenter.hideContent()
                        }
                        CheckInAction.SWITCH_PLACE -> {
                            // SWITCH_PLACE needs the popup to put the id under EXTRA_KEY_PARAM.
                            // The !! throws if it is absent.
                            val networkId = data.getStringExtra(EXTRA_KEY_PARAM)!!
                            switchPlace(networkId)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * The presenter passes the whole data wrapper, and only fullOrganization.organization is used
     * to fill the screen. The state group switches to content and the title wrapper appears only
     * after all widgets are bound, so a half-filled screen is never shown.
     */
    override fun showData(
        organizationInfoData: OrganizationInfoData,
        promocodeEnabled: Boolean,
        animatePreorderIcon: Boolean,
        featuresOrder: ArrayList<String>
    ) {
        with(organizationInfoData) {
            with(fullOrganization) {
                showOrganizationInfo(organization, promocodeEnabled, animatePreorderIcon, featuresOrder)
            }
        }
        state_view_group.showContent()
        activity_organization_title_wrapper.makeVisible()
    }

    override fun showError(message: String) {
        showErrorSnackbar(
            message,
            R.id.organization_info_layout_content_fab_container
        )
    }

    override fun showStub() {
        state_view_group.showStub()
    }

    override fun showLoading() {
        state_view_group.showLoading()
    }

    override fun showAbonementOrderScreen() {
        // createIntent stored the id as a String. String is Serializable, so getSerializableExtra
        // returns it and the cast holds. The three methods below read the id the same way and
        // differ only in the WebOrderType they pass.
        val organizationId = intent.getSerializableExtra(bundle_organization_id) as String
        startActivity(WebOrderActivity.getIntent(this, organizationId, WebOrderType.ABONEMENT))
    }

    override fun showPreOrderScreen() {
        val organizationId = intent.getSerializableExtra(bundle_organization_id) as String
        // No WebOrderType is passed here, so WebOrderActivity.getIntent falls back to its own
        // default type for a preorder.
        startActivity(WebOrderActivity.getIntent(this, organizationId))
    }

    override fun showDeliveryScreen() {
        val organizationId = intent.getSerializableExtra(bundle_organization_id) as String
        startActivity(WebOrderActivity.getIntent(this, organizationId, WebOrderType.DELIVERY))
    }

    override fun showVitrinaScreen() {
        val organizationId = intent.getSerializableExtra(bundle_organization_id) as String
        startActivity(WebOrderActivity.getIntent(this, organizationId, WebOrderType.VITRINA))
    }

    override fun switchToRPKCheckIn(organization: OrganizationInfo) {
        // The three check-in starters build the same place info and differ only in the
        // CheckInType. RPK and TABLE force a type, while switchToCheckIn leaves the default.
        startActivity(createCheckInIntent(this, organization.toCheckInPlaceInfo(), type = CheckInType.RPK))
    }

    override fun switchToTableCheckIn(organization: OrganizationInfo) {
        startActivity(createCheckInIntent(this, organization.toCheckInPlaceInfo(), type = CheckInType.TABLE))
    }

    override fun switchToCheckIn(organization: OrganizationInfo) {
        startActivity(createCheckInIntent(this, organization.toCheckInPlaceInfo()))
    }

    /**
     * Unlike the direct check-in starters, the popup is opened for a result. The action the user
     * picks comes back through onActivityResult under REQUEST_CODE_CHECK_IN.
     */
    override fun showCheckInPopup(organization: OrganizationInfo) {
        startActivityForResult(
            OrganizationInfoPopupCheckInActivity.createIntent(this, organization),
            REQUEST_CODE_CHECK_IN
        )
    }

    override fun showImagesScreen(images: List<String>, clickIndex: Int) {
        startActivity(
            ImageViewerActivity.createIntent(this, images, clickIndex)
        )
    }

    override fun switchToAboutScreen(organizationInfo: OrganizationInfo) {
        startActivity(OrganizationAboutActivity.createIntent(this, organizationInfo))
    }

    override fun showOrganizationIcon(url: Url?) {
        // A null Url becomes an empty string, so Glide is still called and the listed drawables
        // decide what is shown. Placeholder and error use the same drawable, so a failed load
        // looks the same as a pending one.
        val urlString = url?.value ?: ""
        Glide.with(this)
            .load(urlString)
            .asBitmap()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .into(
                LogoImageTarget(
                    activity_organization_info_image,
                    R.dimen.organization_logo_big
                )
            )
    }

    override fun showRanksScreen(organizationInfoData: OrganizationInfoShortData) {
        startActivity(EvvaLinActivity.createIntent(this, organizationInfoData))
    }

    /**
     * The rank container is always made visible. Bonus text comes from walletListItem when
     * present; otherwise resetBonuses writes "0" and shows the bonus tip. The tip also appears
     * when the wallet balance is 0. The rank part runs only when both walletListItem and
     * wallet.currentRank are non-null; otherwise showNoRank fills the defaults.
     */
    override fun bindBonusAndRank(walletListItem: WalletListItem?, ranksList: List<RankData>, isActionActive: Boolean) {
        organization_info_header_rank_container.makeVisible()
        with(walletListItem) {
            if (this != null) {
                if (wallet.balance == 0) {
                    organization_info_header_bonus_tip.makeVisible()
                }
                val bonusesCount = bonuses
                organization_info_layout_content_details_container_bonuses_description.text = bonusesTitle
                organization_info_layout_content_details_container_bonuses_value.text = bonusesCount
            } else {
                resetBonuses()
            }
        }

        // The tap listener is attached only when isActionActive is true. A false value attaches
        // nothing in this call.
        if (isActionActive) {
            organization_info_header_rank_container.setOnClickListener(::onRankClick)
        }

        // The let block ends in an if statement, so it yields Unit and never null. The elvis
        // branch therefore runs only when the chain itself is null.
        walletListItem?.wallet?.currentRank?.let {
            // currentRank.index is used directly as a position in ranksList, so the list must hold
            // an entry at that index.
            val part = ranksList[it.index]
            // The "#.##" pattern keeps at most two decimals and drops trailing zeros. For example,
            // 3.0 prints "3", 7.5 prints "7.5", and 0.125 prints "0.12" under DecimalFormat's
            // default half-even rounding.
            val percent = DecimalFormat("#.##").format(part.rank.bonusPercentage)

            // A null rankName falls back to the numbered title with a one-based number. For
            // example, index 0 shows title number 1.
            organization_info_layout_content_details_container_rank_name.text = part.rank.rankName ?: getString(
                R.string.ranks_title, part.rank.index + 1
            )
            organization_info_layout_content_details_container_rank_percent.text = getString(R.string.item_rank_percent_regex, percent)
            val confirmation = it.confirmation
            // The warning text appears only when a confirmation exists, and hoursLeft is formatted
            // into its duration text. Nothing in this method hides the warning again when
            // confirmation is null.
            if (confirmation != null) {
                organization_info_header_rank_warning_text.text =
                    formatDuration(this, confirmation.hoursLeft.value)
                organization_info_header_rank_warning_text.makeVisible()
            }
        } ?: showNoRank()
    }

    private fun onRankClick(v: View) {
        presenter.onRankTap()
    }

    override fun switchToGiftScreen(gift: Gift, organizationInfo: OrganizationInfo) {
        startActivity(Router.getGiftInfoScreenIntent(this, gift, organizationInfo))
    }

    override fun switchToGiftGroupScreen(giftGroup: GiftGroup, organizationInfo: OrganizationInfo) {
        startActivity(GiftGroupActivity.createIntent(this, giftGroup, organizationInfo))
    }

    override fun switchToPlaceMapScreen(organizationMapInfo: OrganizationMapInfo) {
        startActivity(
            NetworkPlacesMapActivity.createIntent(this, listOf(organizationMapInfo), false)
        )
    }

    override fun switchToEnterPromocodeScreen(placeInfo: PromocodeCampaignPlaceInfo) {
        startActivityForResult(
            EnterPromocodeActivity.getIntent(this, placeInfo),
            REQUEST_CODE_ENTER_PROMOCODE
        )
    }

    override fun showAllFilialsScreen(networkId: String, organizationName: String) {
        startActivity(NetworkPlacesActivity.createIntent(this, networkId, organizationName))
    }

    /**
     * Each campaign is wrapped together with the same organization. isPromocodeCampaigns = true
     * marks the list as the promocode list.
     */
    override fun showAllPromocodesScreen(
        marketingCampaigns: List<MarketingCampaign>,
        organizationInfo: OrganizationInfo
    ) {
        val data = marketingCampaigns.map {
            MarketingCampaignWithOrganizationSafe(it, organizationInfo)
        }

        // Unlike showAllCampaignsScreen, this opens the list flagged as all campaigns, and for a result
        // so the screen reloads on return.
        val listParams = CampaignListParams(
            campaigns = data,
            organizationInfo = organizationInfo,
            isPromocodeCampaigns = true
        )

        startActivityForResult(
            CampaignsListActivity.createIntent(
                this,
                listParams
            ),
            REQUEST_CODE_CAMPAIGN
        )
    }

    override fun showAllCampaignsScreen(
        marketingCampaigns: List<MarketingCampaign>,
        organizationInfo: OrganizationInfo
    ) {
        // Built the same way as the promocode list, but isPromocodeCampaigns keeps its default.
        // The screen is opened with plain startActivity, so returning from it does not reload this
        // screen.
        val data = marketingCampaigns.map {
            MarketingCampaignWithOrganizationSafe(it, organizationInfo)
        }

        val listParams = CampaignListParams(
            campaigns = data,
            organizationInfo = organizationInfo
        )

        startActivity(CampaignsListActivity.createIntent(this, listParams))
    }

    /**
     * The PLACE source value tells the campaign screen, for analytics, that it was opened from an
     * organization's page.
     */
    override fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo) {
        startActivity(
            Router.getMarketingCampaignScreenIntent(
                this,
                marketingCampaign,
                organizationInfo,
                Events.CampaignScreenSource.PLACE.value
            )
        )
    }

    /**
     * The stamps container is hidden when the list is empty. Its items are fully replaced: clear
     * first, then addAll, so items from an earlier call never linger.
     */
    override fun bindPresents(items: List<DisplayableItem>) {
        organization_info_stamps_container.setVisibleIf(items.isNotEmpty())
        adapter.clear()
        adapter.addAll(items)
    }

    /**
     * The route panel and its divider show together only when isRoute is true and coordinates are
     * non-null. Any other combination hides both. A tap goes to presenter.onDetailsTap.
     */
    override fun bindBuildRoutePanel(
        organization: OrganizationInfo,
        coordinates: Coordinates?,
        isRoute: Boolean
    ) {
        with(organization) {
            with(coordinates) {
                if (isRoute && this != null) {
                    organization_info_description_divider_0.makeVisible()
                    organization_info_description_build_a_route_container.makeVisible()
                    organization_info_description_build_a_route_container.setOnClickListener(::onBuildRouteClick)
                } else {
                    organization_info_description_divider_0.makeGone()
                    organization_info_description_build_a_route_container.makeGone()
                }
            }
        }
    }

    private fun onBuildRouteClick(v: View) {
        presenter.onDetailsTap()
    }

    /**
     * A new FeedCampaignsAdapter is built on every call rather than reusing the old one. The count
     * shows the size of marketingCampaigns, not of carouselItems. Both the show-all link and the
     * adapter's second callback lead to presenter.onAllCampaignsTap with the same list.
     */
    override fun showMarketingCampaigns(
        carouselItems: List<FeedCampaignAdapterItem>,
        marketingCampaigns: List<MarketingCampaign>
    ) {
        organization_info_campaigns_container.makeVisible()
        val newAdapter = FeedCampaignsAdapter(
            carouselItems,
            false,
            { presenter.onCampaignTap(it.marketingCampaign) },
            { presenter.onAllCampaignsTap(marketingCampaigns) }
        )
        newAdapter.notifyDataSetChanged()
        organization_info_layout_content_campaign_list.adapter = newAdapter
        organization_info_campaigns_count.text = marketingCampaigns.size.toString()
        organization_info_campaigns_show_all.setOnClickListener { onCampaignsClick(marketingCampaigns, it) }
    }

    /**
     * The list group and the add-promocode button are mutually exclusive. An empty list shows only
     * the add button, and a non-empty list shows only the group. The add button's listener is set
     * in both cases.
     */
    override fun showPromocodes(
        carouselItems: List<FeedCampaignAdapterItem>,
        marketingCampaigns: List<MarketingCampaign>
    ) {
        organization_info_promocodes_list_group.setVisibleIf(marketingCampaigns.isNotEmpty())

        organization_info_promocodes_add_promocode.setVisibleIf(marketingCampaigns.isEmpty())
        organization_info_promocodes_add_promocode.setOnClickListener { onAddCampaignClick(it) }

        // The count, the "all" link and the adapter are bound only for a non-empty list. When the
        // list is empty, the group is hidden, so whatever adapter it held stays but is not
        // visible.
        if (marketingCampaigns.isNotEmpty()) {
            organization_info_layout_content_campaigns_size.text = marketingCampaigns.size.toString()
            organization_info_layout_content_campaigns_all.setOnClickListener { onAllCampaignsClick(marketingCampaigns, it) }

            // Three callbacks are passed: a tapped item goes to onCampaignTap, the second callback
            // to onCampaignsChanged with the full list, and the third to showPromocodeInfo.
            val newAdapter = FeedCampaignsAdapter(
                carouselItems,
                false,
                { presenter.onCampaignTap(it.marketingCampaign) },
                { presenter.onCampaignsChanged(marketingCampaigns) },
                { presenter.showPromocodeInfo() }
            )
            newAdapter.notifyDataSetChanged()
            organization_info_layout_content_campaigns_list.adapter = newAdapter
        }
    }

    private fun initToolbar() {
        val toolbar = organization_info_layout_toolbar
        toolbar.view_toolbar_left_icon.makeVisible()
        toolbar.view_toolbar_left_icon.setOnClickListener(::onBackClick)
    }

    private fun initViews() {
        btn_error_retry.setOnClickListener(::onRetryClick)
        // The method references like presenter::onGiftTap read presenter here, so presenter
        // must already be assigned when onCreate reaches initViews. Otherwise the lateinit read
        // throws.
        adapter.delegatesManager
            .addDelegate(GiftProgressAdapterDelegate(presenter::onStampikTap))
            .addDelegate(GiftAdapterDelegate(presenter::onGiftTap))
            .addDelegate(GiftGroupAdapterDelegate(presenter::onGiftGroupTap))

        // The presents list scrolls horizontally and uses the shared adapter, whose three
        // delegates were registered just above.
        organization_info_layout_again_order_group_list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        organization_info_layout_again_order_group_list.adapter = adapter
        organization_info_layout_again_order_group_list.addItemDecoration(SpacingItemDecoration(this))

        activity_organization_info_my_order_button.setOnClickListener(::onCheckInClick)
    }

    /**
     * Used when there is no wallet item. It shows a zero balance and the bonus tip.
     */
    private fun resetBonuses() {
        organization_info_layout_content_details_container_bonuses_value.text = "0"
        organization_info_header_bonus_tip.makeVisible()
    }

    /**
     * Fallback when there is no current rank. It shows the no-rank text and formats the percent
     * template with "0".
     */
    private fun showNoRank() {
        organization_info_layout_content_details_container_rank_name.text = getString(R.string.ranks_no_rank_text)
        val percent = "0"
        organization_info_layout_content_details_container_rank_percent.text = getString(R.string.item_rank_percent_regex, percent)
    }

    /**
     * Fills the main body from one OrganizationInfo. The "my order" button follows
     * isAnyCheckInSupported. The feature tiles, address, average cheque, photos, working hours and
     * contact buttons are then bound one after another.
     */
    private fun showOrganizationInfo(
        organization: OrganizationInfo,
        promocodeEnabled: Boolean,
        animatePreorderIcon: Boolean,
        featuresOrder: ArrayList<String>
    ) {
        organization_info_layout_content_name.text = organization.name
        activity_organization_info_my_order_button.setVisibleIf(organization.isAnyCheckInSupported())
        val sList = mutableListOf<SupportedFeaturesLayout.FeatureItem>()
        // Tiles follow the order of featuresOrder. Unknown keys and unsupported features add
        // nothing, and a repeated key adds its tile again. For example, with ["delivery",
        // "preorder", "x"] and only preorder supported, the result is a single preorder tile.
        featuresOrder.forEach { feature ->
            var item: SupportedFeaturesLayout.FeatureItem? = null
            when (feature) {
                "preorder" -> {
                    item = if (organization.supportsPreorder()) {
                        SupportedFeaturesLayout.FeatureItem(
                            titleRes = R.string.organization_sup_features_preorder_title,
                            animation = if (animatePreorderIcon) "organization_info_preorder_click_animation.json" else null,
                            icon = R.drawable.ic_organization_info_preorder,
                            action = { presenter.onPreorderTap() }
                        )
                    } else null
                }
                "delivery" -> {
                    item = if (organization.supportsDelivery()) {
                        SupportedFeaturesLayout.FeatureItem(
                            titleRes = R.string.organization_sup_features_delivery_title,
                            animation = null,
                            icon = R.drawable.ic_organization_info_delivery,
                            action = { presenter.hideContent() }
                        )
                    } else null
                }
                "abonement" -> {
                    item = if (organization.supportsAbonement()) {
                        SupportedFeaturesLayout.FeatureItem(
                            titleRes = R.string.organization_sup_features_abonement_title,
                            animation = null,
                            icon = R.drawable.ic_organization_info_abonement,
                            action = { presenter.onBackTapRetry() }
                        )
                    } else null
                }
                "vitrina" -> {
                    item = if (organization.supportsVitrina()) {
                        SupportedFeaturesLayout.FeatureItem(
                            titleRes = R.string.organization_sup_features_vitrina_title,
                            animation = null,
                            icon = R.drawable.ic_organization_info_vitrina,
                            action = { presenter.onLoadingSkipped() }
                        )
                    } else null
                }
                "checkin" -> {
                    item = if (organization.isCheckInTableSupported()) {
                        SupportedFeaturesLayout.FeatureItem(
                            titleRes = R.string.organization_sup_features_checkin_title,
                            animation = null,
                            icon = R.drawable.ic_organization_info_checkin,
                            action = { presenter.onMyOrderTap() }
                        )
                    } else null
                }
            }
            item?.let { sList.add(it) }
        }
        organization_info_layout_content_supported_features_layout.setupSupportedFeaturesBlock(sList)

        // address
        organization_info_description_address_text.showIfNotNull(organization.address, {
            organization_info_description_address_text.text = organization.address
        })

        // The address icon click handler is set even when the address text is hidden. It passes
        // the organization's map info to the presenter.
        organization_info_layout_content_address_icon.setOnClickListener { onMapClick(organization, it) }

        // average cheque
        organization_info_description_average_cheque_info_text.showIfNotNull(organization.averageCheque, { averageCheque ->
            organization_info_description_average_cheque_info_text.text = presenter.getAsMoney(averageCheque, organization.currency)
        }) { }

        // The photo block is only ever made visible here, never hidden, so it relies on the
        // layout's initial state for organizations without images. Tapping a single photo passes
        // its index; tapping the container calls onPhotoTap with no index.
        if (organization.images.isNotEmpty()) {
            organization_info_images_container.makeVisible()
            organization_info_layout_content_photo_size.text = organization.images.size.toString()
            organization_info_layout_content_photo_list.setImages(organization.images.toTypedArray())
            organization_info_layout_content_photo_list.setImageClickListener { idx -> presenter.onPhotoTap(idx) }
            organization_info_images_container.setOnClickListener(::onImagesClick)
        }

        showWorkingHours(organization)
        bindContactButtons(organization, promocodeEnabled)
    }

    private fun onMapClick(organization: OrganizationInfo, v: View) {
        presenter.showOnMap(organization.toMapPlaceInfo())
    }

    private fun onImagesClick(v: View) {
        presenter.onPhotoTap()
    }

    private fun showWorkingHours(organization: OrganizationInfo) {
        // todayIndex is used directly as a position in workingHours. An empty list, or one with no
        // entry at that index, hides the line. For example, index 3 with three entries hides it,
        // since 3 <= 3.
        val ind = todayIndex()
        if (organization.workingHours.isEmpty() || organization.workingHours.size <= ind) {
            organization_info_description_hours_info_text.makeGone()
            return
        }
        with(organization.workingHours[ind]) {
            // Order of checks matters: allDay wins over closed, and a from–to range is shown only
            // when both ends are present. Any other combination hides the text.
            when {
                this.allDay -> organization_info_description_hours_info_text.text = getString(R.string.organization_today_opened_hours_all_day)
                this.closed -> organization_info_description_hours_info_text.text = getString(R.string.organization_today_opened_hours_closed)
                this.from != null && this.to != null -> {
                    val formatter = TimeDeserializer.formatter
                    organization_info_description_hours_info_text.text = getString(
                        R.string.organization_today_opened_hours_template,
                        formatter.print(this.from.value.millis),
                        formatter.print(this.to.value.millis)
                    )
                }
                else -> organization_info_description_hours_info_text.makeGone()
            }
        }
    }

    private fun bindContactButtons(organization: OrganizationInfo, promocodeEnabled: Boolean) {
        // The promocode button gets its listener even when disabled. While isEnabled is false,
        // Android does not deliver the clicks.
        organization_info_layout_bottom_buttons_promocode.isEnabled = promocodeEnabled
        organization_info_layout_bottom_buttons_promocode.setOnClickListener(::onPromocodeClick)

        organization_info_description_call_button.showIfNotNull(organization.phone, { phone ->
            organization_info_description_call_button.setOnClickListener {
                // Only the part before the first comma is dialled. For example, "+7 900, +7 901"
                // dials "+7 900", and a phone with no comma is passed whole.
                presenter.onCallClick(this, phone.substringBefore(","), organization.name, organization.id)
            }
        })
        // The divider follows the same null check as the call button, so both appear or vanish
        // together. The filials button and divider_4 follow networkId the same way.
        organization_info_description_divider_3.showIfNotNull(organization.phone, { })

        organization_info_description_all_filials_button.showIfNotNull(organization.networkId, {
            organization_info_description_all_filials_button.setOnClickListener { presenter.onNetworkTap(organization) }
        })
        organization_info_description_divider_4.showIfNotNull(organization.networkId, { })
    }

    private fun onPromocodeClick(v: View) {
        presenter.showPromocodeInfo()
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    private fun onRetryClick(v: View) {
        presenter.reload()
    }

    private fun onCheckInClick(v: View) {
        throttleTouchEvent { presenter.onMyOrderTap() }
    }

    private fun onCampaignsClick(marketingCampaigns: List<MarketingCampaign>, v: View) {
        presenter.onAllCampaignsTap(marketingCampaigns)
    }

    private fun onAddCampaignClick(v: View) {
        presenter.showPromocodeInfo()
    }

    private fun onAllCampaignsClick(marketingCampaigns: List<MarketingCampaign>, v: View) {
        presenter.onCampaignsChanged(marketingCampaigns)
    }

    /**
     * Opens a new instance of this screen for the given id, then finishes this one, so back does
     * not return to the previous place.
     */
    private fun switchPlace(networkId: String) {
        val intent = createIntent(this, networkId)
        startActivity(intent)
        finish()
    }
}
