/*
 * Shows a referral invitation screen whose content and button actions are driven by a presenter
 * built from parameters carried in the launching intent. The presenter calls back into the view:
 * the first-entrance method fills the title, body, image and buttons and plays confetti, and the
 * second-entrance method rewires the same two buttons. Button clicks, back presses and sharing
 * events are all forwarded to the presenter, which decides when to close, open campaign info or
 * show loading. Confetti start and stop are posted to one handler, so stop always runs after
 * start.
 */
package ru.evnovel.guestapp.ui.activity.campaigns

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.plazius.ui.activity.campaigns.referral.ReferralBaseActivity
import com.redmadrobot.evnovel.ui.view.LoadingButton
import com.redmadrobot.evnovel.ui.view.RippleImageView
import app.confetti.ConfettiEmitterFactory
import app.confetti.ConfettiEmitters
import app.referral4.ReferrerParams
import com.bumptech.glide.Glide
import app.marketing2.InviteFriendView
import app.referral3.ReferralPresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import app.rx2.buildShareTargetLabels
import app.rx2.makeVisible
import app.tabs.BottomTab

class ReferrerActivity : ReferralBaseActivity(), InviteFriendView {

    companion object {
        private const val TAG = "ReferrerActivity"

        private const val KEY_PARAMS = "ReferrerActivity.params"

        /**
         * Builds the intent this activity expects. The params are stored under KEY_PARAMS and must
         * be present, because reading params throws if the extras or the entry are missing.
         */
        fun getIntent(context: Context, params: ReferrerParams): Intent =
            Intent(context, ReferrerActivity::class.java).apply { putExtra(KEY_PARAMS, params) }
    }

    /**
     * Resolved lazily on first read, which happens in provideReferrerPresenter, so the intent
     * extras must already hold a ReferrerParams by then.
     */
    private val params: ReferrerParams by lazy { intent.extras!![KEY_PARAMS] as ReferrerParams }

    @InjectPresenter
    internal lateinit var presenter: ReferralPresenter

    /**
     * Bound to the looper of the thread that constructs the activity, so the posted confetti tasks
     * run there in posting order.
     */
    private var handler = Handler()

    private lateinit var animationController: ConfettiEmitters

    /**
     * Moxy calls this to create the presenter and hands it the intent params.
     */
    @ProvidePresenter
    fun provideReferrerPresenter() = ReferralPresenter(params)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referrer_x)

    }

    /**
     * The presenter calls this on a first visit. Here the close button is revealed, and both
     * action buttons get their first-visit labels and click handlers.
     */
    override fun showContentFirstEntrance(
        title: SpannableString,
        body: String,
        presentImage: String,
        showConfetti: Boolean
    ) {
        findViewById<TextView>(R.id.referrer_title).text = title
        findViewById<TextView>(R.id.referrer_body).text = body

        Glide.with(this).load(presentImage)
            .placeholder(R.drawable.campaigns_no_photo_placeholder)
            .error(R.drawable.campaigns_no_photo_placeholder)
            .into(findViewById<ImageView>(R.id.referrer_image))


        findViewById<RippleImageView>(R.id.referrer_btn_close).makeVisible()
        findViewById<RippleImageView>(R.id.referrer_btn_close).setOnClickListener { presenter.onBackPressed() }

        findViewById<Button>(R.id.referrer_btn_about).apply {
            text = getString(R.string.referral_campaign_button_about_campaign)
            setOnClickListener { presenter.onCampaignInfoClick() }
        }

        findViewById<LoadingButton>(R.id.referrer_btn_invite).apply {
            setText(getString(R.string.referral_campaign_button_invite_friends))
            setOnClickListener { presenter.onInviteClick() }
        }

        // Emitters are created from the emitter view, the container's id and the colored confetti
        // resource array. animationController must be assigned here, before the posted start runs,
        // or the lateinit access throws.
        val emitterFactory = ConfettiEmitterFactory
        animationController = ConfettiEmitters(
            emitterFactory.createEmitters(
                this,
                findViewById<View>(R.id.emitter),
                findViewById<ConstraintLayout>(R.id.referrer_container).id,
                R.array.confetti_colored_res_ids
            )
        )

        // Start is posted immediately and stop is posted with a 5000 ms delay on the same handler,
        // so the confetti plays for about five seconds.
        startConfettiAnimation()
        stopConfettiAnimation()
    }

    override fun showError(message: String) {
        showErrorSnack(this, message)
    }

    /**
     * Reuses the two buttons from the first entrance and replaces their labels and handlers. The
     * about button becomes invite-more, and the invite button becomes close.
     */
    override fun showContentSecondEntrance() {
        findViewById<Button>(R.id.referrer_btn_about).apply {
            text = getString(R.string.referral_campaign_button_invite_friends_more)
            setOnClickListener { presenter.onInviteAgainClick() }
        }

        findViewById<LoadingButton>(R.id.referrer_btn_invite).apply {
            setText(getString(R.string.referral_campaign_button_close))
            setOnClickListener { presenter.onCloseClick() }
        }
    }

    /**
     * With openMain true, the main screen opens on the places tab through a clear-top intent
     * before this activity finishes. Otherwise the activity only finishes.
     */
    override fun close(openMain: Boolean) {
        if (openMain) {
            startActivity(Router.getMainScreenClearTopIntent(this, BottomTab.PLACES))
        }

        finish()
    }

    /**
     * Puts the invite button into its progress state; showSecondButton restores it to a normal
     * button.
     */
    override fun showInviteFriendButtonLoading() {
        findViewById<LoadingButton>(R.id.referrer_btn_invite).showProgress()
    }

    override fun showSecondButton() {
        findViewById<LoadingButton>(R.id.referrer_btn_invite).showButton()
    }

    override fun navigateToCampaignInfo(referralCampaign: MarketingCampaignWithOrganizationSafe) {
        startActivity(
            Router.getMarketingCampaignScreenIntent(
                this,
                referralCampaign.marketingCampaign,
                referralCampaign.organization,
                Events.CampaignScreenSource.OTHER.value
            )
        )
    }

    /**
     * Back does not finish the activity directly. The presenter decides, and it may then call
     * close.
     */
    override fun onBackPressed() = presenter.onBackPressed()

    /**
     * Passes the chosen app name to the presenter along with share target labels built from this
     * context.
     */
    override fun onChoseAppToShare(applicationName: String) {
        presenter.onChoseAppToShare(applicationName, buildShareTargetLabels(this))
    }

    override fun onOpenChooserIntentSent(applicationsList: String) {
        presenter.onOpeningChooser(applicationsList)
    }

    override fun onUserReturnedFromSharing() {
        presenter.onSecondEntranceClick()
    }

    private fun startConfettiAnimation() {
        handler.post { animationController.start() }
    }

    // Stops the confetti five seconds after it was scheduled
    private fun stopConfettiAnimation() {
        handler.postDelayed({ animationController.stop() }, 5000L)
    }

}
