/*
 * Shows the result of opening a referral link. The presenter is built from the campaign id and
 * link id in the launching intent. It calls back into the view methods, and each of those switches
 * the state view to content and inflates a success, unavailable-campaign or invalid-link layout
 * into the container. Clicks are forwarded to the presenter, which decides where to navigate. The
 * confetti controller exists only after showSuccess has run, and the start and stop helpers read
 * it when their posted tasks run.
 */
package ru.evnovel.guestapp.ui.activity.campaigns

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

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import app.confetti.ConfettiEmitterFactory
import app.confetti.ConfettiEmitters
import app.referral3.ReferralLinkPresenter
import app.rx2.buildShareTargetLabels
import app.rx2.makeVisible
import app.rx2.showInfoSnack2
import com.redmadrobot.plazius.ui.activity.campaigns.referral.ReferralBaseActivity
import com.redmadrobot.evnovel.ui.view.LoadingButton
import com.redmadrobot.evnovel.ui.view.RippleImageView

import app.sharelink.ReferralView

import com.bumptech.glide.Glide

import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.view.StateViewGroup

class ReferralActivity : ReferralBaseActivity(), ReferralView {

    @InjectPresenter
    internal lateinit var referralPresenter: ReferralLinkPresenter

    /**
     * Created with the activity, so posted tasks run on the looper of the thread that built it;
     * both confetti tasks share this queue.
     */
    private var handler: Handler = Handler()

    /**
     * Assigned only in showSuccess; reading it before then throws, so the confetti helpers must
     * run after this assignment.
     */
    private lateinit var animationController : ConfettiEmitters

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral_x)

        // Every screen uses this close button to return through the presenter; the result screens
        // only make it visible.
        findViewById<RippleImageView>(R.id.referral_button_close)
            .setOnClickListener { referralPresenter.openMainScreen() }
    }

    override fun onOpenChooserIntentSent(applicationsList: String) =
        referralPresenter.onOpeningChooser(applicationsList)

    override fun onChoseAppToShare(applicationName: String) {
        // Sends the chosen app name to the presenter together with labels built from this context.
        referralPresenter.onChoseAppToShare(applicationName, buildShareTargetLabels(this))
    }

    override fun switchToPlacesWhereCampaignAvailableScreen() {
        // The campaign id extra must be present; if it is missing, the cast to String fails and
        // the activity crashes.
        startActivity(
            Router.getMarketingCampaignPlacesIntent(
                this,
                intent.getSerializableExtra(KEY_BUNDLE_GAMPAIGN_ID) as String
            )
        )
    }

    override fun onUserReturnedFromSharing() {
    }

    /**
     * Called through the presenters binder; both extras must be set, as getIntent does, or the
     * cast or the !! check throws.
     */
    @ProvidePresenter
    fun providePresenter() =
        ReferralLinkPresenter(
            intent.getSerializableExtra(KEY_BUNDLE_GAMPAIGN_ID) as String,
            intent.getStringExtra(KEY_BUNDLE_LINK_ID)!!
        )

    override fun showButton() = findViewById<LoadingButton>(R.id.referral_loading_button).showButton()

    override fun showButtonLoading() = findViewById<LoadingButton>(R.id.referral_loading_button).showProgress()

    override fun showError(message: String) {
        findViewById<StateViewGroup>(R.id.referral_state_view).showContent()
        showInfoSnack2(this, message)
    }

    override fun showInvalidLinkError(title: String, body: String) {
        findViewById<StateViewGroup>(R.id.referral_state_view).showContent()
        // Adds the stub layout to the container, so the title and body views looked up next come
        // from it.
        inflateView(R.layout.layout_referral_stub)

        findViewById<RippleImageView>(R.id.referral_button_close).makeVisible()
        findViewById<TextView>(R.id.referral_stub_title).text = title
        findViewById<TextView>(R.id.referral_stub_body).text = body
    }

    override fun showStub() =
        findViewById<StateViewGroup>(R.id.referral_state_view).showStub()

    override fun showSuccess(title: CharSequence, body: String, imageUrl: String, hasBonus: Boolean) {
        findViewById<StateViewGroup>(R.id.referral_state_view).showContent()
        inflateView(R.layout.layout_referral_success_x)

        // Must follow the inflate, because the emitter view and the parent layout id both belong
        // to the success layout.
        animationController = ConfettiEmitterFactory.createEmitters(
            this,
            emitter = findViewById(R.id.emitter),
            parentViewId = findViewById<ConstraintLayout>(R.id.referral_success_layout).id,
            confettiResId = R.array.confetti_colored_res_ids
        ).let { ConfettiEmitters(it) }

        // Start is posted now and stop is posted 5000 ms later on the same handler, so the
        // confetti plays for about five seconds.
        startConfettiAnimation()
        stopConfettiAnimation()

        findViewById<TextView>(R.id.referral_success_title).text = title
        findViewById<TextView>(R.id.referral_success_body).text = body
        findViewById<RippleImageView>(R.id.referral_button_close).makeVisible()
        setImage(imageUrl, findViewById(R.id.ref_campaign_gift_present_image))
        // The success button leads to the places where the campaign is available, via the
        // presenter.
        findViewById<Button>(R.id.referral_success_button).setOnClickListener { referralPresenter.openPlacesWhereAvailable() }
    }

    override fun showUnavailableCampaign(
        title: String,
        body: String,
        imageUrl: String?,
        canInvite: Boolean,
        campaignId: String
    ) {
        findViewById<StateViewGroup>(R.id.referral_state_view).showContent()
        inflateView(R.layout.layout_referral_unavailable_campaign)

        findViewById<TextView>(R.id.ref_unavailable_title).text = title
        findViewById<TextView>(R.id.ref_unavailable_body).text = body
        setImage(imageUrl, findViewById(R.id.ref_unavailable_image))

        findViewById<LoadingButton>(R.id.referral_loading_button).apply {
            // When inviting is allowed, the button offers to invite friends for campaignId.
            // Otherwise it says the user is already registered and goes back to the main screen.
            if (canInvite) {
                setText(getString(R.string.referral_invite_friends))
                setOnClickListener {
                    referralPresenter.onInviteFriendsClick(campaignId)
                }
            } else {
                setText(getString(R.string.referral_already_registered_btn))

                setOnClickListener {
                    referralPresenter.openMainScreen()
                }
            }
        }

        // The close button is revealed only in the invite case; without it, the user leaves
        // through the button above.
        if (canInvite) findViewById<RippleImageView>(R.id.referral_button_close).makeVisible()
    }

    /**
     * Closing this activity returns to whatever screen launched it.
     */
    override fun switchToMainActivity() = finish()

    companion object {
        private const val TAG = "ReferralCampaignActivity"

        private const val KEY_BUNDLE_GAMPAIGN_ID = "ReferralCampaignActivity.key_bundle_GAMPAIGN_ID"
        private const val KEY_BUNDLE_LINK_ID = "ReferralCampaignActivity.key_bundle_LINK_ID"

        // Builds the only intent that supplies both extras that providePresenter and the places
        // screen read.
        fun getIntent(context: Context, campaignId: String, linkId: String): Intent {
            val intent = Intent(context, ReferralActivity::class.java)
            intent.putExtra(KEY_BUNDLE_GAMPAIGN_ID, campaignId)
            intent.putExtra(KEY_BUNDLE_LINK_ID, linkId)
            return intent
        }
    }

    // Inflates the given layout into the screen's content container.
    private fun inflateView(id: Int) {
        View.inflate(this, id, findViewById<FrameLayout>(R.id.referral_container))
    }

    // Without an image address a stub picture is shown instead.
    private fun setImage(imageUrl: String?, imageView: ImageView) {
        // While loading, and on failure, the gift placeholder is shown; a null address falls back
        // to the cloud stub.
        if (imageUrl != null) {
            Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.ic_placeholder_gift_big)
                .error(R.drawable.ic_placeholder_gift_big)
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.ic_stub_cloud)
        }
    }

    private fun startConfettiAnimation() {
        handler.post { animationController.start() }
    }

    // Stops the confetti five seconds later.
    private fun stopConfettiAnimation() {
        handler.postDelayed({ animationController.stop() }, 5000)
    }

}
