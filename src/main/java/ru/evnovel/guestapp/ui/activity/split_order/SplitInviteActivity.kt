/*
 * Invitation screen for a split-order deep link. The SplitDeepLink travels in the launching intent
 * built by getIntent. It is read lazily and handed to SplitInvitePresenter when Moxy asks for a
 * presenter. Button, close and back presses go to the presenter, which then calls back through the
 * view methods to show loading or content, or to leave for the main, phone-entry or split-order
 * screen.
 */
package ru.evnovel.guestapp.ui.activity.split_order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.order.params.SplitOrderParams
import app.organization.presenters.SplitInvitePresenter
import app.rx2.setStatusBarColor
import app.tabs.BottomTab
import app.viewstate.MainView2 as SplitInviteView
import com.bumptech.glide.Glide

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView

import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.ui.view.StateViewGroup

class SplitInviteActivity : BaseActivity(), SplitInviteView {
    companion object {
        private const val TAG = "SplitInviteActivity"
        private const val KEY_BUNDLE_SPLIT_DEEP_LINK = "$TAG.key_bundle_split_deep_link"

        /**
         * This is the only shown way to put in the extra that splitDeepLink reads back, and it is
         * read as a Serializable.
         */
        fun getIntent(context: Context, splitDeepLink: SplitDeepLink): Intent {
            return Intent(context, SplitInviteActivity::class.java).apply {
                putExtra(KEY_BUNDLE_SPLIT_DEEP_LINK, splitDeepLink)
            }
        }
    }

    /**
     * Read once, on first use by providePresenter or switchToAuthorizationScreen; if the extra is
     * missing, the cast throws.
     */
    private val splitDeepLink by lazy {
        intent.getSerializableExtra(KEY_BUNDLE_SPLIT_DEEP_LINK) as SplitDeepLink
    }

    @InjectPresenter
    internal lateinit var presenter: SplitInvitePresenter

    @ProvidePresenter
    fun providePresenter(): SplitInvitePresenter {
        return SplitInvitePresenter(splitDeepLink)
    }

    /**
     * super is not called, so back does not finish the activity by itself, and the presenter
     * decides what happens.
     */
    override fun onBackPressed() {
        presenter.onCloseClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_x_split_invite)
        setStatusBarColor { -1 }
        findViewById<Button>(R.id.split_invite_enter).setOnClickListener {
            presenter.openAuthorizationScreen()
        }
        findViewById<RippleImageView>(R.id.split_invite_close).setOnClickListener {
            presenter.onCloseClicked()
        }
    }

    override fun showLoading() {
        findViewById<StateViewGroup>(R.id.split_invite_content).showLoading()
    }

    /**
     * Switches the state group to its content before filling it. A null imageUrl becomes an empty
     * string, and the same drawable serves as both placeholder and error image, so a failed load
     * looks like one still in progress.
     */
    override fun showContent(message: String, imageUrl: Url?) {
        findViewById<StateViewGroup>(R.id.split_invite_content).showContent()
        findViewById<TextView>(R.id.split_invite_message).text = message
        Glide.with(this)
            .load(imageUrl?.value ?: "")
            .asBitmap()
            .error(R.drawable.placeholder_place_large)
            .placeholder(R.drawable.placeholder_place_large)
            .into(findViewById<ImageView>(R.id.split_invite_image))
    }

    override fun switchToMainScreen() {
        startActivity(Router.getMainScreenClearTopIntent(this, BottomTab.PLACES))
        finish()
    }

    override fun switchToAuthorizationScreen() {
        // The deep link goes along as the action, so the phone-entry screen carries the invitation
        // on, and this screen then finishes.
        startActivity(Router.getEnterPhoneScreenIntent(this, action = splitDeepLink))
        finish()
    }

    override fun switchToSplitScreen(params: SplitOrderParams) {
        val intent = SplitOrderActivity.createIntent(this, params)
        // Unlike the other exits, this one does not call finish itself and leaves the back stack
        // to the base class helper.
        switchToActivityInternalWithMainScreenInBackStack(intent)
    }

    override fun showErrorAndSwitchToMainScreen(message: String) {
        startActivity(Router.getMainScreenIntentWithErrorMessage(this, message))
        finish()
    }
}
