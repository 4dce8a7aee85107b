/*
 * Shows one marketing campaign in a bottom sheet and serves as the passive view of
 * MarketingCampaignPresenter. The presenter is built from the extras that newIntent writes into
 * the launching Intent. Click handlers only forward user actions to the presenter, and the
 * presenter drives the screen back through showContent, toggleFavorite, setActivateViewState,
 * setInviteButtonState and the navigation methods. showContent picks one of three action layouts:
 * promocode activation, referral invites, or a plain show-places button. The screen ends only
 * through close, which returns the presenter's result string to the caller when one is given.
 */
package ru.evnovel.guestapp.ui.activity.marketing_campaign

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.ui.clicks.throttleTouchEvent
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferrerStatus
import com.redmadrobot.plazius.model.app.promocode.PromocodeCampaignPlaceInfo
import de.hdodenhof.circleimageview.CircleImageView
import com.bumptech.glide.Glide
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter
import ru.evnovel.guestapp.presentation.view.marketing_campaign.MarketingCampaignView
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.guestapp.ui.activity.promocode.EnterPromocodeActivity
import ru.evnovel.guestapp.ui.view.campaign.promocodes.CampaignActivatePromocodeStateView
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem
import app.rx2.LogoImageTarget
import app.rx2.buildShareTargetLabels
import app.rx2.createShareChooser
import app.rx2.setVisibleIf
import app.rx2.setVisibleOrInvisible

class MarketingCampaignActivity :
    BottomSheetActivity(),
    MarketingCampaignView {

    companion object{
        private const val TAG = "MarketingCampaignActivity"

        /**
         * clickSource is required because provideCampaignInfoPresenter reads it back with !!,
         * while activatePromocode and orderId may be null. The campaign and organization are read
         * back with getSerializableExtra, so they travel as Serializable extras.
         */
        fun newIntent(context: Context,
                      marketingCampaign: MarketingCampaign,
                      organizationInfo: OrganizationInfo,
                      clickSource: String,
                      activatePromocode: String? = null,
                      orderId: String? = null): Intent {
            return Intent(context, MarketingCampaignActivity::class.java).apply {
                putExtra(KEY_MARKETING_CAMPAIGN, marketingCampaign)
                putExtra(KEY_ORGANIZATION_INFO, organizationInfo)
                putExtra(KEY_SOURCE, clickSource)
                putExtra(KEY_PROMOCODE, activatePromocode)
                putExtra(KEY_ORDER_ID, orderId)
            }
        }

        /**
         * Each key is prefixed with the class name, which keeps these extras apart from any other
         * keys in the same Intent.
         */
        private const val KEY_MARKETING_CAMPAIGN = "MarketingCampaignActivity.marketing_campaign"
        private const val KEY_ORGANIZATION_INFO = "MarketingCampaignActivity.organization_info"
        private const val KEY_SOURCE = "MarketingCampaignActivity.click_source"
        private const val KEY_PROMOCODE = "MarketingCampaignActivity.promocode"
        private const val KEY_ORDER_ID = "MarketingCampaignActivity.order_id"

        /**
         * The share chooser is started with this code, but onActivityResult acts only on 123, so
         * the chooser's result never reaches the presenter.
         */
        private const val SHARE_REQUEST_CODE = 1337
        const val ACTIVATE_CAMPAIGN_REQUEST_CODE = 9


        /**
         * Key under which close stores the result string when it finishes with RESULT_OK.
         */
        private const val RESULT_DATA = "MarketingCampaignActivity.result_data"
    }

    /**
     * The MVP library calls this through
     * MarketingCampaignActivityPresentersBinder.providePresenter. An Intent not built by newIntent
     * fails here, either at the casts or at the !! on the source extra.
     */
    @ProvidePresenter
    fun provideCampaignInfoPresenter(): MarketingCampaignPresenter {
        val marketingCampaign = intent.getSerializableExtra(KEY_MARKETING_CAMPAIGN) as MarketingCampaign
        val organizationInfo = intent.getSerializableExtra(KEY_ORGANIZATION_INFO) as OrganizationInfo
        val source = intent.getStringExtra(KEY_SOURCE)!!
        val promocode = intent.getStringExtra(KEY_PROMOCODE)
        val orderId = intent.getSerializableExtra(KEY_ORDER_ID) as String?
        return MarketingCampaignPresenter(marketingCampaign, organizationInfo, source, promocode, orderId)
    }

    /**
     * The binder assigns this field, and it is internal so that binder can reach it. Reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    internal lateinit var presenter: MarketingCampaignPresenter

    override val contentViewId: Int = R.layout.layout_marketing_campaign

    /**
     * Each handler only forwards to the presenter inside throttleTouchEvent. The invite and retry
     * buttons both call onInviteFriendClicked, and both show-places buttons call
     * onMarketingCampaignInfoClicked, so switching which one of a pair is visible does not change
     * the action.
     */
    override fun initViews(view: View) {
        findViewById<ImageButton>(R.id.buttonMarketingCampaignFavorite).setOnClickListener {
            throttleTouchEvent {
                presenter.onFavoriteClicked()
            }
        }
        findViewById<Button>(R.id.marketing_campaign_show_places_secondary_button).setOnClickListener {
            throttleTouchEvent {
                presenter.onMarketingCampaignInfoClicked()
            }
        }
        findViewById<Button>(R.id.marketing_campaign_referral_invite_friends_button).setOnClickListener {
            throttleTouchEvent {
                presenter.onInviteFriendClicked()
            }
        }
        findViewById<Button>(R.id.marketing_campaign_referral_invite_friends_retry_button).setOnClickListener {
            throttleTouchEvent {
                presenter.onInviteFriendClicked()
            }
        }
        findViewById<Button>(R.id.marketing_campaign_show_places_button).setOnClickListener {
            throttleTouchEvent {
                presenter.onMarketingCampaignInfoClicked()
            }
        }
        findViewById<CampaignActivatePromocodeStateView>(R.id.viewCampaignActivatePromocodeState)
            .setOnActivateButtonClick {
                throttleTouchEvent {
                    presenter.onActivatePromocodeCampaignClicked()
                }
            }
    }

    override fun switchToCampaignPlacesScreen(marketingCampaignId: String, organizationInfo: OrganizationInfo) {
        startActivity(Router.getMarketingCampaignPlacesIntent(this, marketingCampaignId, organizationInfo))
    }

    override fun navigateToSharing(shareLink: ShareLink) {
        val url = shareLink.link
        // The broadcast is mutable so the chooser can add the chosen component, and uses request
        // code 0, so every share reuses one PendingIntent, and FLAG_UPDATE_CURRENT refreshes it each time.
        val popupIntent =
            PendingIntent.getBroadcast(this, 0, Intent("ru.evnovel.mobile.app_chosen").setPackage(packageName),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        // The shared text is the message, a newline, then the link. For example, message "Join us"
        // and link L produce "Join us\nL".
        val shareIntent = createShareChooser(this,
                "${shareLink.message}\n$url",
                popupIntent.intentSender)
        // The presenter is notified before the chooser starts, so it receives the component
        // returned by buildShareTargetLabels at that moment.
        presenter.onOpeningChooser(buildShareTargetLabels(this))
        startActivityForResult(shareIntent, SHARE_REQUEST_CODE)
    }

    /**
     * The literal request code 123 used here must match the check in onActivityResult, or the
     * presenter will not be told that the user returned.
     */
    override fun switchToEnterPromocodeScreen(placeInfo: PromocodeCampaignPlaceInfo, placeId: String, campaignId: String) {
        startActivityForResult(
            EnterPromocodeActivity.getIntent(this, placeInfo, placeId, campaignId),
            123)
    }

    /**
     * A non-null result finishes with RESULT_OK and the string under RESULT_DATA. A null result
     * finishes with RESULT_CANCELED and no data.
     */
    override fun close(result: String?) {
        this.let {
            if (result != null) {
                val data = Intent().apply {
                    putExtra(RESULT_DATA, result)
                }
                setResult(Activity.RESULT_OK, data)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
        }
    }

    /**
     * Only the request code is checked; resultCode and data are ignored. The presenter is
     * therefore notified even when the promocode screen was cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 is the request code used when opening the promocode entry screen
        if(requestCode == 123){
            presenter.onReturnedFromEnteringPromocode()
        }
    }

    override fun showContent(marketingCampaign: MarketingCampaign, organizationInfo: OrganizationInfo, promocode: String?) {
        // The error drawable is the same as the placeholder, so a failed or missing campaign image
        // looks the same as one that is still loading.
        val imageUrl = marketingCampaign.imageUrl?.value ?: ""
        Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.campaigns_no_photo_placeholder)
                .error(R.drawable.campaigns_no_photo_placeholder)
                .into(findViewById<ImageView>(R.id.imageViewCampaignInfoImage))

        // The logo is decoded as a bitmap and passed to LogoImageTarget along with a size
        // dimension. dontAnimate turns off Glide's transition for this load.
        Glide.with(this)
                .load(organizationInfo.logoImageUrl?.value)
                .asBitmap()
                .placeholder(R.drawable.placeholder_place_large)
                .error(R.drawable.placeholder_place_large)
                .dontAnimate()
                .into(LogoImageTarget(findViewById<CircleImageView>(R.id.campaign_organization_image),
                        R.dimen.organization_logo_normal_x_feed))

        // With no end date the view is hidden, and getMarketingCampaignDatesText returns null, so
        // the text is empty as well.
        findViewById<TextView>(R.id.marketing_campaign_dates).setVisibleIf(marketingCampaign.to != null)
        findViewById<TextView>(R.id.marketing_campaign_dates).text = getMarketingCampaignDatesText(
            this,
            marketingCampaign.to)
        findViewById<TextView>(R.id.textViewCampaignInfoTitle).text = getString(
            R.string.marketing_campaign_info_template,
            organizationInfo.name)
        findViewById<TextView>(R.id.textViewCampaignName).text = marketingCampaign.name
        findViewById<TextView>(R.id.textViewCampaignInfoDescription).text = marketingCampaign.description
        // Branch order decides the layout. A campaign with an unactivated activatable descriptor
        // shows the promocode block even if it is a referral. A referral whose descriptor is
        // already activated falls through to the referral actions. Everything else gets only the
        // main show-places button.
        val activatableDescriptor = marketingCampaign.activatableCampaignDescriptor
        if(activatableDescriptor != null && !activatableDescriptor.activated){
            findViewById<Group>(R.id.marketing_campaign_promocode_views_group).setVisibleIf(true)
            // The hint text is filled only when a promocode was passed in. Without one, the hint
            // stays hidden through setVisibleOrInvisible.
            if(promocode != null){
                findViewById<TextView>(R.id.marketing_campaign_promocode_hint).text =
                    getString(R.string.marketing_campaign_promocode_hint_template, promocode)
            }
            findViewById<TextView>(R.id.marketing_campaign_promocode_hint).setVisibleOrInvisible(promocode != null)
            // The activate control always starts in ACTIVATE here; later changes arrive through
            // setActivateViewState.
            findViewById<CampaignActivatePromocodeStateView>(R.id.viewCampaignActivatePromocodeState).setState(
                PromocodeCampaignListItem.State.ACTIVATE)
            findViewById<Button>(R.id.marketing_campaign_show_places_secondary_button).setVisibleIf(true)
        } else if(marketingCampaign is MarketingCampaignReferral){
            findViewById<Group>(R.id.marketing_campaign_referral_actions_group).setVisibleIf(true)
            // Any referrer status other than CAN_NOT_BE_REFERRER shows the invite button and the
            // progress bar together at first. setInviteButtonState later shows just the view that
            // matches the state.
            val isReferrer = marketingCampaign.descriptor.referrerStatus != ReferrerStatus.CAN_NOT_BE_REFERRER
            findViewById<Button>(R.id.marketing_campaign_referral_invite_friends_button).setVisibleIf(isReferrer)
            findViewById<ProgressBar>(R.id.marketing_campaign_referral_invite_progress).setVisibleIf(isReferrer)
            findViewById<Button>(R.id.marketing_campaign_show_places_secondary_button).setVisibleIf(true)
        } else {
            findViewById<Button>(R.id.marketing_campaign_show_places_button).setVisibleIf(true)
        }
    }

    override fun showError(text: String) {
        showErrorSnack(this, text)
    }

    override fun toggleFavorite(isFavorite: Boolean) {
        findViewById<ImageButton>(R.id.buttonMarketingCampaignFavorite).isSelected = isFavorite
    }

    override fun setActivateViewState(state: PromocodeCampaignListItem.State) {
        findViewById<CampaignActivatePromocodeStateView>(R.id.viewCampaignActivatePromocodeState).setState(state)
    }

    /**
     * Each of the three views is visible only for its own state. For example, Loading shows the
     * progress bar and leaves the invite and retry buttons invisible.
     */
    override fun setInviteButtonState(state: MarketingCampaignPresenter.InviteFriendButtonState) {
        findViewById<Button>(R.id.marketing_campaign_referral_invite_friends_button).setVisibleOrInvisible(state == MarketingCampaignPresenter.InviteFriendButtonState.Button)
        findViewById<ProgressBar>(R.id.marketing_campaign_referral_invite_progress).setVisibleOrInvisible(state == MarketingCampaignPresenter.InviteFriendButtonState.Loading)
        findViewById<Button>(R.id.marketing_campaign_referral_invite_friends_retry_button).setVisibleOrInvisible(state == MarketingCampaignPresenter.InviteFriendButtonState.ButtonRetry)
    }

    /**
     * super is not called, so Back does not finish the activity on its own. Leaving the screen
     * goes through close.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
