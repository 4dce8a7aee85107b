/*
 * Shows one place's screen as three tabs: wallet/privileges, campaigns and info. The injector
 * reads the PlaceScreenData extra written by getIntent and builds the place component, which
 * injects the presenter. Moxy then takes that same presenter through providePlacePresenter.
 * initViews builds each tab's adapter, loading shimmer and decorator and hands them to
 * place_container. The presenter drives the screen through the PlaceView methods, which either
 * forward data to place_container or start another activity. Injection must finish before
 * initViews runs, because the tab builders read the lateinit presenter and would throw if it were
 * still unset.
 */
package ru.evnovel.guestapp.ui.features.place

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.DiffUtil

import app.checkin5.createIntentFromPlace
import app.di.AppComponentController
import app.navigation2.NavigationChooser
import app.rx2.IntentUtils

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.facebook.shimmer.ShimmerFrameLayout
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_place.place_container

import ru.evnovel.guestapp.core.di.ComponentController
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.activity.marketing_campaign.PlaceMarketingCampaignsListActivity
import ru.evnovel.guestapp.ui.activity.profile.webreservation.WebReservationActivity
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity
import ru.evnovel.guestapp.ui.adapters.campaigns.CampaignBigCardDelegate
import ru.evnovel.guestapp.ui.adapters.common.LoadingDelegate
import ru.evnovel.guestapp.ui.adapters.common.StubDelegate
import ru.evnovel.guestapp.ui.adapters.diff.PlaceTabDiffer
import ru.evnovel.guestapp.ui.adapters.organization.TitleBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.info.ActiveBubblesBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.info.AddressBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.info.InactiveBubblesBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.info.NetworkBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.info.OpenHoursBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.info.ServicesBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.info.TextBlockDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.AbonementDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.BonusesDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.CouponDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.GiftDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.HorizontalDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.PrivilegesTitleDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.RankDelegate
import ru.evnovel.guestapp.ui.adapters.organization.loyalty.SubtitleDelegate
import ru.evnovel.guestapp.ui.adapters.profile.promocode.PromocodeCampaignBigCardDelegate
import ru.evnovel.guestapp.ui.adapters.profile.wallets.WalletsListDelegate
import ru.evnovel.guestapp.ui.decorator.place.PlaceHorizontalLoyaltyItemDecorator
import ru.evnovel.guestapp.ui.decorator.place.PlacePrivilegesBottomItemDecorator
import ru.evnovel.guestapp.ui.decorator.place.PlaceVerticalItemDecorator
import ru.evnovel.guestapp.ui.model.organization.CampaignsTab
import ru.evnovel.guestapp.ui.model.organization.InfoTab
import ru.evnovel.guestapp.ui.model.organization.PlaceHeaderData
import ru.evnovel.guestapp.ui.model.organization.PlaceTabData
import ru.evnovel.guestapp.ui.model.organization.PrivilegesTab
import ru.evnovel.guestapp.ui.view.recycler.AsyncListDifferDelegationAdapter

import ru.platius.mobile.R
import app.rx2.showInfoSnack2

class PlaceActivity : BaseActivity(), PlaceView {

    /**
     * Filled by the place component in injector, and also returned to Moxy by
     * providePlacePresenter, so Dagger and Moxy share one instance.
     */
    @Inject
    @InjectPresenter
    internal lateinit var presenter: PlacePresenter

    /**
     * Built with the activity itself when the instance is created. Only showRoute uses it, to
     * check for a navigation app and start one.
     */
    private val routeManager = NavigationChooser(this)

    /**
     * Both casts are unchecked. A missing KEY_PLACE_DATA extra, or a controller that is not an
     * AppComponentController, throws here instead of opening an empty screen, so start this screen
     * only through getIntent.
     */
    override val injector: (ComponentController) -> Unit = {
        val placeScreenData = intent.getSerializableExtra(KEY_PLACE_DATA) as PlaceScreenData
        (it as AppComponentController).getPlaceComponent(placeScreenData).inject(this)
    }

    override val contentViewId = R.layout.activity_place

    /**
     * The stable/fullscreen flags let the content draw behind the status bar while keeping insets
     * steady. initTabs comes after because the tabs need the inflated place_container.
     */
    override val initViews: (Bundle?) -> Unit = {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        initTabs()
    }

    /**
     * Title clicks go to place_container, which handles expanding the card itself. Card clicks go
     * to the presenter. The stub's retry reuses onRetryLoyaltyTabClicked, the same reload the
     * wallet tab and the promocode result use.
     */
    private fun getCampaignsTab(differ: DiffUtil.ItemCallback<DisplayableItem>): CampaignsTab {
        return CampaignsTab(
            container = FrameLayout(this),
            adapter = AsyncListDifferDelegationAdapter(
                arrayOf(
                    LoadingDelegate(R.layout.layout_campaigns_tab_loading),
                    StubDelegate(presenter::onRetryLoyaltyTabClicked),
                    TitleBlockDelegate.titleBlockDelegate(place_container::onCampaignsTitleClicked),
                    CampaignBigCardDelegate(true, presenter::onCampaignClicked),
                    PromocodeCampaignBigCardDelegate(
                        onClickListener = presenter::onPromocodeCampaignClicked,
                        onActivateClickListener = presenter::onActivatePromocodeCampaignClicked
                    )
                ),
                differ
            ),
            loading = LayoutInflater.from(this).inflate(
                R.layout.item_place_tab_loyalty_loading, null, false
            ) as ShimmerFrameLayout,
            itemDecorator = PlaceVerticalItemDecorator()
        )
    }

    /**
     * Unlike the other two tabs, this one registers no LoadingDelegate or StubDelegate and passes
     * no itemDecorator. Its loading state comes only from the shimmer view.
     */
    private fun getInfoTab(differ: DiffUtil.ItemCallback<DisplayableItem>): InfoTab {
        return InfoTab(
            container = FrameLayout(this),
            adapter = AsyncListDifferDelegationAdapter(
                arrayOf(
                    AddressBlockDelegate(presenter::onMapClicked),
                    TextBlockDelegate(),
                    TitleBlockDelegate.titleBlockDelegate(place_container::onInfoTitleClicked),
                    OpenHoursBlockDelegate(),
                    InactiveBubblesBlockDelegate(),
                    ServicesBlockDelegate(presenter::onServiceClicked),
                    ActiveBubblesBlockDelegate(presenter::onActiveBubbleClicked),
                    NetworkBlockDelegate(presenter::onAllNetworkPlacesClicked)
                ),
                differ
            ),
            loading = LayoutInflater.from(this).inflate(
                R.layout.item_place_tab_info_loading, null, false
            ) as ShimmerFrameLayout
        )
    }

    /**
     * Both PrivilegesTitleDelegate and TitleBlockDelegate toggle this same card. Coupons,
     * abonements and gifts are not top-level rows: they are nested inside one horizontal row,
     * which gets its own PlaceHorizontalLoyaltyItemDecorator.
     */
    private fun getWalletTab(differ: DiffUtil.ItemCallback<DisplayableItem>): PrivilegesTab {
        return PrivilegesTab(
            container = FrameLayout(this),
            adapter = AsyncListDifferDelegationAdapter(
                arrayOf(
                    LoadingDelegate(R.layout.layout_privileges_tab_loading),
                    PrivilegesTitleDelegate.privilegesTitleDelegate(place_container::togglePrivilegesTab),
                    TitleBlockDelegate.titleBlockDelegate(place_container::togglePrivilegesTab),
                    BonusesDelegate.bonusesDelegate(),
                    WalletsListDelegate.walletDelegate(),
                    SubtitleDelegate.subtitleDelegate(presenter::showAboutScreen),
                    HorizontalDelegate.horizontalDelegate(
                        PlaceHorizontalLoyaltyItemDecorator(),
                        CouponDelegate.couponDelegate(presenter::onCouponClick),
                        AbonementDelegate.abonementDelegate(presenter::onAbonementClick),
                        GiftDelegate.giftDelegate(presenter::onGiftClicked),
                        GiftDelegate.giftGroupDelegate(presenter::onGiftClicked),
                        GiftDelegate.giftWithCampaignDelegate(presenter::onGiftProgressClicked)
                    ),
                    RankDelegate.rankDelegate(),
                    RankDelegate.rankNotificationDelegate(),
                    StubDelegate(presenter::onRetryLoyaltyTabClicked)
                ),
                differ
            ),
            loading = LayoutInflater.from(this).inflate(
                R.layout.item_place_tab_loyalty_loading, null, false
            ) as ShimmerFrameLayout,
            itemDecorator = PlacePrivilegesBottomItemDecorator()
        )
    }

    private fun initTabs() {
        // A single differ instance is shared by all three adapters, so item identity and content
        // rules match across the tabs.
        val differ = PlaceTabDiffer()
        // Arguments go in this order: the close callback, then the wallet, campaigns and info
        // tabs. The bound references created in the builders capture the already-injected
        // presenter.
        place_container.init(
            { presenter.onCloseClick() },
            getWalletTab(differ),
            getCampaignsTab(differ),
            getInfoTab(differ),
        )
    }



    override fun closeScreen() {
        finish()
    }

    override fun deleteCampaignsTab() {
        place_container.deleteCampaignsTab()
    }

    /**
     * Removes both loyalty-related tabs by calling the two single-tab overrides, wallet first.
     * Only the info tab is left.
     */
    override fun deleteLoyaltyTabs() {
        deleteWalletTab()
        deleteCampaignsTab()
    }
    override fun deleteWalletTab() {
        place_container.deleteWalletTab()
    }

    /**
     * Only an OK result from the promocode screen reloads the loyalty data. A cancelled result, or
     * any other request code, only reaches super.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // 123 is the request code of the promocode entry screen
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            presenter.onRetryLoyaltyTabClicked()
        }
    }

    /**
     * place_container gets the first chance at the back press. Only when it returns false does the
     * default behaviour, normally finishing the activity, run.
     */
    override fun onBackPressed() {
        if (!place_container.interceptBackPress()) {
            super.onBackPressed()
        }
    }
    override fun openPrivilegesCard() {
        place_container.togglePrivilegesTab()
    }

    override fun performPhoneCall(phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in rather than calling. The resolve
        // check avoids the ActivityNotFoundException that startActivity would throw when no app
        // handles the intent.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        if (IntentUtils.canBeResolved(intent)) {
            startActivity(intent)
        } else {
            showInfoSnack2(this, getString(R.string.error_cannot_make_a_call))
        }
    }

    /**
     * Moxy calls this instead of creating its own presenter, so the injected instance, with its
     * component-provided dependencies, is the one bound to this view.
     */
    @ProvidePresenter
    fun providePlacePresenter(): PlacePresenter = presenter

    override fun showCampaignsTabData(data: List<DisplayableItem>) {
        place_container.showCampaignsTabData(data)
    }

    /**
     * Hides the favorite progress first, so a failed favorite toggle does not leave its spinner
     * running behind the snackbar.
     */
    override fun showError(errorText: String) {
        place_container.hideFavoriteProgress()
        showInfoSnack2(this, errorText)
    }

    override fun showHeaderData(data: PlaceHeaderData) {
        // The gallery callback passes the container's argument straight to onGalleryClicked.
        place_container.showHeaderData(data) { presenter.onGalleryClicked(it) }

    }

    override fun showInfoTabData(data: List<PlaceTabData>) {
        place_container.showInfoTabData(data)
    }

    override fun showLoading() {
        place_container.showLoading()
    }

    override fun showRoute(coordinates: Coordinates) {
        // When no navigation app is installed, the user gets a snackbar instead of a crash or
        // silence.
        if (routeManager.hasAvailableApp()) {
            routeManager.startNavigation(coordinates)
        } else {
            showInfoSnack2(this, getString(R.string.place_tab_error_route))
        }
    }

    /**
     * closeOnClick only chooses the button action. For example, true makes the button call
     * onCloseClick and leave the screen, while false wires it to onCommonRetryClicked to reload.
     * The subtitle may be null and is passed through unchanged.
     */
    override fun showStub(title: String, buttonText: String, image: Int, subtitle: String?, closeOnClick: Boolean) {
        val onClick = if (closeOnClick) presenter::onCloseClick else presenter::onCommonRetryClicked
        place_container.showStub(title, buttonText, image, onClick, subtitle)
    }

    override fun showWalletTabData(data: List<DisplayableItem>) {
        place_container.showWalletTabData(data)
    }

    override fun switchToCheckIn(place: Place) {
        startActivity(createIntentFromPlace(this, place))
    }

    /**
     * The request code 123 must match the check in onActivityResult. If the two differ, an entered
     * promocode would not trigger the loyalty reload.
     */
    override fun switchToEnterPromocodeScreen(placeInfo: PromocodeCampaignPlaceInfo, placeId: String, campaignId: String?) {
        startActivityForResult(
            EnterPromocodeActivity.getIntent(this, placeInfo, placeId, campaignId),
            123
        )
    }

    /**
     * The click source is fixed to PLACE, so the campaign screen always records that it was opened
     * from a place.
     */
    override fun switchToMarketingCampaignScreen(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo) {
        startActivity(
            Router.getMarketingCampaignScreenIntent(
                context = this,
                marketingCampaign = marketingCampaign,
                organizationInfo = organizationInfo,
                clickSource = Events.CampaignScreenSource.PLACE.value
            )
        )
    }

    override fun switchToMarketingCampaignsListScreen(
        marketingCampaigns: List<MarketingCampaign>,
        organizationInfo: OrganizationInfo
    ) {
        startActivity(PlaceMarketingCampaignsListActivity.getIntent(this, marketingCampaigns, organizationInfo))
    }

    override fun switchToReservation(baseUrl: String, bookingId: Long) {
        startActivity(WebReservationActivity.newIntent(this, baseUrl, bookingId))
    }

    override fun switchToInstagram(username: String) {

    }

    override fun switchToWebsite(url: String) {
        // Uri.parse does not validate the url. Whether it opens depends only on some app resolving
        // ACTION_VIEW for it, otherwise the user gets a snackbar.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (IntentUtils.canBeResolved(intent)) {
            startActivity(intent)
        } else {
            showInfoSnack2(this, getString(R.string.place_tab_error_unable_to_open_link))
        }
    }

    /**
     * The container both draws the favorite state and invokes onFavoriteClick with the ShortPlace,
     * so the presenter keeps the toggle logic.
     */
    override fun updateFavorite(place: ShortPlace, onFavoriteClick: (ShortPlace) -> Unit) {
        place_container.updateFavorite(place, onFavoriteClick)
    }
    /**
     * Carried inside PlaceScreenData through getIntent. NONE is the default when a caller does not
     * name a card.
     */
    enum class DefaultOpenCard {
        NONE, PRIVILEGES, CAMPAIGNS, INFO
    }
    companion object {
        private const val TAG = "PlaceActivity"

        /**
         * Used both by getIntent to write the extra and by injector to read it back, so the two
         * sides must use the same key.
         */
        private const val KEY_PLACE_DATA = "PlaceActivity.place_data"

        /**
         * Wraps the numeric id as PlaceId.Afisha. The free-form extra is stored as compilationId.
         * The data is read back with getSerializableExtra in injector.
         */
        fun getIntent(context: Context, afishaId: Long, clickSource: String, extra: String?, delautOpenCard: DefaultOpenCard = DefaultOpenCard.NONE): Intent {
            val intent = Intent(context, PlaceActivity::class.java)
            intent.putExtra(KEY_PLACE_DATA, PlaceScreenData(
                    placeId = PlaceId.Afisha(afishaId),
                    clickSource = clickSource,
                    compilationId = extra,
                    defaultOpenCard = delautOpenCard
            ))
            return intent
        }

        /**
         * Entry for a place known by its Evnovel id; otherwise the same as the Afisha variant.
         */
        fun getIntent(context: Context, evnovelId: String, clickSource: String, extra: String?, delautOpenCard: DefaultOpenCard = DefaultOpenCard.NONE): Intent {
            val intent = Intent(context, PlaceActivity::class.java)
            intent.putExtra(KEY_PLACE_DATA, PlaceScreenData(
                    placeId = PlaceId.Evnovel(evnovelId),
                    clickSource = clickSource,
                    compilationId = extra,
                    defaultOpenCard = delautOpenCard
            ))
            return intent
        }

    }

}
