/*
 * Displays the result of opening a referral link for one campaign, using a ReferralLinkPresenter
 * built from the campaign id and link id in the launch intent. The presenter picks the outcome by
 * calling one of the ReferralView methods: success with confetti, unavailable campaign, invalid
 * link, error snackbar or stub. Each layout-based outcome switches the StateViewGroup to content,
 * inflates its own layout into a shared container, and then fills views looked up by id. Button
 * clicks go back to the presenter. Navigation happens when the presenter calls
 * switchToMainActivity or switchToPlacesWhereCampaignAvailableScreen.
 */
package com.redmadrobot.evnovel.ui.activity.campaigns.referral

import com.bumptech.glide.Glide
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.confetti.ConfettiEmitterFactory
import app.confetti.ConfettiEmitters
import app.sharelink.ReferralView
import app.referral3.ReferralLinkPresenter
import app.rx2.buildShareTargetLabels
import com.redmadrobot.plazius.ui.activity.campaigns.referral.ReferralBaseActivity
import app.rx2.makeGone
import app.rx2.showErrorSnackbar
import app.rx2.showInfoSnack2
import app.styleable.BuildConfig
import com.redmadrobot.evnovel.ui.view.LoadingButton
import com.redmadrobot.evnovel.ui.view.RippleImageView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.view.StateViewGroup
import ru.platius.mobile.R

class ReferralActivity : ReferralBaseActivity(), ReferralView {

    companion object {
        /**
         * Keys written by createIntent and read by providePresenter and
         * switchToPlacesWhereCampaignAvailableScreen; all three must use the same constants.
         */
        private const val KEY_BUNDLE_GAMPAIGN_ID = "ReferralCampaignActivity.key_bundle_GAMPAIGN_ID"
        private const val KEY_BUNDLE_LINK_ID = "ReferralCampaignActivity.key_bundle_LINK_ID"

        fun createIntent(context: Context, campaignId: String, linkId: String): Intent {
            val intent = Intent(context, ReferralActivity::class.java)
            intent.putExtra(KEY_BUNDLE_GAMPAIGN_ID, campaignId)
            intent.putExtra(KEY_BUNDLE_LINK_ID, linkId)
            return intent
        }
    }


    @Suppress("unused")
    @InjectPresenter
    internal lateinit var referralPresenter: ReferralLinkPresenter

    /**
     * Both extras are required. The cast to String and the !! on the link id each throw if their
     * extra is absent, so this screen must be launched through createIntent.
     */
    @ProvidePresenter
    fun providePresenter(): ReferralLinkPresenter =
        ReferralLinkPresenter(
            intent.getSerializableExtra(KEY_BUNDLE_GAMPAIGN_ID) as String,
            intent.getStringExtra(KEY_BUNDLE_LINK_ID)!!
        )


    /**
     * Assigned only in showSuccess, before the start and stop lambdas that read it are posted.
     */
    private lateinit var animationController: ConfettiEmitters
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * creates the activity.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // X_BUILD selects an alternate layout; both variants need the ids looked up later, such as
        // referral_button_close, referral_state_view and referral_container.
        if (BuildConfig.X_BUILD) {
            setContentView(R.layout.activity_referral_x)
        } else {
            setContentView(R.layout.activity_referral)
        }

        findViewById<RippleImageView>(R.id.referral_button_close).setOnClickListener(::onCloseClick)
    }


    override fun showSuccess(
        title: CharSequence,
        body: String,
        imageUrl: String,
        isStarBonus: Boolean
    ) {
        // The success layout is inflated only after this call. Views such as emitter,
        // referral_success_layout and the title exist only after that inflate, so every lookup
        // below must follow it.
        findViewById<StateViewGroup>(R.id.referral_state_view).showContent()
        if (BuildConfig.X_BUILD) {
            inflateView(R.layout.layout_referral_success_x)
        } else {
            inflateView(R.layout.layout_referral_success)
        }

        animationController = ConfettiEmitters(
            ConfettiEmitterFactory.createEmitters(
                activity = this,
                emitter = findViewById(R.id.emitter),
                parentViewId = findViewById<ConstraintLayout>(R.id.referral_success_layout).id,
                confettiResId = R.array.confetti_colored_res_ids
            )
        )

        // Start is posted to run on the next main-loop pass, and stop is posted 5000 ms later, so
        // the confetti runs for about five seconds.
        startConfettiAnimation()
        stopConfettiAnimation()

        findViewById<TextView>(R.id.ref_campaign_success_title).text = title
        findViewById<TextView>(R.id.ref_campaign_success_body).text = body

        // The close button is hidden on success; the share button wired below remains as the
        // screen's action.
        findViewById<RippleImageView>(R.id.referral_button_close).makeGone()

        // isStarBonus chooses the star icon; otherwise the gift icon is shown.
        findViewById<ImageView>(R.id.ref_campaign_gift_icon).setImageResource(
            if (isStarBonus) R.drawable.ic_ref_campaign_star else R.drawable.ic_ref_campaign_gift
        )

        val companyLogo = findViewById<ImageView>(R.id.ref_campaign_gift_present_image)
        setImage(imageUrl, companyLogo)

        // This button does not share directly; it asks the presenter to open the places where the
        // campaign is available.
        findViewById<Button>(R.id.referral_share_button).setOnClickListener(::onShareClick)
    }

    /**
     * Switches to content, then reports the message with the snackbar helper that matches the
     * build variant.
     */
    override fun showError(message: String) {
        findViewById<StateViewGroup>(R.id.referral_state_view).showContent()
        if (BuildConfig.X_BUILD) {
            showInfoSnack2(this, message)
        } else {
            showErrorSnackbar(message)
        }
    }

    /**
     * Both kinds of user get the same layout. The authenticated current user gets an invite button
     * that passes campaignId to the presenter. Anyone else gets a button that leads back to the
     * main screen. A null url shows the cloud stub image.
     */
    override fun showUnavailableCampaign(
        title: String,
        body: String,
        url: String?,
        isCurrentAuthUser: Boolean,
        campaignId: String
    ) {
        findViewById<StateViewGroup>(R.id.referral_state_view).showContent()
        inflateView(R.layout.layout_referral_unavailable_campaign)
        findViewById<TextView>(R.id.ref_unavailable_title).text = title
        findViewById<TextView>(R.id.ref_unavailable_body).text = body
        val imageView = findViewById<ImageView>(R.id.ref_unavailable_image)
        setImage(url, imageView)
        val button: LoadingButton = findViewById(R.id.referral_loading_button)
        if (isCurrentAuthUser) {
            button.setText(getString(R.string.referral_invite_friends))
            button.setOnClickListener { onInviteClick(campaignId, it) }
        } else {
            button.setText(getString(R.string.referral_already_registered_btn))
            button.setOnClickListener { onAlreadyRegisteredClick(it) }
        }
        // The close button is hidden only for the authenticated user; other users keep it as a
        // second way out.
        if (isCurrentAuthUser) findViewById<RippleImageView>(R.id.referral_button_close).makeGone()
    }

    /**
     * Invalid links get the stub layout with the close button hidden, and no button is wired here.
     */
    override fun showInvalidLinkError(title: String, body: String) {
        findViewById<StateViewGroup>(R.id.referral_state_view).showContent()
        inflateView(R.layout.layout_referral_stub)
        findViewById<RippleImageView>(R.id.referral_button_close).makeGone()
        findViewById<TextView>(R.id.referral_stub_title).text = title
        findViewById<TextView>(R.id.referral_stub_body).text = body
    }


    /**
     * Both methods find referral_loading_button only after showUnavailableCampaign has inflated
     * the layout that contains it.
     */
    override fun showButtonLoading() {
        findViewById<LoadingButton>(R.id.referral_loading_button).showProgress()
    }

    override fun showButton() {
        findViewById<LoadingButton>(R.id.referral_loading_button).showButton()
    }

    override fun showStub() {
        findViewById<StateViewGroup>(R.id.referral_state_view).showStub()
    }

    /**
     * Going to the main screen is done by finishing this activity, which returns to whatever lies
     * beneath it in the back stack.
     */
    override fun switchToMainActivity() {
        finish()
    }

    /**
     * Sharing events are forwarded to the presenter. A chosen app name is sent together with the
     * labels built by buildShareTargetLabels.
     */
    override fun onOpenChooserIntentSent(applicationsList: String) {
        referralPresenter.onOpeningChooser(applicationsList)
    }

    override fun onUserReturnedFromSharing() {}

    override fun onChoseAppToShare(applicationName: String) {
        referralPresenter.onChoseAppToShare(applicationName, buildShareTargetLabels(this))
    }

    /**
     * Reads the campaign id from the launch intent again and opens the campaign places screen
     * built by Router.
     */
    override fun switchToPlacesWhereCampaignAvailableScreen() {
        val campaignGuid = intent.getSerializableExtra(KEY_BUNDLE_GAMPAIGN_ID) as String
        startActivity(Router.getMarketingCampaignPlacesIntent(this, campaignGuid))
    }


    /**
     * The close click and the already-registered click both ask the presenter for the main screen.
     */
    private fun onCloseClick(view: View) {
        referralPresenter.openMainScreen()
    }

    private fun onShareClick(view: View) {
        referralPresenter.openPlacesWhereAvailable()
    }

    private fun onInviteClick(campaignId: String, view: View) {
        referralPresenter.onInviteFriendsClick(campaignId)
    }

    private fun onAlreadyRegisteredClick(view: View) {
        referralPresenter.openMainScreen()
    }

    /**
     * View.inflate with a root attaches the new layout as a child of referral_container. Each call
     * therefore appends, and views inflated earlier remain in place.
     */
    private fun inflateView(layoutid: Int) {
        val linearLayout = findViewById<FrameLayout>(R.id.referral_container)
        View.inflate(this, layoutid, linearLayout)
    }

    private fun startConfettiAnimation() {
        handler.post { animationController.start() }
    }

    private fun stopConfettiAnimation() {
        handler.postDelayed({ animationController.stop() }, 5000)
    }

    /**
     * A non-null url is loaded through Glide, which shows the big gift placeholder while loading
     * and on failure. A null url sets the cloud stub directly, without Glide.
     */
    private fun setImage(url: String?, imageView: ImageView) {
        if (url != null) {
            Glide.with(this)
                .load(url)
                .placeholder(R.drawable.ic_placeholder_gift_big)
                .error(R.drawable.ic_placeholder_gift_big)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.ic_stub_cloud)
        }
    }
}
