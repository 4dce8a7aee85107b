/*
 * Shows the invite-a-friend referral screen, whose MVP presenter decides what to show through the
 * InviteFriendView callbacks. The presenter is built from ReferrerParams read from the launch
 * intent under the same key that createIntent writes. First-entrance content fills the texts and
 * image, wires both buttons and plays confetti for five seconds. Second-entrance content gives the
 * same two buttons new labels and handlers. Clicks, back presses and the sharing hooks from the
 * base class are all forwarded to the presenter.
 */
package com.redmadrobot.plazius.ui.activity.campaigns.referral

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
import app.styleable.BuildConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import app.rx2.showErrorSnackbar
import com.redmadrobot.evnovel.ui.view.LoadingButton
import com.redmadrobot.evnovel.ui.view.RippleImageView
import app.confetti.ConfettiEmitterData
import app.confetti.ConfettiEmitterFactory
import app.confetti.ConfettiEmitters
import app.referral4.ReferrerParams
import images.ImageLoadListener
import app.marketing2.InviteFriendView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import app.referral3.ReferralPresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import app.tabs.BottomTab
import app.rx2.buildShareTargetLabels

/**
 * Экран приглашения друга
 */
class ReferrerActivity : ReferralBaseActivity(), InviteFriendView {

    @InjectPresenter
    internal lateinit var presenter: ReferralPresenter

    /**
     * Assigned only in showContentFirstEntrance, which also posts the only start and stop calls
     * that use it.
     */
    private lateinit var animationController: ConfettiEmitters

    /**
     * The MVP library calls this to create the presenter, which reads params and so needs the
     * launch extra to be present.
     */
    @ProvidePresenter
    fun provideReferrerPresenter() = ReferralPresenter(params = params)

    /**
     * Lazy, so the extra is read only when params is first used. A missing extras bundle throws at
     * !!, and a value of another type fails the cast.
     */
    private val paramsLazy = lazy { intent.extras!!.get("ReferrerActivity.params") as ReferrerParams }
    private val params: ReferrerParams by paramsLazy
    /**
     * Created on the thread that constructs the activity, so the posted confetti calls run on that
     * thread's looper.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referrer)
    }

    /**
     * isStar is not used right away; it only chooses the icon once the image callback fires.
     */
    override fun showContentFirstEntrance(
        title: SpannableString,
        body: String,
        presentImage: String,
        isStar: Boolean
    ) {
        findViewById<TextView>(R.id.referrer_title).text = title
        findViewById<TextView>(R.id.referrer_body).text = body
        Glide.with(this)
            .load(presentImage)
            .placeholder(R.drawable.campaigns_no_photo_placeholder)
            .error(R.drawable.campaigns_no_photo_placeholder)
            .listener(object : ImageLoadListener<String, GlideDrawable> {
                override fun onImageLoaded(resource: GlideDrawable): Boolean {
                    // Picks the star or gift icon only from this callback, after the image request
                    // reports a load.
                    setPlaceholderIcon(isStar)
                    return false
                }
            })
            .into(findViewById<ImageView>(R.id.referrer_present_image))
        // Skips any pending state-change animation on the close button's drawables so it appears
        // in its resting state.
        findViewById<RippleImageView>(R.id.referrer_btn_close).jumpDrawablesToCurrentState()
        findViewById<RippleImageView>(R.id.referrer_btn_close).setOnClickListener(this::onCloseButtonClick)
        // On first entrance this button opens campaign info; showContentSecondEntrance reuses the
        // same view for "invite more".
        findViewById<Button>(R.id.referrer_btn_first).apply {
            text = getString(R.string.referral_campaign_button_about_campaign)
            setOnClickListener(this@ReferrerActivity::onAboutCampaignClick)
        }
        findViewById<LoadingButton>(R.id.referrer_btn_invite).apply {
            setText(getString(R.string.referral_campaign_button_invite_friends))
            setOnClickListener(this@ReferrerActivity::onInviteFriendsClick)
        }

        // The container is passed by its view id, not as a view.
        val confettiEmitterList: List<ConfettiEmitterData> = ConfettiEmitterFactory.createEmitters(
            activity = this,
            emitter = findViewById<View>(R.id.emitter),
            parentViewId = findViewById<ConstraintLayout>(R.id.referrer_container).id,
            confettiResId = R.array.confetti_colored_res_ids
        )
        animationController = ConfettiEmitters(confettiEmitterList)
        // The start is posted at once and the stop is posted 5000 ms later, so the confetti runs
        // for about five seconds after this method returns.
        startConfettiAnimation()
        stopConfettiAnimation()
    }

    /**
     * Rebinds only the two buttons; the title, body and image from the first entrance stay as they
     * were.
     */
    override fun showContentSecondEntrance() {
        findViewById<Button>(R.id.referrer_btn_first).apply {
            text = getString(R.string.referral_campaign_button_invite_friends_more)
            setOnClickListener(this@ReferrerActivity::onInviteMoreClick)
        }
        findViewById<LoadingButton>(R.id.referrer_btn_invite).apply {
            setText(getString(R.string.referral_campaign_button_close))
            setOnClickListener(this@ReferrerActivity::onSecondCloseClick)
        }
    }

    override fun showError(message: String) {
        // The X_BUILD flag chooses between showErrorSnack and the showErrorSnackbar extension.
        if (BuildConfig.X_BUILD) showErrorSnack(this, message) else showErrorSnackbar(
            message
        )
    }

    override fun showInviteFriendButtonLoading() {
        // The invite button switches to its progress state, and showSecondButton switches it back.
        findViewById<LoadingButton>(R.id.referrer_btn_invite).showProgress()
    }

    override fun showSecondButton() {
        findViewById<LoadingButton>(R.id.referrer_btn_invite).showButton()
    }

    /**
     * super is not called, so back does not finish the screen by itself; the presenter decides and
     * may call close.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private fun onCloseButtonClick(v: View) {
        presenter.onBackPressed()
    }

    private fun setPlaceholderIcon(isStar: Boolean) {
        findViewById<ImageView>(R.id.referrer_icon).apply {
            setImageResource(
                if (isStar) {
                    R.drawable.ic_ref_campaign_star
                } else {
                    R.drawable.ic_ref_campaign_gift
                }
            )
        }
    }

    private fun onAboutCampaignClick(view: View) {
        presenter.onCampaignInfoClick()
    }

    private fun onInviteFriendsClick(view: View) {
        presenter.onInviteClick()
    }

    private fun onInviteMoreClick(view: View) {
        presenter.onInviteAgainClick()
    }

    private fun onSecondCloseClick(view: View) {
        presenter.onCloseClick()
    }

    /**
     * When openMain is true, the main screen opens on the places tab with a clear-top intent; the
     * activity finishes in both cases.
     */
    override fun close(openMain: Boolean) {
        if (openMain) {
            startActivity(
                    Router.getMainScreenClearTopIntent(this, BottomTab.PLACES)
            )
        }
        finish()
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

    override fun onChoseAppToShare(applicationName: String) {
        // Forwards the chosen app together with a freshly built list of share target labels.
        presenter.onChoseAppToShare(applicationName, buildShareTargetLabels(this))
    }

    override fun onOpenChooserIntentSent(applicationsList: String) {
        presenter.onOpeningChooser(applicationsList)
    }

    override fun onUserReturnedFromSharing() {
        // Returning from the chooser is passed to the presenter as a second-entrance event.
        presenter.onSecondEntranceClick()
    }

    private fun runStartConfetti() { animationController.start() }
    private fun runStopConfetti() { animationController.stop() }
    private fun startConfettiAnimation() { handler.post(::runStartConfetti) }
    /**
     * 5_000L is 5000 ms, which is five seconds after the stop is posted.
     */
    private fun stopConfettiAnimation() {
        handler.postDelayed(
            ::runStopConfetti,
            5_000L
        )
    }

    companion object {

        /**
         * The extra key must equal the one paramsLazy reads.
         */
        fun createIntent(context: Context, params: ReferrerParams): Intent {
            val intent = Intent(context, ReferrerActivity::class.java).apply {
                putExtra("ReferrerActivity.params", params)
            }
            return intent
        }
    }
}
