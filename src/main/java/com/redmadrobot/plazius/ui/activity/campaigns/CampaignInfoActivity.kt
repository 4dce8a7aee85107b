/*
 * Shows one marketing campaign's details and, for referral campaigns, lets the user invite
 * friends. createIntent stores the campaign and organization in the launch intent, and
 * providePresenter reads them back to build the presenter. The view callback showCampaignInfo
 * fills in the images, name, description and date range, and decides which action buttons and
 * badges appear. Button taps go back to the presenter, which toggles the second action between its
 * progress and button states through showButtonLoading and hideButtonLoading. Sharing callbacks
 * are passed on to the presenter together with share target labels built for this context.
 */
package com.redmadrobot.plazius.ui.activity.campaigns

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.format.DateFormat
import account.FeatureFlags
import app.ui.clicks.throttleTouchEvent
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.MarketingCampaignReferral
import com.redmadrobot.plazius.model.app.marketing_campaigns.referrals.ReferrerStatus
import com.redmadrobot.plazius.ui.activity.campaigns.referral.ReferralBaseActivity
import app.rx2.showErrorSnackbar
import app.di.AppComponentProvider
import images.SimpleRequestListener
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_campaign_info.*
import app.marketing.MarketingCampaignView2
import org.joda.time.DateTime
import app.referral2.ReferralCampaignPresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import app.rx2.DimenUtils
import app.rx2.LogoImageTarget
import app.rx2.buildShareTargetLabels
import app.rx2.makeVisible
import app.rx2.setPaddingBottom

class CampaignInfoActivity : ReferralBaseActivity(), MarketingCampaignView2 {

    companion object {

        /**
         * Extra keys shared by createIntent and providePresenter; renaming one without the other
         * makes the read-back cast fail.
         */
        private const val arg_marketing_campaign = "CampaignInfoActivity.marketing_campaign"
        private const val arg_organization_info = "CampaignInfoActivity.organization_info"

        /**
         * The only path that gives this screen its data, since providePresenter expects both
         * extras to be present.
         */
        fun createIntent(context: Context, marketingCampaign: MarketingCampaign,
                         organizationInfo: OrganizationInfo): Intent {
            val intent = Intent(context, CampaignInfoActivity::class.java)
            intent.putExtra(arg_marketing_campaign, marketingCampaign)
            intent.putExtra(arg_organization_info, organizationInfo)

            return intent
        }
    }

    /**
     * Read in showCampaignInfo to decide whether the first action button is shown.
     */
    @Inject
    lateinit var appConfigManager: FeatureFlags

    @InjectPresenter
    lateinit var presenter: ReferralCampaignPresenter

    /**
     * Injection runs in the constructor, so appConfigManager is already set before any lifecycle
     * or view callback uses it.
     */
    init {
        AppComponentProvider.get().getDeviceComponent().inject(this)
    }

    @ProvidePresenter
    fun providePresenter(): ReferralCampaignPresenter {
        // Both extras are read with getSerializableExtra and cast to non-null types, so a missing
        // extra throws here rather than producing a null presenter argument.
        val marketingCampaign = intent.getSerializableExtra(arg_marketing_campaign) as MarketingCampaign
        val organizationInfo = intent.getSerializableExtra(arg_organization_info) as OrganizationInfo
        return ReferralCampaignPresenter(marketingCampaign, organizationInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_campaign_info)
        setupToolbar()
    }

    override fun onChoseAppToShare(applicationName: String) {
        // The presenter gets the chosen app name together with labels for the possible share
        // targets.
        presenter.onChoseAppToShare(applicationName, buildShareTargetLabels(this))
    }

    override fun onOpenChooserIntentSent(applicationsList: String) {
        presenter.onOpeningChooser(applicationsList)
    }

    override fun onUserReturnedFromSharing() {
        // Nothing to do when the user comes back from sharing
    }

    override fun showError(text: String) {
        showErrorSnackbar(text)
    }

    override fun showButtonLoading() {
        campaign_info_campaign_second_action.showProgress()
    }

    override fun hideButtonLoading() {
        campaign_info_campaign_second_action.showButton()
    }

    /**
     * Showing content only restores the second action button from its progress state.
     */
    override fun showCampaignContent() = hideButtonLoading()

    private fun setupToolbar() {
        view_toolbar_left_icon.makeVisible()
        view_toolbar_left_icon.setOnClickListener {
            throttleTouchEvent {
                onBackPressed()
            }
        }
        view_toolbar_title.text = getString(R.string.campaigns_toolbar_campaign_info)
    }

    override fun showCampaignInfo(marketingCampaign: MarketingCampaign,
                                  organizationInfo: OrganizationInfo) {
        // A null campaign image URL is loaded as an empty string, and the same no-photo drawable
        // serves as both placeholder and error image.
        Glide.with(this)
                .load( marketingCampaign.imageUrl?.value ?: "")
                .placeholder(R.drawable.campaigns_no_photo_placeholder)
                .error(R.drawable.campaigns_no_photo_placeholder)
                .into(campaign_info_layout_campaign_image)

        // The logo view is made visible only once its bitmap arrives, so a failed load leaves it
        // with the visibility set in the layout.
        Glide.with(this)
                .load( organizationInfo.logoImageUrl?.value ?: "")
                .asBitmap()
                .listener(object : SimpleRequestListener<String, Bitmap>() {
                    override fun onResourceReady(resource: Bitmap): Boolean {
                        campaign_info_layout_organization_image.makeVisible()
                        // Returning false lets Glide still deliver the bitmap to LogoImageTarget
                        // after this listener runs.
                        return false
                    }
                })
                .into(LogoImageTarget(campaign_info_layout_organization_image, R.dimen.organization_logo_big))

        campaign_info_layout_campaign_name.text = marketingCampaign.name
        campaign_info_layout_campaign_description.text = marketingCampaign.description
        campaign_info_layout_campaign_date.text = formatPeriod(marketingCampaign.from.value,
                                       marketingCampaign.to?.value)

        // The button appears only when the feature flag is on; a tap notifies the presenter first,
        // then opens the campaign's places screen for this organization.
        if (appConfigManager.showCampaignAllFilialsButton()) {
            campaign_info_campaign_first_action.makeVisible()
            campaign_info_campaign_first_action.setOnClickListener {
                throttleTouchEvent {
                    presenter.onShareClicked()
                    startActivity(Router.getMarketingCampaignPlacesIntent(this,
                                                                          marketingCampaign.id,
                                                                          organizationInfo))
                }
            }
        }

        // The invite button is shown only for referral campaigns whose referrer status allows it,
        // and the description then gets 94 dp of extra bottom padding.
        if(marketingCampaign is MarketingCampaignReferral &&
                marketingCampaign.descriptor.referrerStatus != ReferrerStatus.CAN_NOT_BE_REFERRER) {
            campaign_info_campaign_second_action.makeVisible()
            campaign_info_layout_campaign_description.setPaddingBottom(DimenUtils.dpToPx(94))

            campaign_info_campaign_second_action.setOnClickListener {
                throttleTouchEvent {
                    presenter.onInviteFriendClicked(marketingCampaign.id)
                }
            }
        }

        // The activated badge needs a non-null descriptor with activated set to true; a null
        // descriptor or false leaves the view as the layout has it.
        if(marketingCampaign.activatableCampaignDescriptor?.activated == true) {
            campaign_info_campaign_activated.makeVisible()
        }
    }

    /**
     * Joins the "from" text with an optional "to" text; with no end date, only the "from" string
     * with its formatted date is returned.
     */
    private fun formatPeriod(from:DateTime, to: DateTime?): String{
        return "${getString(R.string.campaigns_card_from_date, formatDate(from).toString())}" +
                "${to?.let { getString(R.string.campaigns_card_to_date, formatDate(to).toString()) } ?: ""}"
    }

    private fun formatDate(time: DateTime): CharSequence {
        // Formats with the pattern dd.MM.yyyy, giving a zero-padded two-digit day and month and a
        // four-digit year, separated by dots.
        return DateFormat.format("dd.MM.yyyy", time.toDate())
    }
}
