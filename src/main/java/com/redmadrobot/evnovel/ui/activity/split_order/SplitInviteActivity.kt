/*
 * Shows an invitation screen for a split-order deep link and routes the guest on from it. The
 * SplitDeepLink from the intent is handed to the presenter, which drives the view through loading,
 * content, error and navigation callbacks. Both buttons and the back button only notify the
 * presenter, so the activity never picks a destination by itself. Every navigation method except
 * switchToSplitScreen starts the next screen and then finishes this one. The deep link must be put
 * in by createIntent, since it is read back as a Serializable under the same key.
 */
package com.redmadrobot.evnovel.ui.activity.split_order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_split_invite.*
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import app.order.params.SplitOrderParams
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import app.organization.presenters.SplitInvitePresenter
import app.tabs.BottomTab
import app.viewstate.MainView2 as SplitInviteView

class SplitInviteActivity :
    BaseActivity(),
    SplitInviteView {

    @InjectPresenter
    internal lateinit var presenter: SplitInvitePresenter

    /**
     * Throws on first access if the extra is absent or is not a SplitDeepLink.
     */
    private val splitDeepLink: SplitDeepLink by lazy { intent.getSerializableExtra(KEY_BUNDLE_SPLIT_DEEP_LINK) as SplitDeepLink }

    @ProvidePresenter
    fun providePresenter() = SplitInvitePresenter(splitDeepLink)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_split_invite)

        btn_invite_confirm.setOnClickListener(::onConfirmClicked)
        btn_invite_close.setOnClickListener(::onCloseClicked)
    }

    private fun onConfirmClicked(view: View) = presenter.openAuthorizationScreen()

    private fun onCloseClicked(view: View) = presenter.onCloseClicked()

    /**
     * super is never called, so system back does not close the screen on its own; the presenter
     * decides what closing means.
     */
    override fun onBackPressed() = presenter.onCloseClicked()

    override fun showLoading() = stateViewGroup.showLoading()

    /**
     * Finishing keeps the failed invitation out of the back stack behind the main screen, which
     * receives the message to show.
     */
    override fun showErrorAndSwitchToMainScreen(message: String) {
        startActivity(Router.getMainScreenIntentWithErrorMessage(this, message))
        finish()
    }

    override fun showContent(message: String, logoUrl: Url?) {
        stateViewGroup.showContent()
        tv_invite_place_name.text = message
        // A null logo URL is passed to Glide as an empty string, and the same placeholder drawable
        // serves both the loading and the error state.
        Glide.with(this)
            .load(logoUrl?.value ?: "")
            .asBitmap()
            .error(R.drawable.placeholder_place_large)
            .placeholder(R.drawable.placeholder_place_large)
            .into(iv_invite_place_image)
    }

    override fun switchToMainScreen() {
        // The main screen opens on the PLACES tab.
        startActivity(Router.getMainScreenClearTopIntent(this, BottomTab.PLACES))
        finish()
    }

    override fun switchToAuthorizationScreen() {
        // The same deep link is passed as the action argument to the phone-entry screen.
        startActivity(Router.getEnterPhoneScreenIntent(this, action = splitDeepLink))
        finish()
    }

    /**
     * Unlike the other switches, this delegates to a BaseActivity helper instead of calling
     * startActivity and finish here.
     */
    override fun switchToSplitScreen(params: SplitOrderParams) =
        switchToActivityInternalWithMainScreenInBackStack(SplitOrderActivity.createIntent(this, params))

    companion object {
        fun createIntent(context: Context, splitDeepLink: SplitDeepLink): Intent {
            val intent = Intent(context, SplitInviteActivity::class.java)
            intent.putExtra(KEY_BUNDLE_SPLIT_DEEP_LINK, splitDeepLink)
            return intent
        }

        private val KEY_BUNDLE_SPLIT_DEEP_LINK = "${SplitInviteActivity::class.java.simpleName}.key_bundle_split_deep_link"
    }
}
